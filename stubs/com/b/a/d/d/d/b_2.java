// Adapter of the obfuscated Glide names onto Glide 3.7.0: b_2 stands for
// com.bumptech.glide.load.resource.gif.GifDrawable, the resource handed to a SimpleTarget (h.b.g)
// after asGif().
package com.b.a.d.d.d;

public class b_2 {
}
