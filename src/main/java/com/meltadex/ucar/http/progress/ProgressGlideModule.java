/*
 * Glide module whose only effect is registering ProgressModelLoader.Factory for String models that
 * produce InputStream data. As a result, string image sources load through ProgressModelLoader,
 * while builder options keep Glide's defaults.
 */
package com.meltadex.ucar.http.progress;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * 为 Glide 注册可获取加载进度的自定义 ModelLoader
 */
public class ProgressGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(String.class, InputStream.class,  new ProgressModelLoader.Factory());
    }
}
