/*
 * Shows three option texts supplied by the caller plus a cancel entry, and can draw one option in
 * red. The constructor stores the texts, the number of the option to highlight and the listener.
 * onCreate inflates the layout, binds the views, applies the color and texts, forces the separator
 * and second option to be visible, and routes all four clicks to the listener. The dialog neither
 * dismisses nor interprets clicks itself; the listener gets the view and tells options apart by
 * id.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class OptionDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.tv_option_1)
	TextView mTvOption1;
	@BindView(R.id.tv_option_2)
	TextView mTvOption2;
	@BindView(R.id.tv_option_3)
	TextView mTvOption3;
	@BindView(R.id.view_line)
	View mLine;
	@BindView(R.id.tv_cancel)
	TextView mTvCancel;
	
	private DialogClickListener listener;
	private String option1Text;
	private String option2Text;
	private String option3Text;
	private int highlightedOption;
	private Context context;
	
	public OptionDialog(Context context, int themeResId, String option1Text, String option2Text, String option3Text, int highlightedOption, DialogClickListener listener) {
		super(context, themeResId);
		this.context = context;
		this.listener = listener;
		this.option1Text = option1Text;
		this.option2Text = option2Text;
		this.option3Text = option3Text;
		this.highlightedOption = highlightedOption;
	}
	
	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_take_photo);
		ButterKnife.bind(this);
		
		// Only 1, 2 and 3 select a view; any other value, 0 for instance, leaves all three in the
		// layout's own color.
		if (highlightedOption == 1) {
			mTvOption1.setTextColor(context.getResources().getColor(R.color.delete_red));
		} else if (highlightedOption == 2) {
			mTvOption2.setTextColor(context.getResources().getColor(R.color.delete_red));
		} else if (highlightedOption == 3) {
			mTvOption3.setTextColor(context.getResources().getColor(R.color.delete_red));
		}
		
		mTvOption1.setText(option1Text);
		mTvOption2.setText(option2Text);
		mTvOption3.setText(option3Text);
		
		// Both views are made visible on every creation, so a layout that hides the second option
		// by default still shows it here.
		mLine.setVisibility(View.VISIBLE);
		mTvOption2.setVisibility(View.VISIBLE);
		
		mTvOption1.setOnClickListener(this);
		mTvOption2.setOnClickListener(this);
		mTvOption3.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
	}
}
