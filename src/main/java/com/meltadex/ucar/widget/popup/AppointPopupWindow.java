/*
 * Shows a list of goods entries in a full-width popup, using AppointMingXiAdapter to fill a
 * ListView from the given list. The constructor inflates the layout and fixes the list container's
 * height when there are more than five entries. It then binds the adapter and calls setupWindow,
 * which installs the view as the window content, sets the window flags and records the content's
 * measured size.
 */
package com.meltadex.ucar.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.ui.adapter.AppointMingXiAdapter;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class AppointPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private int measuredHeight;
    private int measuredWidth;
    private List<GoodsDetailBean> goodsList;
    private ListView listView;
    private LinearLayout bgLayout;

    /**
     * A null goodsList throws at the size check.
     */
    public AppointPopupWindow(Context context, List<GoodsDetailBean> goodsList) {
        super(context);
        this.goodsList = goodsList;
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_appoint, null);

        listView = (ListView) contentView.findViewById(R.id.listView);
        bgLayout = (LinearLayout) contentView.findViewById(R.id.ll_bg);
        // With six or more goods, the container gets a fixed height of dpToPx(250), so the
        // ListView scrolls inside it instead of growing. With five or fewer, the layout's own
        // height is kept.
        if (this.goodsList.size() > 5) {
            ViewGroup.LayoutParams linearParams = bgLayout.getLayoutParams();
            linearParams.height = DialogUtils.dpToPx(250, this.context);
            bgLayout.setLayoutParams(linearParams);
        }
        listView.setAdapter(new AppointMingXiAdapter(this.context, this.goodsList));

        // Runs last because it installs and measures contentView, which must already be inflated
        // and filled.
        setupWindow();
    }

    /**
     * The pop screen set some parameters
     */
    private void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(context
                .getResources().getColor(R.color.transparent)));
        // measure(0, 0) passes MeasureSpec UNSPECIFIED for both dimensions, since 0 encodes that
        // mode with size 0. The stored sizes are therefore the content's natural size before the
        // window is shown.
        contentView.measure(0, 0);
        measuredHeight = contentView.getMeasuredHeight();
        measuredWidth = contentView.getMeasuredWidth();
    }

}
