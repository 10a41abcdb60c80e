/*
 * Glide StreamModelLoader for String models. It resolves each request through an optional
 * ModelCache, then builds a ProgressDataFetcher from the resolved model and an optional Handler.
 * The Factory shares one cache across every loader it builds and passes no Handler.
 */
package com.meltadex.ucar.http.progress;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

public class ProgressModelLoader implements StreamModelLoader<String> {


    /**
     * Keyed by the model string plus width and height; a null cache skips all lookups.
     */
    private final ModelCache<String, String> modelCache;
    private final android.os.Handler handler;

    public ProgressModelLoader(Handler handler) {
        this(null, handler);
    }

    public ProgressModelLoader(ModelCache<String, String> modelCache) {
        this(modelCache, null);
    }

    public ProgressModelLoader(ModelCache<String, String> modelCache, Handler handler) {
        this.modelCache = modelCache;
        this.handler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        // On a miss, the model is stored mapped to itself; on a hit, the cached string replaces
        // the model. Example: a first call ("a", 100, 100) stores "a" and fetches "a", and a
        // second call finds "a" and fetches it again.
        String result = null;
        if (modelCache != null) {
            result = modelCache.get(model, width, height);
        }
        if (result == null) {
            if (modelCache != null) {
                modelCache.put(model, width, height, model);
            }
        } else {
            model = result;
        }
        return new ProgressDataFetcher(model, handler);
    }


    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        /**
         * Sized for 500 entries and kept for the factory's lifetime, so every loader it builds
         * shares these entries.
         */
        private final ModelCache<String, String> mModelCache = new ModelCache<String, String>(500);

        @Override
        public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ProgressModelLoader(mModelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
