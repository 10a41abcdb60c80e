/*
 * Receives the uncast server result after a status update succeeds.
 */
package com.meltadex.ucar.problem;

public interface EngineerStatusView {
    void onStatusUpdated(Object model);
}
