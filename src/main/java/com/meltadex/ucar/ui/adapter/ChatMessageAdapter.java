/*
 * Shows chat messages as bubbles, with every item using one layout that holds both a left and a
 * right panel. convert hides the sending indicators and more icons and shows a selection mark when
 * the adapter was built as selectable. It then picks the side by role and calls bindMessage with
 * that side's avatar, name and bubble views. bindMessage fills the name and avatar from the users
 * map keyed by user id and rebuilds the bubble content for text (msgtype 0), image (1) or location
 * (4) messages. Taps on the whole row and on an image are forwarded to the ItemClickListener2 with
 * the item position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.chat.CustomMessageBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ChatMessageAdapter extends SuperBaseAdapter<CustomMessageBean> {

    private Context context;
    private ItemClickListener2 listener;
    /**
     * Profiles keyed by user id; a message whose userid has no entry leaves the name and avatar
     * views unchanged.
     */
    private HashMap<String, UserProfile> users;

    /**
     * When true, each row shows the iv_choose mark reflecting bean.checked; when false the mark is
     * hidden.
     */
    private boolean selectable;

    public ChatMessageAdapter(Context context, boolean selectable, HashMap<String, UserProfile> users, List<CustomMessageBean> data, ItemClickListener2 listener) {
        super(context, data);

        this.users = users;
        this.context = context;
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    protected int getItemViewLayoutId(int position, CustomMessageBean bean) {
        return R.layout.item_message;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CustomMessageBean bean, final int position) {
        // The bean receives the context before binding, ahead of the addBg calls made in
        // bindMessage.
        bean.setContext(context);

        RelativeLayout leftPanel = holder.getView(R.id.leftPanel);
        ImageView leftAvatar = holder.getView(R.id.leftAvatar);
        TextView sender = holder.getView(R.id.sender);
        RelativeLayout leftMessage = holder.getView(R.id.leftMessage);
        final RelativeLayout rl_sending_left = holder.getView(R.id.rl_sending_left);
        ImageView iv_more_left = holder.getView(R.id.iv_more_left);

        // Both sides' sending indicators and more icons are hidden on every bind, since holders
        // are reused.
        rl_sending_left.setVisibility(View.GONE);
        iv_more_left.setVisibility(View.GONE);

        ImageView iv_choose = holder.getView(R.id.iv_choose);
        if (selectable) {
            iv_choose.setVisibility(View.VISIBLE);
            if (bean.checked == 1) {
                iv_choose.setImageResource(R.mipmap.icon_ins_mian_pei);
            } else {
                iv_choose.setImageResource(R.mipmap.icon_ins_mian_pei_normal);
            }
        } else {
            iv_choose.setVisibility(View.GONE);
        }

        RelativeLayout rightPanel = holder.getView(R.id.rightPanel);
        ImageView rightAvatar = holder.getView(R.id.rightAvatar);
        TextView sender_right = holder.getView(R.id.sender_right);
        RelativeLayout rightMessage = holder.getView(R.id.rightMessage);
        final RelativeLayout rl_sending = holder.getView(R.id.rl_sending);
        ImageView iv_more_right = holder.getView(R.id.iv_more_right);

        rl_sending.setVisibility(View.GONE);
        iv_more_right.setVisibility(View.GONE);

        // A role greater than zero puts the message on the left; zero or negative puts it on the
        // right. The other panel is hidden, so each row shows only one side.
        if (bean.role > 0) {
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.GONE);
            bindMessage(position, bean, leftAvatar, sender, leftMessage);
        } else {
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
            bindMessage(position, bean, rightAvatar, sender_right, rightMessage);
        }

        // The row click is always registered, and the listener is checked for null only when a tap
        // happens.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Fills one side's avatar, name and bubble. The views passed in decide the side, while
     * bean.role still picks the text bubble's background and colour.
     */
    private void bindMessage(final int position,
                             CustomMessageBean bean,
                             ImageView avatar, TextView
                                     name, RelativeLayout messageLayout) {

        UserProfile profile = users.get(bean.userid);
        if (profile != null) {
            name.setText(profile.name);
            // The avatar is requested at size 160 and cropped to a circle, with a colour
            // placeholder while it loads.
            Glide.with(context).load(DialogUtils.getImageUrl(profile.avatar, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context), new com.bumptech.glide.load.resource.bitmap.FitCenter(context)})
                    .placeholder(R.color.random_1)
                    .into(avatar);
        }
        // Each handled type first clears the bubble's children and click listener, because the
        // RelativeLayout comes from a reused holder and would otherwise keep a previous message's
        // views. msgtype values other than 0, 1 and 4 are not handled here.
        switch (bean.msgtype) {
            case 0:
                messageLayout.removeAllViews();
                messageLayout.setOnClickListener(null);
                // Text bubbles are built in code: 14sp selectable text with fixed padding and 1.2x
                // line spacing plus 3px extra.
                TextView tvContent = new TextView(context);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvContent.setTextIsSelectable(true);
                tvContent.setPadding(20, 15, 15, 15);
                tvContent.setLineSpacing(3, 1.2f);
                if (bean.role > 0) {
                    // 对方
                    messageLayout.setBackgroundResource(R.drawable.icon_chat_left_blue_bg);
                    tvContent.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    // 我
                    messageLayout.setBackgroundResource(R.drawable.icon_chat_right_white_bg);
                    tvContent.setTextColor(context.getResources().getColor(R.color.grey));
                }
                tvContent.setText(bean.msg + "");
                messageLayout.setGravity(Gravity.CENTER);
                messageLayout.addView(tvContent);
                break;
            case 1:
                messageLayout.removeAllViews();
                messageLayout.setOnClickListener(null);
                View view = LayoutInflater.from(CTApplication.getContext()).inflate(R.layout.video_snapshot_show, null);
                ImageView iv_shot = (ImageView) view.findViewById(R.id.iv_shot);
                ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
                iv_play.setVisibility(android.view.View.GONE);
                // Width and height stay 0 when info is empty, which leads to the square fallback
                // size below.
                int width = 0, height = 0;
                //如果有宽高，则使用宽高信息
                if (!TextUtils.isEmpty(bean.info)) {
                    // info is expected as "width*height"; the star is escaped because split takes
                    // a regular expression.
                    String[] ss = bean.info.split("\\*");
                    width = Integer.parseInt(ss[0]);
                    height = Integer.parseInt(ss[1]);
                }

                ViewGroup.LayoutParams params = iv_shot.getLayoutParams();
                // Keeps the aspect ratio at a fixed height of 400px. For example, info "600*800"
                // gives a width of 600*400/800 = 300, so the view becomes 300x400; without usable
                // dimensions it is 400x400.
                if (width > 0 && height > 0) {
                    params.width = width * 400 / height;
                } else {
                    params.width = 400;
                }
                params.height = 400;
                iv_shot.setLayoutParams(params);

                // A raw url is loaded as given; otherwise the image comes from resid through
                // getImageUrl at size 320.
                if (!TextUtils.isEmpty(bean.rawurl)) {
                    Glide.with(context).load(bean.rawurl)
                            .fitCenter()
                            .placeholder(R.mipmap.icon_random_four)
                            .into(iv_shot);
                } else {
                    Glide.with(context)
                            .load(DialogUtils.getImageUrl(bean.resid, 320))
                            .fitCenter()
                            .placeholder(R.mipmap.icon_random_four)
                            .into(iv_shot);
                }
                // The image click reports the same position as a row click, so the listener tells
                // them apart by the view it receives.
                iv_shot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });

                // addBg wraps the snapshot view at the computed size before it is added to the
                // bubble.
                messageLayout.addView(bean.addBg(view, params.width, params.height));
                break;
            case 4:
                messageLayout.removeAllViews();
                messageLayout.setOnClickListener(null);

                View mapLayout = LayoutInflater.from(context).inflate(R.layout.location_view, null);
                RelativeLayout mapBg = (RelativeLayout) mapLayout.findViewById(R.id.rl_bg);
                final TextView tvAddress = (TextView) mapLayout.findViewById(R.id.tv_address);
                ImageView mapImage = (ImageView) mapLayout.findViewById(R.id.iv_map_icon);
                ViewGroup.LayoutParams layoutParams = mapBg.getLayoutParams();
                // Location bubbles use a fixed 150x120dp frame converted to pixels.
                layoutParams.width = DialogUtils.dp2px(150, context);
                layoutParams.height = DialogUtils.dp2px(120, context);
                mapBg.setLayoutParams(layoutParams);
                try {
                    // addi must be JSON with numeric Latitude and Longitude and a string Desc. If
                    // parsing fails, the exception is printed and the bubble stays empty because
                    // it was cleared above.
                    JSONObject mapJson = new JSONObject(bean.addi);
                    String Latitude = mapJson.getDouble("Latitude") + "";
                    String Longitude = mapJson.getDouble("Longitude") + "";
                    String Desc = mapJson.getString("Desc") + "";
                    // The static map takes "longitude,latitude" in that order, a "300*200" size
                    // and 15 as its last argument.
                    String url = DialogUtils.getStaticMapUrl(Longitude + "," + Latitude, "300*200", 15);
                    Glide.with(context).load(url)
                            .fitCenter()
                            .placeholder(R.color.random_1)
                            .into(mapImage);
                    tvAddress.setText(Desc);
                    messageLayout.addView(bean.addBg(mapLayout, layoutParams.width, layoutParams.height));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
