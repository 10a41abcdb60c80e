/*
 * Shows a one-column picker over a list of items, with a title and submit and cancel buttons. The
 * constructor stores the title, starting position, cyclic flag, items and listener. onCreate
 * inflates the layout, binds the views and wraps the picker container in an OptionsPickerView. It
 * then applies items, position, cyclic flag and title in that order. Submit reports the picker's
 * current indices to the listener and dismisses; cancel dismisses without reporting.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class OneOptionsDialog<T> extends Dialog implements View.OnClickListener {
	@BindView(R.id.btnSubmit)
	Button mBtnSubmit;
	@BindView(R.id.btnCancel)
	Button mBtnCancel;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.optionspicker)
	View optionspicker;
	
	private OptionsSelectListener listener;
	private int selectedOption;
	private boolean cyclic;
	private ArrayList<T> items;
	private String title;
	/**
	 * Created only in onCreate; the private setters and the public setItems dereference it, so
	 * calling them before the dialog is created throws a NullPointerException.
	 */
	OptionsPickerView<T> picker;
	
	public OneOptionsDialog(Context context, int themeResId, String title, int selectedOption, boolean cyclic, ArrayList<T> items, OptionsSelectListener listener) {
		super(context, themeResId);
		this.selectedOption = selectedOption;
		this.cyclic = cyclic;
		this.items = items;
		this.title = title;
		this.listener = listener;
	}
	
	private void setCurrentPosition(int currentPosition) {
		picker.setCurrentItems(currentPosition, 0, 0);
	}
	
	private void setHeaderText(String headerText) {
		tvTitle.setText(headerText);
	}
	
	private void setCyclic(boolean cyclic) {
		picker.setCyclic(cyclic);
	}
	
	public void setItems(ArrayList<T> items) {
		// Only the first column gets data; null is passed for the second and third lists.
		picker.setPicker(items, null, null, false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				if (listener != null) {
					int[] optionsCurrentItems = picker.getCurrentItems();
					// All three values from the picker are passed on as they are, although only
					// the first column was given items. With no listener, submit still dismisses.
					listener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
				}
				this.dismiss();
				return;
			case R.id.btnCancel:
				this.dismiss();
				return;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pickerview_options);
		ButterKnife.bind(this);
		
		mBtnCancel.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		
		picker = new OptionsPickerView<T>(optionspicker);
		// Items are loaded before the position is set, so the position refers to an index in this
		// list.
		setItems(items);
		
		setCurrentPosition(selectedOption);
		setCyclic(cyclic);
		setHeaderText(title);
	}
	
	//选中回调
	public interface OptionsSelectListener {
		void onOptionsSelected(int options1, int option2, int options3);
	}
}
