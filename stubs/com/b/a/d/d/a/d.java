// Adapter of the obfuscated Glide names onto Glide 3.7.0: d is
// com.bumptech.glide.load.resource.bitmap.BitmapTransformation. Subclasses implement the real
// transform(BitmapPool, Bitmap, int, int) and getId().
package com.b.a.d.d.a;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class d extends BitmapTransformation {
  public d(Context context) {
    super(context);
  }
}
