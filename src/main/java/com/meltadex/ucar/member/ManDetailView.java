/*
 * Receives the loaded detail, or null when the request fails.
 */
package com.meltadex.ucar.member;

import com.meltadex.ucar.http.protocal.ManDetailResp;

public interface ManDetailView {
    void showManDetail(ManDetailResp detail);
}
