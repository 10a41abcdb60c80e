/*
 * Static holder that init fills: it keeps the application context, creates an ImageLoaderKit and
 * initializes the StickerManager singleton. Both getters return null until init runs.
 */
package com.tencent.qcloud.emoji;

import android.content.Context;

public final class NimUIKit {

    private static Context context;//上下文

    private static ImageLoaderKit imageLoaderKit;

    public static Context getContext() {
        return context;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return imageLoaderKit;
    }

    public static void init(Context mContext) {
        context = mContext.getApplicationContext();
        imageLoaderKit = new ImageLoaderKit(mContext, null);
        // emoji
        StickerManager.getInstance().init();
    }

}
