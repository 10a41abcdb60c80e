// Adapter of the obfuscated Glide names onto Glide 3.7.0: i_2 is com.bumptech.glide.Priority.
package com.b.a;

import com.bumptech.glide.Priority;

public enum i_2 {
  HIGH(Priority.HIGH);

  final Priority priority;

  i_2(Priority priority) {
    this.priority = priority;
  }
}
