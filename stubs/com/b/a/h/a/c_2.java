// Adapter of the obfuscated Glide names onto Glide 3.7.0: c_2 is
// com.bumptech.glide.request.animation.GlideAnimation, as passed to SimpleTarget.onResourceReady
// (h.b.g.a); it carries the real animation.
package com.b.a.h.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public class c_2<R> {
  final GlideAnimation<?> animation;

  public c_2(GlideAnimation<?> animation) {
    this.animation = animation;
  }
}
