/*
 * Supplies one round avatar per voter for a grid. Each getView call inflates a row, binds its
 * ImageView through Holder, and loads the user's avatar with Glide through a circle transform. The
 * default avatar is the placeholder while loading and the fallback for a null user.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class ExpLikeAdapter extends ArrayAdapter {

    private Context context;
    private List<UserProfile> profiles;

    public ExpLikeAdapter(Context context, List<UserProfile> profiles) {
        // Resource 0 is passed because getView inflates its own layout; the same list backs
        // ArrayAdapter, so the item count is profiles.size().
        super(context, 0, profiles);
        this.context = context;
        this.profiles = profiles;
    }

    class Holder {
        @BindView(R.id.iv_vote_icon)
        ImageView mIvIcon;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so the tag set
        // below is not read back in this class.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vote_user_icon, parent, false);
        ExpLikeAdapter.Holder holder = new ExpLikeAdapter.Holder(view);
        view.setTag(holder);
        UserProfile user = profiles.get(position);
        // A null entry gets the default avatar directly instead of a Glide request.
        if (user != null) {
            // Size 0 is passed to getImageUrl, and the circle transform runs after fitCenter.
            Glide.with(context).load(DialogUtils.getImageUrl(user.avatar, 0)).fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.user_default_avatar)
                    .into(holder.mIvIcon);
        } else {
            holder.mIvIcon.setImageResource(R.mipmap.user_default_avatar);
        }
        return view;
    }


}
