package com.meltadex.ucar.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs built from TabItems. A tab shows its icon (selected or unselected
 * drawable, when the item has icons) above its title; text-only tabs get an underline under the
 * current tab. Tapping a tab makes it current and tells the OnTabSelectListener. Each tab has a
 * small badge (getMsgView) shown with showMsg and hidden with hideMsg.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF00BEEC;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private final List<TabItem> tabItems = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> msgViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setTabData(ArrayList<? extends TabItem> items) {
        if (items == null || items.isEmpty()) {
            throw new IllegalStateException("TabItems can not be NULL or EMPTY !");
        }
        tabItems.clear();
        tabItems.addAll(items);
        removeAllViews();
        titleViews.clear();
        iconViews.clear();
        msgViews.clear();
        for (int i = 0; i < tabItems.size(); i++) {
            addTab(i, tabItems.get(i));
        }
        if (currentTab >= tabItems.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private void addTab(final int position, TabItem item) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        if (item.getTabSelectedIcon() != 0 || item.getTabUnselectedIcon() != 0) {
            int size = (int) (24 * density);
            content.addView(icon, new LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setText(item.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcons(item) ? 11 : 15);
        content.addView(title);
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView msg = new TextView(context);
        int dot = (int) (8 * density);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0xFFFF0800);
        msg.setBackground(badge);
        msg.setVisibility(GONE);
        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(dot, dot, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        msgLp.leftMargin = (int) (12 * density);
        msgLp.topMargin = (int) (4 * density);
        tab.addView(msg, msgLp);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        titleViews.add(title);
        iconViews.add(icon);
        msgViews.add(msg);
    }

    private static boolean hasIcons(TabItem item) {
        return item.getTabSelectedIcon() != 0 || item.getTabUnselectedIcon() != 0;
    }

    private void updateTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            titleViews.get(i).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            TabItem item = tabItems.get(i);
            if (hasIcons(item)) {
                iconViews.get(i).setImageResource(selected ? item.getTabSelectedIcon() : item.getTabUnselectedIcon());
            }
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabItems.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** The badge of a tab (a small red dot), or null for a position without a tab. */
    public TextView getMsgView(int position) {
        return position >= 0 && position < msgViews.size() ? msgViews.get(position) : null;
    }

    public void showMsg(int position) {
        TextView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        TextView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= getChildCount() || hasIcons(tabItems.get(currentTab))) {
            return;
        }
        View tab = getChildAt(currentTab);
        TextView title = titleViews.get(currentTab);
        float width = Math.max(title.getWidth(), 20 * density);
        float centre = tab.getLeft() + tab.getWidth() / 2f;
        float height = 2 * density;
        canvas.drawRect(centre - width / 2, getHeight() - height, centre + width / 2, getHeight(), indicatorPaint);
    }
}
