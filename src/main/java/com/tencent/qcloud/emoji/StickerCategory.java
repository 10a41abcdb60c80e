package com.tencent.qcloud.emoji;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One sticker pack: the pictures in the asset folder "sticker/<name>/", read on first use.
 */
public class StickerCategory {
    private final String name;
    private List<StickerItem> stickers;

    public StickerCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The pack's stickers in file-name order; empty if the folder cannot be read. */
    public synchronized List<StickerItem> getStickers() {
        if (stickers == null) {
            stickers = new ArrayList<>();
            Context context = NimUIKit.getContext();
            if (context != null) {
                try {
                    String[] files = context.getAssets().list("sticker/" + name);
                    if (files != null) {
                        java.util.Arrays.sort(files);
                        for (String file : files) {
                            stickers.add(new StickerItem(name, file));
                        }
                    }
                } catch (IOException e) {
                    // no stickers
                }
            }
        }
        return stickers;
    }
}
