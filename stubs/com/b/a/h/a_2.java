// Adapter of the obfuscated Glide names onto Glide 3.7.0: a_2 is
// com.bumptech.glide.request.FutureTarget (result of downloadOnly(w, h)); get() waits for the file.
package com.b.a.h;

import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

public class a_2<R> {
  private final FutureTarget<R> target;

  public a_2(FutureTarget<R> target) {
    this.target = target;
  }

  public R get() throws InterruptedException, ExecutionException {
    return target.get();
  }
}
