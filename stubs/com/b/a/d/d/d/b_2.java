// Adapter of the obfuscated Glide names onto Glide 3.7.0: b_2 stands for
// com.bumptech.glide.load.resource.gif.GifDrawable, the resource handed to a SimpleTarget (h.b.g)
// after asGif(); it carries the real drawable.
package com.b.a.d.d.d;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class b_2 {
  final GifDrawable drawable;

  public b_2(GifDrawable drawable) {
    this.drawable = drawable;
  }
}
