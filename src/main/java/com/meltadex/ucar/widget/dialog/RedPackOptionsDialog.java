/*
 * Shows a picker dialog for red-packet conditions built on OptionsPickerView. The constructor only
 * stores the option lists, flags and listeners. onCreate inflates the layout, creates the picker
 * on the bound container, then applies data, starting position, cyclic mode and title in that
 * order. Confirm reports the three selected indices to OnOptionsSelectedListener, and the normal
 * or delete button reports the tapped view to OnButtonClickListener. Each of the four buttons
 * closes the dialog.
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
import com.meltadex.ucar.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class RedPackOptionsDialog<T> extends Dialog implements View.OnClickListener{

    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.tvNormal)
    TextView mTvNormal;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.optionspicker)
    View optionspicker;
    /**
     * Created in onCreate, so the private setters and setPicker work only after the dialog has
     * been created; before that picker is null.
     */
    OptionsPickerView<T> picker;

    private int initialPosition;
    private OnOptionsSelectedListener selectListener;
    private OnButtonClickListener clickListener;
    private String title;
    private boolean cyclic;
    private boolean linkage;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean deleteMode;

    public RedPackOptionsDialog(Context context, int themeResId,String title,boolean deleteMode,int initialPosition,boolean cyclic,
                                boolean linkage, ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3                ,OnOptionsSelectedListener selectListener,OnButtonClickListener listener) {
        super(context, themeResId);
        this.initialPosition=initialPosition;
        this.cyclic=cyclic;
        this.linkage=linkage;
        this.options1=options1;
        this.options2=options2;
        this.options3=options3;
        this.title=title;
        this.deleteMode=deleteMode;
        this.selectListener=selectListener;
        this.clickListener=listener;

    }

    private void setFirstPosition(int position){
        // Moves only the first wheel; the other two are reset to index 0.
        picker.setCurrentItems(position,0,0);
    }
    private void setTitleText(String title){
        tvTitle.setText(title);
    }
    private void setCyclic(boolean cyclic){
        picker.setCyclic(cyclic);
    }

    private void setSecondPosition(int position) {
        // Selects the index on the second wheel, while the first and third go to 0.
        picker.setCurrentItems(0,position,0);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        picker.setPicker(options1,options2,options3,linkage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                this.dismiss();
                break;
            case R.id.tvNormal:
                // clickListener is used without a null check, so it must be supplied whenever the
                // normal or delete button can be shown.
                clickListener.onButtonClick(v);
                this.dismiss();
                break;
            case R.id.tvDelete:
                clickListener.onButtonClick(v);
                this.dismiss();
                break;
            case R.id.tvSure:
                // The confirm listener is optional; without one, the tap just closes the dialog.
                if (selectListener != null) {
                    int[] optionsCurrentItems = picker.getCurrentItems();
                    selectListener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pack_condition_pickerview);
        ButterKnife.bind(this);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvNormal.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        // Exactly one of the delete and normal buttons is visible, chosen by deleteMode.
        if(deleteMode){
            mTvDelete.setVisibility(View.VISIBLE);
            mTvNormal.setVisibility(View.GONE);
        }else {
            mTvDelete.setVisibility(View.GONE);
            mTvNormal.setVisibility(View.VISIBLE);
        }

        picker=new OptionsPickerView<>(optionspicker);

        setPicker(options1,options2,options3,linkage);
        // With linkage the starting index goes to the first wheel; without it, to the second. For
        // example, initialPosition 3 without linkage gives current items (0,3,0).
        if(linkage){
            setFirstPosition(initialPosition);
        }else {
            setSecondPosition(initialPosition);
        }
        setCyclic(cyclic);
        setTitleText(title);

    }


    public interface OnOptionsSelectedListener {
        void onOptionsSelected(int options1, int option2, int options3);
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }
}
