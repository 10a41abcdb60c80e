/*
 * Response wrapper whose expinfo field carries the LogisticsModel tracking result.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class LogisticsResp implements Serializable {
    public LogisticsModel expinfo;
}
