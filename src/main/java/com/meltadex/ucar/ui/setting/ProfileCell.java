/*
 * A LinearLayout row that inflates a title, subtitle and arrow layout into itself and exposes the
 * title and subtitle text and colors. The constructor must finish before any setter runs, since
 * the setters write to the views it binds.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

/**
 * 带子标题的标题 View
 */
public class ProfileCell extends LinearLayout {

    @BindView(R.id.mainTitle)
    TextView mTitle;

    @BindView(R.id.subTitle)
    TextView mSubTitle;

    @BindView(R.id.detail_indicator)
    ImageView mIvArrow;

    /**
     * These fields only hold what the setters last received; until a setter runs, the getters
     * return null, 0 or false rather than reading the inflated views.
     */
    private int titleColor;
    private int subTitleColor;
    private String title;
    private String subTitle;
    private boolean showArrow;

    /***** The View Constructors. ****/
    public ProfileCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this cell, which
        // ButterKnife.bind needs in order to find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_profile_cell, this, true);
        ButterKnife.bind(this);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Hands out the subtitle TextView itself; changes made through it bypass the stored subtitle
     * and color, so getSubTitle and getSubTitleColor may then differ from what is shown.
     */
    public TextView getmSubTitle() {
        return mSubTitle;
    }

    public void setShowArrow(boolean arrow) {
        this.showArrow = arrow;
    }

    /**
     * Each setter stores the value for its getter and pushes it to the TextView that the
     * constructors bind.
     */
    public void setSubTitle(String title) {
        this.subTitle = title;
        this.mSubTitle.setText(title);
        invalidate();
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
        this.mSubTitle.setTextColor(subTitleColor);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        this.mTitle.setText(title);
        invalidate();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        this.mTitle.setTextColor(titleColor);
        invalidate();
    }
}
