package com.meltadex.ucar.ui.setting;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

    private int titleColor;
    private int subTitleColor;
    private String title;
    private String subTitle;
    private boolean showArrow;

    /***** The View Constructors. ****/
    protected ProfileCell() {
        super(null);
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
     * Returns the bound TextView itself. Changes made through it bypass the subTitle and
     * subTitleColor fields that the getters report.
     */
    public TextView getmSubTitle() {
        return mSubTitle;
    }

    public void setShowArrow(boolean arrow) {
        this.showArrow = arrow;
    }

    /**
     * Each setter stores the value for its getter and pushes it to the bound TextView. mTitle and
     * mSubTitle must therefore be bound first, or this throws NullPointerException.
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
