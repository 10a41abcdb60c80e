/*
 * Uploads a video or image with location, type, title and trace type through the injected
 * UserManager, and reports the resulting URL to an UploadView, or null with an error toast on
 * failure.
 */
package com.meltadex.ucar.presenter;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;

import java.io.File;

public class FileUploadPresenter extends BasePresenter {

    private UploadView view;
    private Context context;

    public FileUploadPresenter(UploadView view, Context context) {

        this.view = view;
        this.context = context;
    }

    public void upload(double lat, double lon, File file, String type, String title, int traceType) {

        app.uploadVideoOrImage(lat, lon, file, type, title, traceType, new ResultCallback() {
            @Override
            public void onSuccess(Object s) {

                // The untyped callback result is cast to String, so any other result type throws
                // ClassCastException here.
                String url = (String) s;

                view.onUploaded(url);
            }

            @Override
            public void onFailure(Throwable e) {


                view.onUploaded(null);
                ErrorToaster.handleErrorWithFallback(context, e, null);

            }
        });
    }
}
