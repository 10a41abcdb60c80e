/*
 * Receives results of the car club requests; CarClubLoader passes null after a failure, and
 * insurance results carry back the caller's index.
 */
package com.meltadex.ucar.presenter.club2;

import com.meltadex.ucar.http.protocal.ComparedUserResp;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.model.club.ExitOrderResp;

public interface CarClubListener {

    void onCarInsurance(GetCarInsInfoResp resp, int index);

    void onExistOrder(ExitOrderResp resp);

    void onComparedUsers(ComparedUserResp resp);

    void onClubResult(Object object);
}
