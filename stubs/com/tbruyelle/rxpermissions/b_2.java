// Stand-in for RxPermissions under its obfuscated name (not on Maven Central): the same class as
// RxPermissions; its static a(Context) and b(String...) are inherited. Called members only.
package com.tbruyelle.rxpermissions;

import android.content.Context;

public class b_2 extends RxPermissions {
    protected b_2(Context context) {
        super(context);
    }
}
