// Stand-in for the WeChat Open SDK (not served; needs the WeChat app): a small in-process
// replacement, called members only. WeChat is never installed here: payments end unpaid and
// sign-in and sharing end as cancelled, through the app's own wxapi result screens.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** A shared image, kept as PNG bytes. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        this.imageData = out.toByteArray();
    }
}
