/*
 * Shows one cash red pack with the same flow as the experience detail screen. initData reads the
 * intent extras, opens a loading dialog, sets the title, builds the list header and requests the
 * detail. The success callback then fills the header, the claim list and the claimed/limit count.
 * Amounts come from the amount field instead of exp, and showOptions also weighs the status and
 * the intent's own entry before building the restriction dialog.
 */
package com.meltadex.ucar.ui.chat.redpack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.RedPackFindInfor;
import com.meltadex.ucar.model.chat.RedPackDetail;
import com.meltadex.ucar.model.chat.RedPackOption;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RedPackDetailAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.RedPackOptionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OthersGetRedPackActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.fl_back)
	FrameLayout mFlBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.listView)
	ListView mListView;


	private String redId;
	/**
	 * With tag "qiang", showDetail reads the intent's serialized entry into redPackInfo, which
	 * showOptions later consults. groupId only feeds the club image lookup.
	 */
	private String tag, groupId;

	private View headerView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView commentView;
	private TextView moneyView;
	private TextView tipsView;
	private FrameLayout tipsLayout1;
	private FrameLayout tipsLayout2;
	private TextView findedCountView;
	private TextView moneyNoOptionView;
	private LinearLayout noRedPackLayout;
	private LinearLayout moneyTipsLayout;
	private List<RedPackFindInfor> redPackList;
	private RedPackDetailAdapter adapter;
	private LoadingDialog loadingDialog;
	/**
	 * Stays null when no restriction exists, or when showOptions takes the branch that hides the
	 * tip frame.
	 */
	private RedPackOptionDialog optionDialog;
	/**
	 * Non-null only after the "qiang" path of showDetail. That path runs before the status block,
	 * so showOptions sees it in the same call.
	 */
	private RedPackFindInfor redPackInfo;


	@Override
	public void initData(Bundle savedInstanceState) {
		redId = getIntent().getStringExtra("redId");
		groupId = getIntent().getStringExtra("groupId");
		tag = getIntent().getStringExtra("tag");
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		loadingDialog.setMessage("努力抢钱中...");
		mTvTitle.setText("现金红包");
		redPackList = new ArrayList<>();
		// The header must exist before the request starts, since the callback writes into its
		// views.
		clearSemiTransparentStatusBar();
		readScreenSize();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_others_red_pack;
	}


	//获取群对应的车友会resid
	private String getClubResId(String groupId) {
		// Returns the resid of the first club whose clubid equals groupId after
		// DialogUtils.toClubId, or an empty string when none matches.
		for (ClubBean clubModel : session.getClubs()) {
			if (clubModel.clubid.equals(DialogUtils.toClubId(groupId))) {
				return clubModel.resid;
			}
		}
		return "";
	}

	private void showDetail(RedPackDetail data) {
		// One Gson instance is shared by every showOptions call in this pass.
		Gson gson = new Gson();
		if (tag != null && tag.equals("qiang")) {
			tipsLayout1.setVisibility(View.GONE);
			redPackInfo = (RedPackFindInfor) getIntent().getSerializableExtra("data");
			// When both condition fields are set, the unmet-condition tip and the second tip frame
			// appear, and the amount shows below only when it is non-empty.
			if (redPackInfo.condition != null && redPackInfo.mycondition != null) {
				tipsView.setText("条件不满足");
				tipsLayout2.setVisibility(View.VISIBLE);
				noRedPackLayout.setVisibility(View.VISIBLE);
				moneyTipsLayout.setVisibility(View.GONE);
				if (redPackInfo.amount == null || redPackInfo.amount.equals("")) {
					moneyNoOptionView.setVisibility(View.GONE);
				} else {
					moneyNoOptionView.setVisibility(View.VISIBLE);
					moneyNoOptionView.setText(redPackInfo.amount);
				}
			} else {
				noRedPackLayout.setVisibility(View.GONE);
				moneyTipsLayout.setVisibility(View.VISIBLE);
				moneyView.setText(redPackInfo.amount);
			}
		} else if (tag != null && tag.equals("look")) {
			moneyView.setVisibility(View.GONE);
			tipsLayout1.setVisibility(View.GONE);
		} else {
			tipsLayout1.setVisibility(View.GONE);
		}

		// Runs after the tag block and may override it; status 3 hides the amount even if the
		// "qiang" path showed it.
		if (data.redinfo.status == 3) {
			moneyTipsLayout.setVisibility(View.GONE);
			noRedPackLayout.setVisibility(View.VISIBLE);
			tipsView.setText("红包已过期");
			tipsLayout2.setVisibility(View.GONE);
		} else if (data.redinfo.status == 2) {
			moneyTipsLayout.setVisibility(View.GONE);
			noRedPackLayout.setVisibility(View.VISIBLE);
			tipsView.setText("红包已领完");
			tipsLayout2.setVisibility(View.GONE);
			// For a fully claimed pack, a matching userid shows the user's own amount and the
			// restriction tips.
			for (RedPackFindInfor redPackItem : data.getRedpartlist()) {
				if (redPackItem.userid.equals(session.getUserId())) {
					moneyTipsLayout.setVisibility(View.VISIBLE);
					noRedPackLayout.setVisibility(View.GONE);
					moneyView.setVisibility(View.VISIBLE);
					moneyView.setText(redPackItem.amount);
					showOptions(data, gson);
					break;
				}
			}
		} else if (data.redinfo.status == -1 || data.redinfo.status == 0) {
			moneyTipsLayout.setVisibility(View.GONE);
			noRedPackLayout.setVisibility(View.VISIBLE);
			tipsView.setText("无效红包");
			tipsLayout2.setVisibility(View.GONE);
		} else {
			// Any status besides -1, 0, 2 and 3 shows restrictions and, on a userid match, the
			// amount. moneyView's visibility is not set here, so with tag "look" it stays hidden.
			showOptions(data, gson);
			for (RedPackFindInfor redPackItem : data.getRedpartlist()) {
				if (redPackItem.userid.equals(session.getUserId())) {
					moneyTipsLayout.setVisibility(View.VISIBLE);
					noRedPackLayout.setVisibility(View.GONE);
					moneyView.setText(redPackItem.amount);
					break;
				}
			}
		}

		// Only fromtype 2 counts as a club here. A value of 3, or anything other than 1, 2 or 10,
		// leaves the name and avatar as inflated.
		if (data.redinfo.fromtype == 1) {
			if (data.owner == null) {
				nameView.setText("来自xxx的红包");
			} else {
				nameView.setText("来自" + data.owner.name + "的红包");
				//加载发红包人的头像
				Glide.with(this)
						.load(DialogUtils.getThumbnailUrl(data.owner.avatar, 320))
						.fitCenter()
						.placeholder(R.color.random_1)
						.into(avatarView);
			}
		} else if (data.redinfo.fromtype == 2) {
			nameView.setText("来自车友会的红包");
			//加载车友会图片
			Glide.with(this)
					.load(DialogUtils.getThumbnailUrl(getClubResId(groupId), 320))
					.fitCenter()
					.placeholder(R.mipmap.club_bg_default)
					.into(avatarView);
		} else if (data.redinfo.fromtype == 10) {
			nameView.setText("来自车盟官方的红包");
			avatarView.setImageResource(R.mipmap.app_logo);
		}

		// A null or empty comment falls back to the default hint string.
		if (data.redinfo.comment == null || data.redinfo.comment.equals("")) {
			commentView.setText(R.string.red_pack_hint);
		} else {
			commentView.setText(data.redinfo.comment);
		}
	}


	//安排等级提示
	private void showOptions(RedPackDetail data, Gson gson) {
		// Nothing happens unless gender is non-zero or bat or level is set.
		if (data.redinfo.gender != 0 || data.redinfo.bat != null
				|| data.redinfo.level != null) {
			RedPackOption option = new RedPackOption();
			option.gender = data.redinfo.gender;
			if (data.redinfo.bat != null) {
				option.bat = data.redinfo.bat;
			}
			if (data.redinfo.level != null) {
				option.level = data.redinfo.level;
			}
			// Status 2 always shows the first tip frame, with a dialog that has no reference. For
			// other statuses with redPackInfo set, a null mycondition also shows the first frame
			// with no reference. A present mycondition instead builds the dialog with it as the
			// reference and leaves the frame as the tag block set it. Then the second tip frame
			// opens the dialog. Without redPackInfo the first frame is hidden and no dialog is
			// built.
			if (data.redinfo.status == 2) {
				tipsLayout1.setVisibility(View.VISIBLE);
				showOptionDialog(gson.toJson(option), null);
			} else {
				if (redPackInfo != null) {
					if (redPackInfo.mycondition == null) {
						tipsLayout1.setVisibility(View.VISIBLE);
						showOptionDialog(gson.toJson(option), null);
					} else {
						showOptionDialog(gson.toJson(option), redPackInfo.mycondition);
					}
				} else {
					tipsLayout1.setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Appends the entries and sets rpType to 0 on every entry. The adapter wraps this same list;
	 * it is created once and then only notified.
	 */
	private void addRedPacks(List<RedPackFindInfor> redPacks) {
		redPackList.addAll(redPacks);
		for (RedPackFindInfor rp : redPackList) {
			rp.rpType = 0;
		}
		if (adapter == null) {
			adapter = new RedPackDetailAdapter(this, redPackList);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Only constructs the dialog, replacing any earlier one; onClick shows it.
	 */
	private void showOptionDialog(String optionStr, String refStr) {
		optionDialog = new RedPackOptionDialog(
				this, R.style.MyDialogStyle, optionStr, refStr);
	}


	private void clearSemiTransparentStatusBar() {
		// The header is inflated with no parent and attached as a list header before addRedPacks
		// sets the adapter. Unlike the experience screen, this one leaves the top background as
		// the layout defines it.
		headerView = LayoutInflater.from(this)
				.inflate(R.layout.head_view_red_pack_detail, null);
		avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		commentView = (TextView) headerView.findViewById(R.id.comment);
		moneyView = (TextView) headerView.findViewById(R.id.tv_money);
		tipsView = (TextView) headerView.findViewById(R.id.tv_tips);
		tipsLayout1 = (FrameLayout) headerView.findViewById(R.id.fl_tips_1);
		tipsLayout2 = (FrameLayout) headerView.findViewById(R.id.fl_tips_2);
		findedCountView = (TextView) headerView.findViewById(R.id.tv_finded_count);
		moneyTipsLayout = (LinearLayout) headerView.findViewById(R.id.ll_money_tips);
		noRedPackLayout = (LinearLayout) headerView.findViewById(R.id.ll_no_red_pack);
		moneyNoOptionView = (TextView) headerView.findViewById(R.id.tv_money_no_option);
		mListView.addHeaderView(headerView);
		mFlBack.setOnClickListener(this);
		tipsLayout1.setOnClickListener(this);
		tipsLayout2.setOnClickListener(this);
	}


	//请求红包详情
	private void readScreenSize() {
		// The response passes through ResultExtractor and SchedulerTransformer, and onSuccess
		// casts it to RedPackDetail.
		api.getRedPackDetail(redId)
				.map(new ApiClient.ResultExtractor())
				.compose(new ApiClient.SchedulerTransformer())
				.subscribe(new CallbackSubscriber(new ResultCallback() {
					public void onDetailLoaded(RedPackDetail data) {
						loadingDialog.dismiss();
						showDetail(data);
						addRedPacks(data.getRedpartlist());
						// Example: five entries and a limit of 8 show 已领取5/8个.
						findedCountView.setText("已领取" + data.getRedpartlist().size() +
								"/" + data.redinfo.limit + "个");
					}

					@Override
					public void onSuccess(Object data) {
						onDetailLoaded((RedPackDetail) data);
					}

					@Override
					public void onFailure(Throwable error) {
						// On failure only the loading dialog closes; the header keeps its inflated
						// content and the list stays empty.
						loadingDialog.dismiss();
					}
				}));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fl_back:
				finish();
				break;
			// Both tip frames open the same optionDialog, built by the last showOptionDialog call.
			case R.id.fl_tips_1:
				DialogUtils.show(optionDialog);
				break;
			case R.id.fl_tips_2:
				DialogUtils.show(optionDialog);
				break;
		}
	}
}
