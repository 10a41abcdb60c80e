/*
 * Lists compared users as fixed-size cards, each with a round avatar, a gender icon, a name, a car
 * series and a rounded-up saving. getView recycles rows through a Holder stored as the row's tag.
 * It then sizes the card from the width given at construction and fills the fields from the
 * ComparedUser at that position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ComparedUser;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.CustomFontTextView;

import java.util.List;

public class CompareUserAdapter extends ArrayAdapter {


    private Context context;
    private LayoutInflater inflater;
    private List<ComparedUser> users;
    /**
     * Total pixel width shared by three cards, read on every getView call.
     */
    private int itemWidth;

    public CompareUserAdapter(Context context, int width, List<ComparedUser> users) {
        super(context, 0, users);
        this.context = context;
        this.users = users;
        this.itemWidth = width;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_compared_user, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its Holder, so the view lookups are not repeated.
            holder = (Holder) convertView.getTag();
        }
        //每项宽度为总宽度减去36dp后的三分之一
        ViewGroup.LayoutParams params = holder.mLlItem.getLayoutParams();
        // Example: with itemWidth 1080 and dpToPx(36) returning 108, w is 972 and each card is 324
        // px wide. Integer division drops any remainder, and the height stays at 170 dp whatever
        // the width.
        int w = itemWidth - DialogUtils.dpToPx(36,context);
        params.width = w/3;
        params.height = DialogUtils.dpToPx(170,context);
        holder.mLlItem.setLayoutParams(params);

        ComparedUser u = users.get(position);
        holder.mTvUserName.setText(TextUtils.isEmpty(u.name) ? "" : u.name);
        // The avatar is requested as a thumbnail sized 160, then centre-cropped and made circular,
        // in that order. The default avatar shows until the image arrives.
        Glide.with(context).load(DialogUtils.getThumbnailUrl(u.avatar, 160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        new CircleTransform(context)
                })
                .placeholder(R.mipmap.user_default_avatar)
                .into(holder.mIvAvatar);

        // Only gender 1 gets the male icon; every other value shows the female icon.
        if (u.gender == 1) {
            holder.mIvGender.setImageResource(R.mipmap.buy_detail_man);
        } else {
            holder.mIvGender.setImageResource(R.mipmap.buy_detail_female);
        }
        holder.mTvBrand.setText(TextUtils.isEmpty(u.series) ? "未知车型" : u.series);
        // Rounds the saving up, so 12.1 becomes 13. The empty-string prefix turns the int into
        // text, so setText does not read it as a resource id.
        holder.mTvMoney.setText(""+(int)Math.ceil(u.saveprice));
        return convertView;
    }

    class Holder {

        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.tv_money)
        CustomFontTextView mTvMoney;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
