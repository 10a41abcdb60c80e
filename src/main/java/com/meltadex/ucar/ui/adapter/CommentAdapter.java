/*
 * Shows a list of Comments rows, each with an avatar, a user name, the content and a shortened
 * timestamp. getView reuses a recycled row's Holder from its tag, or else inflates
 * item_comment_list and binds a new Holder through ButterKnife. Every call then refills every view
 * from the Comments at that position, so nothing from a previous item survives reuse.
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
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class CommentAdapter extends ArrayAdapter {

    private Context context;
    private List<Comments> comments;

    public CommentAdapter(Context context, List<Comments> comments) {
        // Resource id 0 is never inflated because getView is overridden. The list passed here
        // gives the adapter its count, and getView reads items through the field instead.
        super(context, 0, comments);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_comment_list, parent, false);
            holder = new Holder(convertView);
            // The tag lets later calls with this recycled row skip inflation and the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        
        Comments comments = CommentAdapter.this.comments.get(position);
        Glide.with(context)
                .load(DialogUtils.getThumbUrl(comments.useravatar, 320))
                .fitCenter()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.icon_random_four)
                .into(holder.mIvIcon);
        holder.mTvName.setText(comments.username);
        // After the content, the time line formats with the 16-character pattern and keeps indices
        // 5 to 16, which drops the four-digit year and its dash. A formatted result shorter than
        // 16 characters would make substring throw.
        holder.mTvContent.setText(comments.content);
        // 只显示 "MM-dd HH:mm"
        holder.mTvTime.setText(DateUtils.formatTime(comments.createtime, "yyyy-MM-dd HH:mm").substring(5, 16));

        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_comment_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_comment_name)
        TextView mTvName;
        @BindView(R.id.tv_comment_time)
        TextView mTvTime;
        @BindView(R.id.tv_comment_content)
        TextView mTvContent;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
