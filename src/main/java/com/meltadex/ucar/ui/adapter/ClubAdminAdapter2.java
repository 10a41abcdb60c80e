/*
 * Binds club member rows in the item_group_admin layout, loading each avatar at size 90 cropped to
 * a circle. It also turns the member's purchase date into a rough "bought N months/years ago"
 * label. A member with no bdate is labelled 老司机 instead.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ClubAdminAdapter2 extends SuperBaseAdapter<ClubDefaultMemberModel> {
    private Context context;
    public ClubAdminAdapter2(Context context , List<ClubDefaultMemberModel> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, ClubDefaultMemberModel item) {
        return R.layout.item_group_admin;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClubDefaultMemberModel bean, int position) {

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);

        Glide.with(context)
                .load(DialogUtils.buildImageUrl(bean.avatar, 90))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                        new CircleTransform(context),
                        new com.bumptech.glide.load.resource.bitmap.FitCenter(context)})
                .placeholder(R.mipmap.placeholder)
                .into(ivAvatar);

        // The bdate is parsed as yyyy-MM-dd; if parsing throws, the start time stays 0 and the
        // month count is taken from that instead.
        if (!TextUtils.isEmpty(bean.bdate)) {
            long bateMillis = 0;
            try {
                bateMillis = DateUtils.parseTimeMillis(bean.bdate, "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            int month = DateUtils.monthsBetween(bateMillis, System.currentTimeMillis());
            // Under a year the label shows months; from 12 months on it shows whole years by
            // integer division, for example 30 months gives 30 / 12 = 2, so the label reads 2年前购车.
            if (month < 12)
                holder.setText(R.id.tv_bdate, month + "月前购车");
            else {
                int year = (int)Math.ceil(month / 12);
                holder.setText(R.id.tv_bdate, year + "年前购车");
            }
        } else
            holder.setText(R.id.tv_bdate, "老司机");

    }
}
