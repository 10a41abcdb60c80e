/*
 * Wraps the detail record of a single nearby resource item.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.CTResItem;

public class GetNearByResDetailResp {

    public CTResItem resinfo;

}
