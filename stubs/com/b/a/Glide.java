// Adapter of the obfuscated Glide names onto Glide 3.7.0: com.b.a.Glide is the same facade as g_2
// (Glide.a(..) is with(..)).
package com.b.a;

public class Glide extends g_2 {
}
