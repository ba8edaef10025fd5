/*
 * Shows a clear icon in the end slot whenever the text is not empty. A tap that lifts within the
 * icon's width from the end padding empties the text. A text watcher toggles the icon, and
 * onTouchEvent checks whether the icon is showing before it clears anything.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zalvotra.edu.teacher.R;

/** An edit box with a clear mark at its end while it holds text; tapping the mark empties it. */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the standard edit-text style so the box looks like a plain EditText.
        super(context, attrs, android.R.attr.editTextStyle);
        clear = ContextCompat.getDrawable(context, R.drawable.ic_delete);
        // setCompoundDrawablesRelative uses the drawable's own bounds, so they must be set or the
        // icon draws at zero size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "a" shows the icon; deleting back to "" hides it.
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean shown) {
        Drawable[] d = getCompoundDrawablesRelative();
        // Only the end slot changes; the start, top and bottom drawables are kept.
        setCompoundDrawablesRelative(d[0], d[1], shown ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is measured from the right edge of the view: x must be at least width -
        // paddingEnd - icon width.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingEnd() - clear.getIntrinsicWidth()) {
            setText("");
            // The tap is consumed, so it does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
