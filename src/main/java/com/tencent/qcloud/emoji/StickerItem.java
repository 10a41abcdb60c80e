/*
 * Names a sticker by its category and its name within that category. equals matches on both
 * strings, and getIdentifier joins them as category/name, so category a with name b gives a/b.
 */
package com.tencent.qcloud.emoji;

public class StickerItem {

    private String category; // 属于哪个类
    private String name; // 类内名字

    public StickerItem(String category, String name) {
        this.category = category;
        this.name = name;
    }


    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof StickerItem) {
            StickerItem item = (StickerItem) obj;
            ret = item.getCategory().equals(category) && item.getName().equals(name);
        }
        return ret;
    }

    public String getCategory() {
        return category;
    }

    public String getIdentifier() {
        return category + "/" + name;
    }

    public String getName() {
        return name;
    }
}
