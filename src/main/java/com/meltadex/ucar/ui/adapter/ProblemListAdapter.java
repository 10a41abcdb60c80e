/*
 * Renders each ProblemMainModel as an item_problem_list row through bindProblem. A row whose
 * tmanid or tuserid is non-empty and not "0" shows the responder block: avatar, name, reply status
 * and, once bestrepid is set, a like control whose icon is read from PrefsHelper. Otherwise the
 * row shows only a reply count. The row and the like area both call the same ItemClickListener2
 * with the tapped view and row index, so the listener tells them apart by view.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ProblemListAdapter extends SuperBaseAdapter<ProblemMainModel> {

    /**
     * Assigned through the application component in the constructor. It supplies the user id part
     * of the like preference key.
     */
    UserManager session;

    private Context context;
    /**
     * Only read here, through getString, to look up stored like states.
     */
    private PrefsHelper prefs;
    private ItemClickListener2 listener;

    public ProblemListAdapter(Context context, PrefsHelper prefs, List<ProblemMainModel> data, ItemClickListener2 listener) {
        super(context, data);
        CTApplication.getComponent().inject(this);
        this.context = context;
        this.prefs = prefs;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, ProblemMainModel problemMainModel) {
        return R.layout.item_problem_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProblemMainModel problemMainModel, int position) {
        bindProblem(holder, problemMainModel, position);
    }

    /**
     * 绑定问题
     *
     * @param viewHolder
     * @param data
     * @param position
     */
    private void bindProblem(BaseViewHolder viewHolder, final ProblemMainModel data, final int position) {
        viewHolder.setText(R.id.tv_sub_title, data.subtitle);
        // True when either id is non-empty and not "0". Because && binds tighter than ||, the
        // unparenthesised right-hand side still groups as a single test.
        if ((!TextUtils.isEmpty(data.tmanid) && !data.tmanid.equals("0")) ||
                !TextUtils.isEmpty(data.tuserid) && !data.tuserid.equals("0")) {
            viewHolder.setVisible(R.id.ll_engineer, true);
            TextView replyTV = viewHolder.getView(R.id.tv_reply_status);
            ImageView avatarView = viewHolder.getView(R.id.iv_avatar);
            // tmanid takes precedence when both ids are set. Its avatar and name are shown, and
            // the tuser fields are not read.
            if (!TextUtils.isEmpty(data.tmanid) && !data.tmanid.equals("0")) {
                Glide.with(context).load(DialogUtils.getImageUrl(data.tmanavatar, 30 * 3)).fitCenter().transform(new CircleTransform(context))
                        .placeholder(R.drawable.default_avatar_1).into(avatarView);
                // The name is followed by a fixed suffix, so a name "X" displays as "X的回答".
                viewHolder.setText(R.id.tv_reply, String.format("%s%s", data.tmanname, "的回答"));
            } else {
                Glide.with(context).load(DialogUtils.getImageUrl(data.tuseravatar, 30 * 3)).fitCenter()
                        .transform(new CircleTransform(context)).placeholder(R.drawable.default_avatar_1).into(avatarView);
                viewHolder.setText(R.id.tv_reply, String.format("%s%s", data.tusername, "的回答"));
            }

            // A non-empty bestrepid gives the status pill the outlined style and a text built from
            // 1 + chatcnt. Without it, the pill shows a waiting message in the content text color.
            if (!TextUtils.isEmpty(data.bestrepid)) {
                replyTV.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
                replyTV.setText(String.format("%s%s", 1 + data.chatcnt, "条技师回复"));
                replyTV.setTextColor(context.getResources().getColor(R.color.order_blue));
            } else {
                replyTV.setBackground(context.getResources().getDrawable(R.drawable.gray_stork_radius_shape));
                replyTV.setText("等待回复中...");
                replyTV.setTextColor(context.getResources().getColor(R.color.text_content_color));
            }

            if (!TextUtils.isEmpty(data.bestrepid)) {
                viewHolder.setVisible(R.id.ll_like, true);

                // The key is the user id concatenated with bestrepid, so user "7" and reply "12"
                // read key "712". A missing entry or "notvote" shows the unliked icon, and any
                // other stored value shows the liked icon.
                String likeSettings = prefs.getString(session.getUserId() + data.bestrepid, "");
                if (likeSettings.equals("") || likeSettings.equals("notvote")) {
                    viewHolder.setImageResource(R.id.iv_like, R.mipmap.btn_unlike);
                } else {
                    viewHolder.setImageResource(R.id.iv_like, R.mipmap.btn_liked);
                }
                viewHolder.setText(R.id.tv_like_cnt, String.format("%s%s", data.likecnt, "人"));
            } else {
                viewHolder.setVisible(R.id.ll_like, false);
            }

        } else {
            // With no responder, the whole block is hidden and tv_reply shows answcnt with its
            // suffix instead.
            viewHolder.setVisible(R.id.ll_engineer, false);
            viewHolder.setText(R.id.tv_reply, String.format("%s%s", data.answcnt, "位车友回复"));
        }

        viewHolder.setOnClickListener(R.id.ll_problem_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        viewHolder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same callback as the row click. Only the passed view identifies a like
                // tap.
                listener.onItemClick(v, position);
            }
        });
    }
}
