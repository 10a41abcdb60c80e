// Stand-in for the SuperRecycleView library's index-bar item base (not on Maven Central): an item that names its index text; the side bar and the
// section decoration read its index letter.
package com.superrecycleview.superlibrary.sidebar;

import java.util.Locale;

public abstract class BaseIndexPinyinBean {
    private String indexTarget;
    private String indexTag;

    /** The text whose first letter indexes this item. */
    public abstract String getTarget();

    /** Whether the target is converted to Latin letters before indexing. */
    public abstract boolean isNeedToPinyin();

    /** Whether the item takes part in the section headers. */
    public abstract boolean isShowSuspension();

    /** The index letter, "A" to "Z", or "#" for anything else. */
    public String getBaseIndexTag() {
        String target = getTarget();
        if (indexTag == null || (target == null ? indexTarget != null : !target.equals(indexTarget))) {
            indexTarget = target;
            indexTag = tagOf(target, isNeedToPinyin());
        }
        return indexTag;
    }

    private static String tagOf(String target, boolean toLatin) {
        if (target == null || target.trim().length() == 0) {
            return "#";
        }
        String text = target.trim();
        if (toLatin) {
            try {
                text = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
            } catch (Throwable noIcu) {
                // Without the transliterator only Latin targets get a letter.
            }
        }
        char first = text.trim().isEmpty() ? '#' : text.trim().toUpperCase(Locale.US).charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
