/*
 * Draws the rows of friend requests, reusing inflated views through a tag-held ViewHolder. Each
 * row gets an avatar (a bundled image when none is set, otherwise a network image with a
 * placeholder picked by position), a name, and a line with the city and the distance from the
 * current user, which comes from the injected UserManager. The request type decides the row's
 * state: incoming requests show accept and refuse buttons, while the other types show a status
 * text. A successful accept or refuse calls the IM presenter, changes the item's type in place and
 * calls notifyDataSetChanged, so the next bind draws the row in its decided state.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.chat.FriendFuture;
import com.meltadex.ucar.util.CityDataUtil;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;

import java.util.List;

/**
 * 表示一条未处理的申请信息的adapter
 */
public class FriendFutureAdapter extends ArrayAdapter<FriendFuture> {

    /**
     * Filled by the Dagger inject call in the constructor; getView reads the user's own position
     * from it.
     */
    UserManager userSession;

    private Context context;

    public FriendFutureAdapter(Context context, int contentId,
                               List<FriendFuture> list) {
        super(context, contentId, list);
        // Every row is inflated from this layout id.
        layoutId = contentId;
        this.context = context;
        // Injection runs here, so userSession is set before any getView call reads it.
        CTApplication.getComponent().inject(this);

    }

    /**
     * Caches the row's child views so a recycled convertView skips the findViewById lookups.
     */
    public class ViewHolder {
        ImageView avatar; //头像
        TextView name; //名字
        TextView description;
        TextView status; //状态
        LinearLayout actionLayout;
        TextView agreeButton;
        TextView refuseButton;
    }

    private int layoutId;
    /**
     * itemView and holder are fields, reassigned on each getView call, so they always refer to the
     * row bound last.
     */
    private View itemView;
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its ViewHolder as a tag, set when it was first inflated.
        if(convertView != null) {
            itemView = convertView;
            holder = (ViewHolder)itemView.getTag();
        }
        else {
            // Inflated without a parent; the holder is stored in the view's tag for later reuse.
            itemView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder = new ViewHolder();
            holder.avatar = (ImageView)itemView.findViewById(R.id.avatar);
            holder.name = (TextView)itemView.findViewById(R.id.name);
            holder.description = (TextView)itemView.findViewById(R.id.description);
            holder.status = (TextView)itemView.findViewById(R.id.status);
            holder.actionLayout = (LinearLayout)itemView.findViewById(R.id.ll_do);
            holder.agreeButton = (TextView)itemView.findViewById(R.id.tv_agree);
            holder.refuseButton = (TextView)itemView.findViewById(R.id.tv_refuse);
            itemView.setTag(holder);
        }
        Resources resources = getContext().getResources();

        // An empty avatar string selects a bundled image below in place of a network load.
        final FriendFuture friend = getItem(position);

        //设置数据
        if(friend.getAvatar().equals("")) {
            // The identify "admin" gets its own avatar; any other account without an avatar gets a
            // generic icon.
            if(friend.getIdentify().equals("admin"))
                holder.avatar.setImageResource(R.mipmap.avatar_admin);
            else
                holder.avatar.setImageResource(R.mipmap.icon_random_one);
        } else {
            // The placeholder cycles by position mod 4, e.g. position 5 gives 1 and shows
            // default_avatar_1; for a non-negative position one branch always runs.
            if (position % 4 == 0) {
                Glide.with(context).load(DialogUtils.getImageUrl(friend.getAvatar(), 160)).fitCenter().placeholder(R.drawable.default_avatar_4).into(holder.avatar);
            } else if (position % 4 == 1) {
                Glide.with(context).load(DialogUtils.getImageUrl(friend.getAvatar(), 160)).fitCenter().placeholder(R.drawable.default_avatar_1).into(holder.avatar);
            } else if (position % 4 == 2) {
                Glide.with(context).load(DialogUtils.getImageUrl(friend.getAvatar(), 160)).fitCenter().placeholder(R.drawable.default_avatar_2).into(holder.avatar);
            } else if (position % 4 == 3) {
                Glide.with(context).load(DialogUtils.getImageUrl(friend.getAvatar(), 160)).fitCenter().placeholder(R.drawable.default_avatar_3).into(holder.avatar);
            }
        }
        holder.name.setText(friend.getName());

        String city = null;
        // A null or empty city code shows a fixed place name without a lookup.
        if(friend.getCitycode() == null || friend.getCitycode().equals("")) {
            city = "地球村";
        } else {
            CityDataUtil cdu = new CityDataUtil();
            city = cdu.getAddress(context,friend.getCitycode(),1);
        }

        String distance = "";
        // Without a location on the request the distance part stays empty.
        if(friend.getLocation() != null) {
            distance = GeoUtils.formatDistance(userSession.getLatLng(), friend.getLocation());
        }
        holder.description.setText("来自" + city + " " + distance);

        //根据好友申请的类型设置显示相应的状态
        holder.status.setTextColor(resources.getColor(R.color.text_gray1));
        // The status color is reset on each bind because rows are recycled. No branch handles
        // other types, which leave the status and action views as the last bind set them.
        switch (friend.getType()){
            // Incoming request: the status is hidden and the accept and refuse buttons are shown.
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                holder.status.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onError is empty, so a failed accept leaves the row and the item as they
                        // were.
                        FriendshipManagerPresenter.acceptFriendRequest(friend.getIdentify(), new TIMValueCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(Object o) {
                                handleResult((TIMFriendResult)o);
                            }

                            public void handleResult(TIMFriendResult result) {
                                holder.actionLayout.setVisibility(View.GONE);
                                holder.status.setVisibility(View.VISIBLE);
                                // The DECIDE type makes the refreshed row show the accepted status
                                // text through the switch below.
                                friend.setType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
                                FriendFutureAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                });

                holder.refuseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendshipManagerPresenter.refuseFriendRequest(friend.getIdentify(), new TIMValueCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                // A failed refusal is only logged; the row keeps its buttons.
                                Log.e("拒绝", s + "");
                            }

                            @Override
                            public void onSuccess(Object o) {
                                handleResult((TIMFriendResult)o);
                            }

                            public void handleResult(TIMFriendResult result) {
                                holder.actionLayout.setVisibility(View.GONE);

                                holder.status.setVisibility(View.VISIBLE);
                                // The RECOMMEND type makes the refreshed row show the refused
                                // status text.
                                friend.setType(TIMFutureFriendType.TIM_FUTURE_FRIEND_RECOMMEND_TYPE);
                                FriendFutureAdapter.this.notifyDataSetChanged();

                            }
                        });
                    }
                });
                break;
            // Outgoing request: only the waiting text is shown, with no action buttons.
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                holder.status.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.status.setText(resources.getString(R.string.newfri_wait));
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                holder.status.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.status.setText(resources.getString(R.string.newfri_accept));
                break;
            case TIM_FUTURE_FRIEND_RECOMMEND_TYPE:
                holder.status.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.status.setText(resources.getString(R.string.newfri_disagree));
                break;
        }
        return itemView;
    }
}
