/*
 * Shows a card for one CTResItem: a picture, a description, a map icon and a name, plus left and
 * right image buttons. The constructor only stores the item, context and callback. onCreate
 * inflates the layout, binds the views, attaches the listeners and then fills in the content.
 * Clicks on the picture or on either button go to the HomeTopClickCallback. Two display modes are
 * chosen by whether the item has a resid.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;

public class HomeTopDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    /**
     * Public, so code outside the dialog can reach it, for example to swap the image that
     * bindContent sets for each mode.
     */
    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    @BindView(R.id.tv_description)
    TextView mTvDesc;
    @BindView(R.id.iv_map_icon)
    ImageView mIvMap;
    @BindView(R.id.tv_user_name)
    TextView mTvName;

    private Context context;
    private HomeTopClickCallback listener;
    private CTResItem item;

    /**
     * With a null resid the item is shown through its profile: the intro text, the add icon and
     * the avatar loaded with size argument 320. Otherwise the item's own info, the like icon and
     * the resource itself are shown. item.profile is read in both branches, so it must be
     * non-null.
     */
    private void bindContent() {
        if (item.resid == null) {
            mTvDesc.setText(item.profile.intro);
            mIvRight.setImageResource(R.mipmap.map_add_btn);
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(item.profile.avatar, 320))
                    .fitCenter()
                    .placeholder(R.mipmap.icon_random_three)
                    .into(mIvPhoto);

        } else {

            mTvDesc.setText(item.info);
            mIvRight.setImageResource(R.mipmap.map_like_btn);

            // A resid that contains ".mp4" anywhere, such as "clip.mp4", gets a thumbnail URL from
            // getVideoThumbUrl. Any other resid is loaded as an image with argument 0. The
            // placeholder shows until Glide finishes loading.
            if (item.resid.contains(".mp4")) {
                Glide.with(context)
                        .load(DialogUtils.getVideoThumbUrl(item.resid, 320))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_three)
                        .into(mIvPhoto);
            } else {
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(item.resid, 0))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_three)
                        .into(mIvPhoto);
            }
        }


        // These run after either branch, so the map icon and the name always come from the
        // profile.
        mIvMap.setImageResource(item.profile.iconResId());
        mTvName.setText(item.profile.name);
    }

    public HomeTopDialog(Context context, int themeResId, CTResItem item, HomeTopClickCallback listener) {
        super(context, themeResId);
        this.context = context;
        this.item = item;
        this.listener = listener;
    }

    private void bindClickListeners() {
        mIvRight.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        // mIvLeft only forwards clicks; bindContent never changes it.
        mIvPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_top);
        ButterKnife.bind(this);

        // Both steps need the views bound first; the listeners are attached before content loading
        // starts.
        bindClickListeners();
        bindContent();
    }

    public interface HomeTopClickCallback {
        void onViewClicked(View view);
    }
}
