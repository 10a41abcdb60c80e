// Adapter of the obfuscated Glide names onto Glide 3.7.0: c_2 is
// com.bumptech.glide.request.animation.GlideAnimation, as passed to SimpleTarget.onResourceReady
// (h.b.g.a).
package com.b.a.h.a;

public class c_2<R> {
}
