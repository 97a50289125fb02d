// Stand-in for the berial TextInputLayout library: an EditText holder with a character counter.
package xyz.berial.textinputlayout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding one EditText, with a counter ("n/max", or "n" when no maximum
 * is set) shown under it while the counter is enabled. The XML attributes counterEnabled and
 * counterMaxLength set the starting state.
 */
public class TextInputLayout extends LinearLayout {

    private EditText editText;
    private TextView counterView;
    private int counterMaxLength = -1;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's layout, which also floats the EditText's hint as a label and colours
     * the counter once the text passes the maximum, this stub only adds a plain counter line under
     * the field.
     */
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        counterView = new TextView(context);
        counterView.setGravity(Gravity.END);
        counterView.setVisibility(GONE);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("counterEnabled".equals(attrs.getAttributeName(i))) {
                    counterView.setVisibility(attrs.getAttributeBooleanValue(i, false) ? VISIBLE : GONE);
                } else if ("counterMaxLength".equals(attrs.getAttributeName(i))) {
                    counterMaxLength = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCounter();
                }
            });
            super.addView(counterView, indexOfChild(editText) + 1,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            updateCounter();
        }
    }

    public void setCounterEnabled(boolean enabled) {
        counterView.setVisibility(enabled ? VISIBLE : GONE);
    }

    private void updateCounter() {
        int length = editText.getText().length();
        counterView.setText(counterMaxLength > 0 ? length + "/" + counterMaxLength : String.valueOf(length));
    }
}
