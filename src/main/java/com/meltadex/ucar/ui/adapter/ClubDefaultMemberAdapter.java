/*
 * Fills a list of round club member avatars, where the entry whose avatar is the text "end" shows
 * the member count over a default image instead. getView reuses each row's Holder through the view
 * tag, then picks one of the two displays for each model.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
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
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class ClubDefaultMemberAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ClubDefaultMemberModel> models;

    protected ClubDefaultMemberAdapter(){
        super(null,0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its Holder stored as the tag; a recycled row hands back that
        // same Holder, so the view lookups run once per row view.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_club_admin_avatar,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        ClubDefaultMemberModel model = models.get(position);
        // an avatar of "end" marks the trailing item that shows the member count
        if(model.avatar!=null&&model.avatar.equals("end")){
            // Visibility is set in both branches because a recycled row may still carry the state
            // of the other kind of entry.
            holder.mTvMembers.setVisibility(View.VISIBLE);
            // Appending "" turns the count into a String for setText.
            holder.mTvMembers.setText(model.members+"");
            holder.mIvIcon.setImageResource(R.drawable.default_avatar_1);
        }else{
            holder.mTvMembers.setVisibility(View.GONE);
            // Other entries hide the count and load the avatar at size 160, fitted and cut to a
            // circle, showing the default avatar while loading; concatenating with "" turns a null
            // avatar into the text "null" before it reaches getImageUrl.
            Glide.with(context).load(
                    DialogUtils.getImageUrl(model.avatar+"",160))
                    .fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_1).into(holder.mIvIcon);
        }
        return convertView;
    }

    /**
     * Holds the icon and count views of one row, filled by ButterKnife.bind through the matching
     * generated binder.
     */
    class Holder{
        @BindView(R.id.iv_vote_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_club_members)
        TextView mTvMembers;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
