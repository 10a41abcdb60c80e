package com.tencent.qcloud.emoji;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The sticker packs shipped in the assets ("sticker/<pack>/<picture>"), in name order, and how
 * their pictures are loaded.
 */
public class StickerManager {
    private static StickerManager instance;

    private final List<StickerCategory> categories = new ArrayList<>();
    private boolean loaded;

    public static synchronized StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    /** Reads the list of packs from the assets (NimUIKit must be initialised). */
    public synchronized void init() {
        if (loaded) {
            return;
        }
        Context context = NimUIKit.getContext();
        if (context == null) {
            return;
        }
        loaded = true;
        try {
            String[] names = context.getAssets().list("sticker");
            if (names != null) {
                for (String name : names) {
                    if (!name.contains(".")) {
                        categories.add(new StickerCategory(name));
                    }
                }
            }
        } catch (IOException e) {
            // no sticker packs
        }
        Collections.sort(categories, new Comparator<StickerCategory>() {
            @Override
            public int compare(StickerCategory a, StickerCategory b) {
                return a.getName().compareTo(b.getName());
            }
        });
    }

    public synchronized List<StickerCategory> getCategories() {
        init();
        return categories;
    }

    /** Image Loader URI of a sticker picture in the assets (".png" added when missing). */
    public String getStickerBitmapUri(String category, String name) {
        String file = name.contains(".") ? name : name + ".png";
        return "assets://sticker/" + category + "/" + file;
    }

    /** Display options for sticker cells: cached in memory, scaled to fit size x size px. */
    public DisplayImageOptions getStickerImageOptions(final int size) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .preProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                        if (size <= 0 || longSide <= size) {
                            return bitmap;
                        }
                        float scale = (float) size / longSide;
                        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                                Math.round(bitmap.getHeight() * scale), true);
                    }
                })
                .build();
    }
}
