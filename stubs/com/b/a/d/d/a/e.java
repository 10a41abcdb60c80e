// Adapter of the obfuscated Glide names onto Glide 3.7.0: e is
// com.bumptech.glide.load.resource.bitmap.CenterCrop, done as CenterCrop does it.
package com.b.a.d.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class e extends d {
  public e(Context context) {
    super(context);
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap toReuse = pool.get(outWidth, outHeight,
        toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
    Bitmap transformed = TransformationUtils.centerCrop(toReuse, toTransform, outWidth, outHeight);
    if (toReuse != null && toReuse != transformed && !pool.put(toReuse)) {
      toReuse.recycle();
    }
    return transformed;
  }

  @Override
  public String getId() {
    return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
  }
}
