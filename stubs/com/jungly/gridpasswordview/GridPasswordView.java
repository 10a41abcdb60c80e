// Stand-in for GridPasswordView (not on Maven Central): a small working replacement, called members
// only. A numeric password field of six digits that reports each change and the finished entry.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Told of each change and of a complete entry. Callers implement either onTextChanged /
     * onInputFinish or the same two under their obfuscated names a / b; each pair answers for the
     * other.
     */
    public interface OnPasswordChangedListener {
        default void onTextChanged(String psw) {
            a(psw);
        }

        default void onInputFinish(String psw) {
            b(psw);
        }

        /** onTextChanged under its obfuscated name. */
        default void a(String psw) {
        }

        /** onInputFinish under its obfuscated name. */
        default void b(String psw) {
        }
    }

    /** OnPasswordChangedListener under its obfuscated name. */
    public interface a_2 extends OnPasswordChangedListener {
    }

    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String psw = s.toString();
                listener.onTextChanged(psw);
                if (psw.length() == PASSWORD_LENGTH) {
                    listener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    /** clearPassword under its obfuscated name. */
    public void a() {
        clearPassword();
    }
}
