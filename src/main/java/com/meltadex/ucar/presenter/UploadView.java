/*
 * Receives the uploaded file's URL, or null when the upload failed.
 */
package com.meltadex.ucar.presenter;

public interface UploadView {

    void onUploaded(String url);
}
