package com.meltadex.ucar.widget.decoration;

import com.meltadex.ucar.widget.decoration.callback.TitleCallback;

/**
 * The group-header decoration of HeaderDecoration under the other naming some screens use:
 * DividerBuilder.DividerBuilderEntry.init(callback).setGroupHeight(..)...build().
 */
public class DividerBuilder extends HeaderDecoration {

    private DividerBuilder(TitleCallback callback) {
        super(callback);
    }

    /** Builder of a DividerBuilder decoration; "group" is the header of a group of items. */
    public static class DividerBuilderEntry {
        private final DividerBuilder decoration;
        private final HeaderDecoration.Builder builder;

        private DividerBuilderEntry(TitleCallback callback) {
            decoration = new DividerBuilder(callback);
            builder = new HeaderDecoration.Builder(decoration);
        }

        public static DividerBuilderEntry init(TitleCallback callback) {
            return new DividerBuilderEntry(callback);
        }

        public DividerBuilderEntry setGroupBackground(int color) {
            builder.setHeaderBackground(color);
            return this;
        }

        public DividerBuilderEntry setGroupHeight(float height) {
            builder.setHeaderHeight(height);
            return this;
        }

        public DividerBuilderEntry setDividerColor(int color) {
            builder.setDividerColor(color);
            return this;
        }

        public DividerBuilderEntry setDividerHeight(float height) {
            builder.setDividerHeight(height);
            return this;
        }

        public DividerBuilderEntry setGroupTextColor(int color) {
            builder.setTextColor(color);
            return this;
        }

        public DividerBuilderEntry setGroupTextSize(float size) {
            builder.setTextSize(size);
            return this;
        }

        public DividerBuilderEntry setTextPaddingLeft(float padding) {
            builder.setTextLeftMargin(padding);
            return this;
        }

        public DividerBuilderEntry setTextPaddingRight(float padding) {
            builder.setTextRightMargin(padding);
            return this;
        }

        public DividerBuilderEntry setSticky(boolean sticky) {
            builder.setSticky(sticky);
            return this;
        }

        public DividerBuilder build() {
            return decoration;
        }
    }
}
