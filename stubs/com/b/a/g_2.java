// Adapter of the obfuscated Glide names (com.b.a.*) onto Glide 3.7.0: g_2 is com.bumptech.glide.Glide,
// whose with(..) overloads are a(..) and b(Context). The nested classes wrap the real RequestManager
// and request builders and hand each obfuscated member on to its real counterpart.
package com.b.a;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class g_2 {

  /** with(FragmentActivity). */
  public static RequestManager a(FragmentActivity activity) {
    return new RequestManager(Glide.with(activity));
  }

  /** with(Fragment) for a support fragment. */
  public static RequestManager a(Fragment fragment) {
    return new RequestManager(Glide.with(fragment));
  }

  /** with(Context). */
  public static RequestManager b(Context context) {
    return new RequestManager(Glide.with(context));
  }

  /** com.bumptech.glide.RequestManager: a(model) is load(model), a(loader) is using(loader). */
  public static class RequestManager {
    private final com.bumptech.glide.RequestManager manager;

    RequestManager(com.bumptech.glide.RequestManager manager) {
      this.manager = manager;
    }

    public DrawableTypeRequest a(String url) {
      return new DrawableTypeRequest(manager.load(url));
    }

    public DrawableTypeRequest a(Uri uri) {
      return new DrawableTypeRequest(manager.load(uri));
    }

    public DrawableTypeRequest a(File file) {
      return new DrawableTypeRequest(manager.load(file));
    }

    public DrawableTypeRequest a(Integer resourceId) {
      return new DrawableTypeRequest(manager.load(resourceId));
    }

    public <T> ImageModelRequest<T> a(StreamModelLoader<T> loader) {
      return new ImageModelRequest<>(manager.using(loader));
    }
  }

  /** RequestManager.ImageModelRequest: a(model) is load(model). */
  public static class ImageModelRequest<T> {
    private final com.bumptech.glide.RequestManager.ImageModelRequest<T> request;

    ImageModelRequest(com.bumptech.glide.RequestManager.ImageModelRequest<T> request) {
      this.request = request;
    }

    public DrawableTypeRequest a(T model) {
      return new DrawableTypeRequest(request.load(model));
    }
  }

  /** DrawableTypeRequest and the DrawableRequestBuilder options called on it. */
  public static class DrawableTypeRequest {
    private final com.bumptech.glide.DrawableTypeRequest<?> request;

    DrawableTypeRequest(com.bumptech.glide.DrawableTypeRequest<?> request) {
      this.request = request;
    }

    /** centerCrop(). */
    public DrawableTypeRequest a() {
      request.centerCrop();
      return this;
    }

    /** fitCenter(). */
    public DrawableTypeRequest b() {
      request.fitCenter();
      return this;
    }

    /** placeholder(int). */
    public DrawableTypeRequest a(int resourceId) {
      request.placeholder(resourceId);
      return this;
    }

    /** transform(BitmapTransformation...). */
    public DrawableTypeRequest a(BitmapTransformation... transformations) {
      request.transform(transformations);
      return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public DrawableTypeRequest a(com.b.a.d.b.b_2 strategy) {
      request.diskCacheStrategy(strategy.strategy);
      return this;
    }

    /** priority(Priority). */
    public DrawableTypeRequest a(i_2 priority) {
      request.priority(priority.priority);
      return this;
    }

    /** override(width, height). */
    public DrawableTypeRequest a(int width, int height) {
      request.override(width, height);
      return this;
    }

    /** into(ImageView). */
    public Target<GlideDrawable> a(ImageView view) {
      return request.into(view);
    }

    /** asGif(). */
    public GifTypeRequest h() {
      return new GifTypeRequest(request.asGif());
    }

    /** downloadOnly(width, height). */
    public com.b.a.h.a_2<File> c(int width, int height) {
      return new com.b.a.h.a_2<>(request.downloadOnly(width, height));
    }
  }

  /** GifTypeRequest (after asGif()). */
  public static class GifTypeRequest {
    private final com.bumptech.glide.GifTypeRequest<?> request;

    GifTypeRequest(com.bumptech.glide.GifTypeRequest<?> request) {
      this.request = request;
    }

    /** placeholder(int). */
    public GifTypeRequest a(int resourceId) {
      request.placeholder(resourceId);
      return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public GifTypeRequest a(com.b.a.d.b.b_2 strategy) {
      request.diskCacheStrategy(strategy.strategy);
      return this;
    }

    /** into(ImageView). */
    public Target<GifDrawable> a(ImageView view) {
      return request.into(view);
    }

    /** into(SimpleTarget): the GIF reaches target.a(..) (onResourceReady). */
    public void a(final com.b.a.h.b.g<com.b.a.d.d.d.b_2> target) {
      request.into(new SimpleTarget<GifDrawable>() {
        @Override
        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
          target.a(new com.b.a.d.d.d.b_2(), new com.b.a.h.a.c_2<com.b.a.d.d.d.b_2>());
        }
      });
    }
  }
}
