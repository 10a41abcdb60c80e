/*
 * Receives the server's response after a one-key appointment succeeds.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.OneKeyResp;

public interface OneKeyAppointView {
    void showOneKeyAppoint(OneKeyResp resp);
}
