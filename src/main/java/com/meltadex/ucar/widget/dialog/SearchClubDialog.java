/*
 * Shows a dialog with a single input field. onCreate applies the title, the hint and a numeric or
 * text input type given at construction. It then makes the cancel and search areas report taps to
 * the SearchListener. Both areas call the same callback with the tapped view and the trimmed text,
 * so the listener tells cancel from search by the view.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class SearchClubDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.et_club_number)
    public EditText mEtClubNum;

    @BindView(R.id.rl_cancel)
    RelativeLayout mRlCancel;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    private Context context;
    private String title;
    private SearchListener searchListener;
    private String hint;
    private boolean numberOnly;
    private String sureText;

    /**
     * The numberOnly flag comes before the theme id in the argument order.
     */
    public SearchClubDialog(Context context, boolean numberOnly, int themeResId,String title,String hint, SearchListener listener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.searchListener = listener;
        this.hint=hint;
        this.numberOnly=numberOnly;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_club);
        ButterKnife.bind(this);
        mTvTitle.setText(title);
        mEtClubNum.setHint(hint);
        if(numberOnly){
            // TYPE_CLASS_NUMBER gives a numeric keyboard; otherwise plain text input is used.
            mEtClubNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            mEtClubNum.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The confirm label keeps the layout's text unless sureText holds a value.
        if(sureText!=null){
            mTvSure.setText(sureText);
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        mRlCancel.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are trimmed, so "  123 " arrives as "123". The dialog does
        // not dismiss itself, and the listener must be non-null.
        searchListener.onSearch(v, mEtClubNum.getText().toString().trim());
    }

    public interface SearchListener {
        void onSearch(View v, String str);
    }
}
