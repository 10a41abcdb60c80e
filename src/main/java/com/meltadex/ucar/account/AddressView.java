/*
 * Receives AddressPresenter outcomes; each method gets null when its request fails.
 */
package com.meltadex.ucar.account;

import com.meltadex.ucar.http.protocal.AddressResp;

public interface AddressView {
    void showResult(Object rst);
    void showAddress(AddressResp rst);
}
