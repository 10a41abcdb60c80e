// Adapter of the obfuscated Glide names onto Glide 3.7.0: i is
// com.bumptech.glide.load.resource.bitmap.FitCenter, done as FitCenter does it.
package com.b.a.d.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class i extends d {
  public i(Context context) {
    super(context);
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(toTransform, pool, outWidth, outHeight);
  }

  @Override
  public String getId() {
    return "FitCenter.com.bumptech.glide.load.resource.bitmap";
  }
}
