// Stand-in for the pin entry field base class: an EditText that tells its listener the text once it holds android:maxLength characters.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinField extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int length;
    private OnTextCompleteListener listener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        length = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == length) {
                    listener.onTextComplete(s.toString());
                }
            }
        });
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        this.listener = listener;
    }

    // Told the text once the pin field is full.
    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }
}
