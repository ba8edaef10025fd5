/*
 * Inflates the row layout into this vertical LinearLayout and keeps references to its parts. init
 * sets the title and chooses whether the arrow and the left icon are shown. The other setters fill
 * in the icon image, the right-hand text and its colour, and the dividers. Every setter returns
 * this, so a row can be set up in one chained call.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvotra.edu.teacher.R;

/**
 * A settings row: an optional left icon, the title (tvTextContent), a right text, an optional
 * arrow, and dividers above and below.
 */
public class MyOneLineView extends LinearLayout {
    public final TextView tvTextContent;
    public final View dividerTop;
    public final View dividerBottom;
    private final ImageView ivLeftIcon;
    private final TextView tvTextRight;
    private final ImageView ivRightArrow;

    public MyOneLineView(Context context) {
        this(context, null);
    }

    public MyOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this row; this must run
        // before the findViewById lookups below, or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_one_line, this, true);
        tvTextContent = findViewById(R.id.tv_text_content);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        ivLeftIcon = findViewById(R.id.iv_left_icon);
        tvTextRight = findViewById(R.id.tv_text_right);
        ivRightArrow = findViewById(R.id.iv_right_arrow);
    }

    /**
     * The title-only form hides both the right arrow and the left icon.
     */
    public MyOneLineView init(String text) {
        return init(text, false, false);
    }

    public MyOneLineView init(String text, boolean showArrow) {
        return init(text, showArrow, false);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon or arrow takes no space; calling init again
     * resets both visibilities.
     */
    public MyOneLineView init(String text, boolean showArrow, boolean showLeftIcon) {
        tvTextContent.setText(text);
        ivRightArrow.setVisibility(showArrow ? VISIBLE : GONE);
        ivLeftIcon.setVisibility(showLeftIcon ? VISIBLE : GONE);
        return this;
    }

    /**
     * Only sets the image; the icon is shown only if init was called with showLeftIcon true.
     */
    public MyOneLineView setLeftIcon(int iconRes) {
        ivLeftIcon.setImageResource(iconRes);
        return this;
    }

    public MyOneLineView setTextRight(String text) {
        tvTextRight.setText(text);
        return this;
    }

    /**
     * Takes a colour resource id, which ContextCompat resolves to a colour; passing a raw colour
     * value instead of an id fails the resource lookup.
     */
    public MyOneLineView setTextRightColor(int colorRes) {
        tvTextRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public MyOneLineView showDivider(boolean top, boolean bottom) {
        dividerTop.setVisibility(top ? VISIBLE : GONE);
        dividerBottom.setVisibility(bottom ? VISIBLE : GONE);
        return this;
    }
}
