/*
 * Shows a list of four choices plus a cancel entry, can hide the row holding the fourth choice,
 * and marks one choice in blue. The constructor stores the visibility flag, the selected index and
 * the caller's listener. onCreate inflates the layout, binds and wires the views in initViews,
 * then colors them in applySelection. Both steps must follow setContentView because the views come
 * from that layout. Every click recolors from the stored index and then forwards the clicked view
 * to the listener.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class ListItemDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.tv_all)
	TextView mTvAll;
	@BindView(R.id.tv_only_girl)
	TextView mTvGirl;
	@BindView(R.id.tv_only_boy)
	TextView mTvBoy;
	@BindView(R.id.ll_club)
	LinearLayout mLlClub;
	@BindView(R.id.tv_only_club)
	TextView mTvClub;
	@BindView(R.id.tv_cancel)
	TextView mTvCancel;
	
	private ItemClickListener listener;
	private Context context;
	private boolean showClub;
	/**
	 * Index of the highlighted choice: 1 is mTvAll, 2 mTvGirl, 3 mTvBoy, 4 mTvClub. Any other
	 * value, such as the default 0, leaves all four grey.
	 */
	private int selectedIndex = 0;
	
	public ListItemDialog(Context context, int themeResId, boolean showClub, int selectedIndex, ItemClickListener listener) {
		super(context, themeResId);
		this.context = context;
		this.listener = listener;
		this.showClub = showClub;
		this.selectedIndex = selectedIndex;
	}
	
	private void applySelection() {
		if (showClub) {
			mLlClub.setVisibility(View.VISIBLE);
		} else {
			mLlClub.setVisibility(View.GONE);
		}
		// Every choice goes grey first, so at most one ends up blue. For example, index 3 leaves
		// mTvAll, mTvGirl and mTvClub grey and turns mTvBoy blue.
		resetTextColors();
		switch (selectedIndex) {
			case 1:
				mTvAll.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			case 2:
				mTvGirl.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			case 3:
				mTvBoy.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			case 4:
				mTvClub.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			default:
				break;
		}
	}
	
	private void initViews() {
		ButterKnife.bind(this);
		mTvAll.setOnClickListener(this);
		mTvGirl.setOnClickListener(this);
		mTvBoy.setOnClickListener(this);
		mTvClub.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
	}
	
	private void resetTextColors() {
		mTvAll.setTextColor(context.getResources().getColor(R.color.grey));
		mTvGirl.setTextColor(context.getResources().getColor(R.color.grey));
		mTvBoy.setTextColor(context.getResources().getColor(R.color.grey));
		mTvClub.setTextColor(context.getResources().getColor(R.color.grey));
	}
	
	@Override
	public void onClick(View v) {
		// The index is the one given to the constructor and is not changed here, so the same
		// choice is highlighted again before the listener runs.
		resetTextColors();
		switch (selectedIndex) {
			case 1:
				mTvAll.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			case 2:
				mTvGirl.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			case 3:
				mTvBoy.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			case 4:
				mTvClub.setTextColor(context.getResources().getColor(R.color.order_blue));
				break;
			default:
				break;
		}
		listener.onItemClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_list_item);
		initViews();
		applySelection();
	}
	
	/**
	 * Receives the clicked view, including the cancel view. The dialog never dismisses itself, so
	 * the caller tells the entries apart by id and decides what happens.
	 */
	public interface ItemClickListener {
		void onItemClick(View v);
	}
}
