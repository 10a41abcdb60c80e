// Adapter of the obfuscated Glide names onto Glide 3.7.0: g is
// com.bumptech.glide.request.target.SimpleTarget; a(resource, animation) is onResourceReady. The
// request builder (g_2.GifTypeRequest) wraps it in a real SimpleTarget.
package com.b.a.h.b;

import com.b.a.h.a.c_2;

public abstract class g<Z> {
  public abstract void a(Z resource, c_2<? super Z> glideAnimation);
}
