/*
 * Popup list of CarInfor items, with its layout chosen by a direction string. The list is shown
 * through ClubCarAdapter and is given a fixed size when long. Picking a row reports its position,
 * moves the checked flag to that car and dismisses the popup. The cars list belongs to the caller
 * and its checked flags are changed in place.
 */
package com.meltadex.ucar.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.adapter.ClubCarAdapter;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class CarPopupWindow extends PopupWindow {

    public interface OnCarSelectedListener {
        void onCarSelected(int pos);
    }

    private Context context;
    private View contentView;
    /**
     * Overwritten in the constructor, where equals is called on the argument, so a null direction
     * throws.
     */
    private String direction = "";
    private ListView listView;
    private List<CarInfor> cars;
    private ClubCarAdapter adapter;
    private OnCarSelectedListener listener;

    public CarPopupWindow(final Context context, String direction, final List<CarInfor> cars, final OnCarSelectedListener listener) {
        super(context);
        this.context = context;
        this.direction = direction;
        this.cars = cars;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the exact string "right" selects the other layout; any other value, including an
        // empty string, uses popup_window.
        if (direction.equals("right")) {
            contentView = inflater.inflate(R.layout.insurance_popup_window, null);
        } else {
            contentView = inflater.inflate(R.layout.popup_window, null);
        }

        listView = (ListView) contentView.findViewById(R.id.listView);
        // Beyond 10 cars the list is fixed at 200 × 330 dp so it scrolls instead of growing; with
        // 10 or fewer it keeps its layout size.
        if (cars.size() > 10) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = DialogUtils.dip2px(200, context);
            params.height = DialogUtils.dip2px(330, context);
            listView.setLayoutParams(params);
        }

        adapter = new ClubCarAdapter(this.context, cars);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before the flags are updated, so during the callback the
                // previously picked car is still the checked one.
                listener.onCarSelected(position);
                clearChecked();
                cars.get(position).checked = 1;
                dismiss();
            }
        });

        this.setContentView(contentView);
        // The window spans the full width and wraps its content height.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // A transparent ColorDrawable is used as the window background, so only the inflated
        // layout's own background is visible.
        ColorDrawable dw = new ColorDrawable(this.context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);

    }

    /**
     * Resets every car so that, after the click handler sets one, exactly one car is checked.
     */
    private void clearChecked() {
        for (CarInfor item : cars) {
            item.checked = 0;
        }
    }
}
