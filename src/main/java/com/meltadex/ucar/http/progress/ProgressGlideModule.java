package com.meltadex.ucar.http.progress;

import android.content.Context;

import com.b.a.Glide;
import com.b.a.GlideBuilder;
import com.b.a.f.GlideModule;

import java.io.InputStream;

/**
 * 为 Glide 注册可获取加载进度的自定义 ModelLoader
 */
public class ProgressGlideModule implements GlideModule {
    /**
     * No builder options change. Only the component registration below matters.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Replaces Glide's String to InputStream loader, so every image requested by a string goes
        // through ProgressModelLoader.
        glide.register(String.class, InputStream.class,  new ProgressModelLoader.Factory());
    }
}
