/*
 * Six-box code entry. A transparent EditText with no cursor lies over a row of six equal-width
 * TextViews and takes all the typing. Every text change redraws the boxes, one character per box.
 * The same change also tells an optional listener whether the code is complete, and getEditContent
 * reads the typed text back from the hidden field.
 */
package com.garmerel.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 6位验证码/邀请码输入框：隐藏的EditText接收输入，逐位显示在6个格子里
 */
public class VerifyCodeView extends RelativeLayout {
    private static final int MAX = 6;

    private EditText editText;
    /**
     * One box per allowed character, indexed left to right and filled in the constructor.
     */
    private TextView[] textViews = new TextView[MAX];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(Color.parseColor("#301B57"));
            textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            // Zero width with weight 1 splits the row evenly among the six boxes. The margin of 6
            // is in raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(6, 0, 6, 0);
            boxLayout.addView(textView, params);
            textViews[i] = textView;
        }
        // Added first, so the EditText added later is drawn on top and receives the touches.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background hide the real input, but the field stays focusable under
        // the user's tap.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setSingleLine();
        // LengthFilter stops input at six characters, so the text never outruns the boxes and a
        // full code is exactly MAX long.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions and calls to setText.
                showContent(s.toString());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Box i shows character i or is cleared; for example, "12" fills the first two boxes and
     * blanks the other four.
     */
    private void showContent(String content) {
        for (int i = 0; i < MAX; i++) {
            textViews[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        // The boxes are redrawn even when no listener is set; only the callback is skipped.
        if (inputCompleteListener == null) {
            return;
        }
        // Any length below six, including each step while the code is still being typed, calls
        // deleteContent.
        if (content.length() == MAX) {
            inputCompleteListener.inputComplete();
        } else {
            inputCompleteListener.deleteContent();
        }
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {

        void inputComplete();

        void deleteContent();
    }
}
