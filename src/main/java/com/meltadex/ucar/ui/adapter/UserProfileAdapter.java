/*
 * Binds each UserProfile to an item_act_data row. The row shows the car model and first body color
 * when usercar is present, or a fixed label when it is not. It also shows a check icon for status
 * 2, the name, adult and child counts, and a circular avatar. The only tap handled is on the phone
 * icon, which calls OnPhoneClickListener with the row index.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserProfileAdapter extends SuperBaseAdapter<UserProfile> {

    private LayoutInflater inflater;
    private OnPhoneClickListener listener;
    private Context context;

    @Override
    protected int getItemViewLayoutId(int position, UserProfile data) {
        return R.layout.item_act_data;
    }

    public UserProfileAdapter(Context context, List<UserProfile> data, OnPhoneClickListener onPhoneClickListener) {
        super(context, data);
        this.context = context;
        this.listener = onPhoneClickListener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserProfile data, final int position) {
            bindCarItem(holder, data, position);
    }

    /**
     * 绑定 车主
     *
     * @param viewHolder
     * @param data
     */
    private void bindCarItem(BaseViewHolder viewHolder, final UserProfile data, final int position) {
        // A null usercar hides the car icon and color and shows a fixed label in place of the
        // model.
        if(data.usercar != null){
            viewHolder.setVisible(R.id.iv_car, true);
            viewHolder.setText(R.id.tv_car_brand, "车型：" + data.usercar.name);
            // Null or empty outercolor hides tv_car_color rather than showing an empty label.
            if(data.usercar.outercolor != null && data.usercar.outercolor.length() > 0){
                viewHolder.setVisible(R.id.tv_car_color, true);
                // Only the first comma-separated value is shown, so "a,b" displays a.
                viewHolder.setText(R.id.tv_car_color, "车身颜色：" + data.usercar.outercolor.split(",")[0]);
            }else{
                viewHolder.setVisible(R.id.tv_car_color, false);
            }
        }else{
            viewHolder.setVisible(R.id.iv_car, false);
            viewHolder.setText(R.id.tv_car_brand, "未开车");
            viewHolder.setVisible(R.id.tv_car_color, false);
        }
        // Only status exactly 2 shows iv_check. Every other value hides it, which also resets a
        // recycled row.
        if (data.status == 2) {
            viewHolder.setVisible(R.id.iv_check, true);
        } else {
            viewHolder.setVisible(R.id.iv_check, false);
        }
        viewHolder.setText(R.id.tv_name, data.name);
        // For example, adultcnt 2 and childcnt 1 give "成人：2  儿童：1", with two spaces between the
        // parts.
        viewHolder.setText(R.id.tv_people, "成人：" + data.adultcnt + "  儿童：" + data.childcnt);
        ImageView avatarView = viewHolder.getView(R.id.iv_avatar);
        Glide.with(context).load(DialogUtils.getImageUrl(data.avatar, 160)).fitCenter()
                .transform(new CircleTransform(context)).placeholder(R.mipmap.user_default_avatar).into(avatarView);

        viewHolder.setOnClickListener(R.id.iv_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the row index captured when this row was bound.
                listener.onPhoneClick(v, position);
            }
        });
    }

    /**
     * Receives the tapped phone view and the bound row index, so the implementer can look up that
     * UserProfile.
     */
    public interface OnPhoneClickListener {
        void onPhoneClick(View v, int position);
    }

}
