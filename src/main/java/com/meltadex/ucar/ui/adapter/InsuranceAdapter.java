/*
 * Fills ListView rows from a list of CarInsuranceList records, one item_insurance_list row per
 * record. getView reuses a recycled row when one is passed in and recovers its Holder from the
 * view tag. Otherwise it inflates a new row and lets the Holder bind its views. Each row shows the
 * cost, a shortened purchase date, a coloured badge with the item count and an avatar. The
 * constructor passes the same list to ArrayAdapter and to insuranceList, so the superclass count
 * matches the indexes getView reads.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class InsuranceAdapter extends ArrayAdapter
{
    private LayoutInflater inflater;
    private List<CarInsuranceList>  insuranceList;
    private Context context;
    public InsuranceAdapter(Context context, List<CarInsuranceList> datas)
    {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // superclass's default row creation.
        super(context, 0, datas);
        this.insuranceList=datas;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        // The tag set on a new row is the only link back to its Holder. The else branch assumes
        // every recycled row was created here.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_insurance_list, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CarInsuranceList insurance = insuranceList.get(position);
        // Joining with an empty string passes a String to setText, so a numeric cost cannot be
        // read as a string resource id.
        holder.mTvMoney.setText(""+insurance.cost);
        // Only the first seven characters of the formatted date are kept. A formatted result
        // shorter than seven characters would make substring throw.
        holder.mTvBuyTime.setText(DateUtils.formatTime(insurance.gmonth, DateUtils.DATE_PATTERN).substring(0,7));
        // items must be non-null. An empty list gets the gray badge, an invisible arrow and the
        // fixed no-items text instead of a count.
        if (insurance.items.size()>0)
        {
            holder.mIvArrow.setVisibility(View.VISIBLE);
            holder.mTvCount.setText(insurance.items.size()+"项");
            // Badge colour cycles with period three by position: 0 blue, 1 yellow, 2 pink, 3 blue
            // again. The three branches cover every non-negative position.
            if (position%3==0)
            {
                holder.mCvCount.setCardBackgroundColor(context.getResources().getColor(R.color.insurance_blue));
            } else if (position%3==1) {
                holder.mCvCount.setCardBackgroundColor(context.getResources().getColor(R.color.insurance_yellow));
            } else if (position%3==2) {
                holder.mCvCount.setCardBackgroundColor(context.getResources().getColor(R.color.insurance_pink));
            }
        } else {
            holder.mCvCount.setCardBackgroundColor(context.getResources().getColor(R.color.insurance_gray));
            // INVISIBLE rather than GONE keeps the arrow's space in the layout, so rows with and
            // without items line up.
            holder.mIvArrow.setVisibility(View.INVISIBLE);
            holder.mTvCount.setText("无");
        }
        // The placeholder avatar cycles with period four. Position 0 uses default_avatar_4, 1 uses
        // _1, 2 uses _2 and 3 uses _3, so position 6 gets default_avatar_2. The URL comes from
        // DialogUtils.getImageUrl with the argument 160, and CircleTransform crops the result to a
        // circle.
        if (insurance.profile!=null)
        {
            if (position%4==0)
            {
                Glide.with(context).load(DialogUtils.getImageUrl(insurance.profile.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_4).into(holder.mIvAvatar);
            } else if (position%4==1) {
                Glide.with(context).load(DialogUtils.getImageUrl(insurance.profile.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_1).into(holder.mIvAvatar);
            } else if (position%4==2) {
                Glide.with(context).load(DialogUtils.getImageUrl(insurance.profile.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_2).into(holder.mIvAvatar);
            } else if (position%4==3) {
                Glide.with(context).load(DialogUtils.getImageUrl(insurance.profile.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_3).into(holder.mIvAvatar);
            }
        } else {
            // With no profile the avatar is set straight to default_avatar_4, the same image that
            // position-0 rows show as a placeholder.
            holder.mIvAvatar.setImageResource(R.drawable.default_avatar_4);
        }

        return convertView;
    }


    /**
     * Caches one row's views so they are looked up once per inflated row, not on every getView
     * call. The fields are package-private so the binder can assign them.
     */
    class Holder
    {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_buy_time)
        TextView mTvBuyTime;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.cv_count)
        CardView mCvCount;
        @BindView(R.id.tv_project_count)
        TextView mTvCount;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;

        public Holder(View itemView)
        {
            ButterKnife.bind(this, itemView);
        }
    }


}
