package com.meltadex.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Single-line search field: the keyboard's search key (or Enter) reports a search to the listener,
 * which reads the keyword with getText().
 */
public class CustomSearchView extends EditText implements TextView.OnEditorActionListener {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener searchListener;

    public CustomSearchView(Context context) {
        super(context);
        init();
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.searchListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            if (searchListener != null) {
                searchListener.onSearchClick(this);
            }
            return true;
        }
        return false;
    }
}
