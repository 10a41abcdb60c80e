/*
 * Single callback invoked to cancel the work behind a progress indicator.
 */
package com.meltadex.ucar.http.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
