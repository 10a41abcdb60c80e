/*
 * Shows a paged grid of shop emoticons and lets the user mark or unmark each one as a favourite,
 * keeping the session's favourite list and a map of favourites by emoid in step. initData
 * registers with EventBus, sets up the grid and its refresh and load-more listeners, builds the
 * map from the session, schedules hiding of the tips banner and fetches page 0. Each fetch turns
 * the response into FavEmotion items and passes them to showEmoticons, which replaces or extends
 * the list, marks favourites and creates the adapter on first use. Taps and EmoticonChangedEvent
 * both update the marks, the count label and the grid.
 */
package com.meltadex.ucar.ui.chat.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EmoticonChangedEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.EmojiResp;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.EmoticonAdapter;
import com.meltadex.ucar.util.ToastUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.qcloud.emoji.FavEmotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 表情库
 */
public class EmoticonLibraryActivity extends BaseActivity {

	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.tv_right) TextView mTvRight;
	@BindView(R.id.super_recycle_view) SuperRecyclerView superRecyclerView;
	@BindView(R.id.tv_tips) TextView mTvTips;

	private EmoticonAdapter adapter;
	/**
	 * Zero-based page being fetched: refresh sets it to 0, load-more adds 1, and a failed fetch
	 * steps it back.
	 */
	private int pageIndex = 0;
	private int pageSize = 30;
	/**
	 * List shared with the adapter; created in initData before any fetch and cleared only when
	 * page 0 arrives.
	 */
	private List<FavEmotion> emoticons;

	/**
	 * 收藏表情
	 */
	private void collectEmoji(String emoid) {
		// Results are ignored either way; the local mark and session list are updated before this
		// call.
		api.collectEmoji(session.getToken(), emoid)
				.map(new ApiClient.ResultExtractor())
				.compose(new ApiClient.SchedulerTransformer())
				.subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
					@Override
					public void onFailure(Throwable e) {

					}

					@Override
					public void onSuccess(Object o) {

					}
				}));
	}

	private void showEmoticons(List<FavEmotion> emoticons1) {
		// A short page ends paging: 30 items keep load-more on, 12 turn it off.
		superRecyclerView.setLoadMoreEnabled(emoticons1.size() >= pageSize);

		// Page 0 replaces the list, so a refresh does not append duplicates.
		if (pageIndex == 0) {
			emoticons.clear();
		}

		emoticons.addAll(emoticons1);

		//标记已经收藏的表情
		for (FavEmotion emotion : emoticons) {
			// Marks are only set here, never cleared.
			if (favoriteMap.containsKey(emotion.emoid)) {
				emotion.checked = 1;
			}
		}

		if (adapter == null) {
			// The adapter is built once and keeps the emoticons list itself, so later pages only
			// need notifyDataSetChanged().
			adapter = new EmoticonAdapter(this, emoticons, screenWidth, new EmoticonAdapter.EmoticonClickListener() {
				@Override
				public void onEmoticonClick(View view, int position) {
					FavEmotion emoticon = emoticons.get(position);
					// Marking adds the item to the map and to the front of the session list.
					// Unmarking removes the session's stored object, found through the map because
					// it may be a different instance from the grid item, then rebuilds the map
					// from the session list.
					if (emoticon.checked == 0) {
						emoticon.checked = 1;
						favoriteMap.put(emoticon.emoid, emoticon);
						collectEmoji("" + emoticon.emoid);
						session.getFavEmotions().emotions.add(0, emoticon);
					} else {
						emoticon.checked = 0;
						deleteEmoji("" + emoticon.emoid);
						session.getFavEmotions().emotions.remove(favoriteMap.get(emoticon.emoid));
						favoriteMap.clear();
						for (FavEmotion emotion : session.getFavEmotions().emotions) {
							favoriteMap.put(emotion.emoid, emotion);
						}
					}

					// Both branches refresh the count label and persist the session.
					initImStatusListener();
					session.save();

					adapter.notifyDataSetChanged();
				}
			});
			superRecyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		superRecyclerView.completeLoadMore();
		superRecyclerView.completeRefresh();
	}

	/**
	 * 取消表情收藏
	 */
	private void deleteEmoji(String emoid) {
		api.deleteEmoji(session.getToken(), emoid)
				.map(new ApiClient.ResultExtractor())
				.compose(new ApiClient.SchedulerTransformer())
				.subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
					@Override
					public void onFailure(Throwable e) {
						// A failed delete shows only a toast; the local unmark stays.
						ToastUtils.showToast(EmoticonLibraryActivity.this, "删除失败");
					}

					@Override
					public void onSuccess(Object o) {

					}
				}));
	}

	/**
	 * 延时隐藏提示
	 */
	private void clearSemiTransparentStatusBar() {
		// 1500 ms after start the tips banner is animated away.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				readScreenSize();
			}
		}, 1500);
	}

	private void readScreenSize() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);
		mTvTips.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE rather than INVISIBLE, so the banner stops taking layout space once its
				// animation ends.
				mTvTips.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 初始化表情列表
	 */
	private void registerCloseDialogReceiver() {
		mTvTips.setAlpha(0.95f);

		superRecyclerView.setRefreshEnabled(true);
		superRecyclerView.setLoadMoreEnabled(true);
		superRecyclerView.setRefreshProgressStyle(22);
		superRecyclerView.setLoadingMoreProgressStyle(3);
		superRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
		// Four emoticons per row.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
		superRecyclerView.setLayoutManager(layoutManager);

		superRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				pageIndex = 0;
				unregisterCloseDialogReceiver();
			}

			@Override
			public void onLoadMore() {
				pageIndex += 1;
				unregisterCloseDialogReceiver();
			}
		});
	}

	private void unregisterCloseDialogReceiver() {
		// Fetches page pageIndex of the shop. On failure the indicators stop, the page index steps
		// back and the list stays as it was.
		// Only emoid, info and resid are copied; favourite marks are applied later in
		// showEmoticons.
		api.getEmojiShop(pageIndex, pageSize)
				.map(new ApiClient.ResultExtractor())
				.compose(new ApiClient.SchedulerTransformer())
				.subscribe(new CallbackSubscriber(new ResultCallback<EmojiResp>() {
					@Override
					public void onFailure(Throwable e) {
						// The guard keeps a failed refresh at 0; a failed load of page 2 returns
						// the index to 1, so the next load-more asks for page 2 again.
						if (pageIndex > 0) {
							pageIndex -= 1;
						}
						superRecyclerView.completeLoadMore();
						superRecyclerView.completeRefresh();
					}

					@Override
					public void onSuccess(EmojiResp emojiResp) {
						List<FavEmotion> emotions = new ArrayList<FavEmotion>();
						for (EmojiBean emojiBean : emojiResp.facelist) {
							FavEmotion emotion = new FavEmotion();
							emotion.emoid = emojiBean.emoid;
							emotion.info = emojiBean.info;
							emotion.resid = emojiBean.resid;
							emotions.add(emotion);
						}
						showEmoticons(emotions);
					}
				}));
	}

	/**
	 * Keys are emoids; values come from the session list, except that a tap to mark stores the
	 * grid item itself.
	 */
	private HashMap<Integer, FavEmotion> favoriteMap = new HashMap<>();//已收藏的表情，按表情id索引
	/*
	 * 设置收藏表情数量
	 */
	private void initImStatusListener() {
		mTvRight.setText("我的表情(" + session.getFavEmotions().emotions.size() + ")");
	}

	@Override
	public void initData(Bundle arg0) {
		applyStatusBarColor();

		// Registered here and unregistered in onDestroy, so onEventRevceived receives
		// EmoticonChangedEvent while the screen exists.
		EventBus.getDefault().register(this);

		// The list must exist before the first fetch, since showEmoticons clears and fills it.
		emoticons = new ArrayList<>();
		registerCloseDialogReceiver();

		mTvTitle.setText("表情库");
		mTvRight.setVisibility(View.VISIBLE);
		// With no stored favourites the label shows 0 and the map stays empty.
		if (session.getFavEmotions() != null && session.getFavEmotions().emotions.size() > 0) {
			mTvRight.setText("我的表情(" + session.getFavEmotions().emotions.size() + ")");

			for (FavEmotion emotion : session.getFavEmotions().emotions) {
				favoriteMap.put(emotion.emoid, emotion);
			}
		} else {
			mTvRight.setText("我的表情(0)");
		}

		// The banner timer starts before page 0 is requested.
		clearSemiTransparentStatusBar();
		unregisterCloseDialogReceiver();
	}

	@OnClick(R.id.fl_right)
	public void myEmotion() {
		startActivity(new Intent(this, MyEmoticonActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventRevceived(EmoticonChangedEvent emoticon) {
		// Rebuilds the map from the session list, then re-derives each grid item's mark from it.
		initImStatusListener();

		favoriteMap.clear();
		for (FavEmotion emotion1 : session.getFavEmotions().emotions) {
			favoriteMap.put(emotion1.emoid, emotion1);
		}
		if (session.getFavEmotions().emotions.size() > 0) {
			for (FavEmotion emotion : emoticons) {
				// For grid emoid 5 and session emoids [3, 5]: item 3 fails to match, so both flags
				// drop to 0; then 5 matches, the grid item is marked and the loop stops.
				for (FavEmotion emotion1 : session.getFavEmotions().emotions) {
					if (emotion.emoid == emotion1.emoid) {
						emotion.checked = 1;
						favoriteMap.put(emotion.emoid, emotion1);
						break;
					} else {
						emotion1.checked = 0;
						emotion.checked = 0;
					}
				}
			}
			// Re-marks every grid item whose emoid is in the rebuilt map, whatever the pass above
			// left.
			for (FavEmotion emotion : emoticons) {
				if (favoriteMap.containsKey(emotion.emoid)) {
					emotion.checked = 1;
				}
			}
		} else {
			// An empty session list clears every mark.
			for (FavEmotion emotion : emoticons) {
				emotion.checked = 0;
			}
		}

		// The adapter is null until the first page has arrived.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@OnClick(R.id.fl_back)
	public void back() {
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_emoticon_library;
	}
}
