package com.tencent.qcloud.emoji;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts Universal Image Loader (used for the sticker pictures) with the given configuration, or
 * a default one: 3 threads, memory cache of 1/8 of the heap, disk cache in the app's cache
 * directory.
 */
public class ImageLoaderKit {
    private final Context context;

    public ImageLoaderKit(Context context, ImageLoaderConfiguration config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        init(config);
    }

    private void init(ImageLoaderConfiguration config) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        if (config == null) {
            config = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(3)
                    .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8))
                    .diskCacheSize(50 * 1024 * 1024)
                    .build();
        }
        ImageLoader.getInstance().init(config);
    }
}
