// Adapter of the obfuscated Glide names onto Glide 3.7.0: b_2 is
// com.bumptech.glide.load.engine.DiskCacheStrategy.
package com.b.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum b_2 {
  SOURCE(DiskCacheStrategy.SOURCE);

  public final DiskCacheStrategy strategy;

  b_2(DiskCacheStrategy strategy) {
    this.strategy = strategy;
  }
}
