// Stand-in for an image-loading facade the app calls as com.image.loader.ImageLoader (no public library
// under this name could be identified): a thin front over Glide 3 (served), called members only.
package com.image.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageLoader {
    private final RequestManager requests;

    private ImageLoader(RequestManager requests) {
        this.requests = requests;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    public Request load(String url) {
        return new Request(requests.load(url));
    }

    /** One image load. */
    public static final class Request {
        private final DrawableTypeRequest<String> request;

        Request(DrawableTypeRequest<String> request) {
            this.request = request;
        }

        public void into(ImageView view) {
            request.into(view);
        }
    }
}
