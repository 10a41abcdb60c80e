package com.meltadex.ucar.widget.timer;

/**
 * Callbacks of a CountdownTimer: onTick every interval with the time left, onFinish at the end.
 */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
