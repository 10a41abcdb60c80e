package com.meltadex.ucar.widget.simplecropview.callback;

import android.net.Uri;

/**
 * Told where the cropped image was saved, or onError when it could not be written.
 */
public interface SaveListener {
    void onSuccess(Uri uri);

    void onError();
}
