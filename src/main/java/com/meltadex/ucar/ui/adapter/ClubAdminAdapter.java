/*
 * Shows member avatars as circles loaded from image URLs, with an optional fixed size. An entry
 * with the lastone flag set shows the bundled more-avatar bitmap instead of a remote image. Other
 * entries load avatar at size 160 through Glide with a circle crop. The placeholder shown while
 * loading rotates among four default avatars by position, so consecutive members get different
 * fallbacks.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class ClubAdminAdapter extends ArrayAdapter {

    private Context context;
    /**
     * A value of zero or less keeps the size from the row layout. A positive value sets both width
     * and height, in pixels, on every bound view.
     */
    private int avatarSize;
    private List<UserProfile> users;


    public ClubAdminAdapter(Context context, int avatarSize, List<UserProfile> userList) {
        super(context,0, userList);
        this.context = context;
        this.avatarSize = avatarSize;
        this.users = userList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_club_admin_avatar, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        UserProfile userInfo = users.get(position);

        if(avatarSize>0){
            ViewGroup.LayoutParams params = holder.mIvIcon.getLayoutParams();
            params.width = avatarSize;
            params.height = avatarSize;
            holder.mIvIcon.setLayoutParams(params);
        }

        if(userInfo.lastone){
            // readBitmap is called on every bind of this entry; the result is not kept between
            // calls.
            Bitmap bitmap = BitmapUtils.readBitmap(context, R.mipmap.icon_more_avatar);
            holder.mIvIcon.setImageBitmap(bitmap);
        }else{

            // position is never negative, so exactly one of the four branches runs. For example,
            // position 6 gives 6 % 4 = 2 and the placeholder default_avatar_3.
            if(position%4 == 0){
                Glide.with(context).load(DialogUtils.getImageUrl(userInfo.avatar, 160))
                        .fitCenter().transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.default_avatar_1)
                        .into(holder.mIvIcon);
            }else if(position%4 == 1){
                Glide.with(context).load(DialogUtils.getImageUrl(userInfo.avatar, 160))
                        .fitCenter().transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.default_avatar_2)
                        .into(holder.mIvIcon);
            }else if(position%4 == 2){
                Glide.with(context).load(DialogUtils.getImageUrl(userInfo.avatar, 160))
                        .fitCenter().transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.default_avatar_3)
                        .into(holder.mIvIcon);
            }else if(position%4 == 3){
                Glide.with(context).load(DialogUtils.getImageUrl(userInfo.avatar, 160))
                        .fitCenter().transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.default_avatar_4)
                        .into(holder.mIvIcon);
            }
        }

        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_vote_icon) ImageView mIvIcon;

        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
