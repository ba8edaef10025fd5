/*
 * Builds a dialog from a layout through a Builder. The Builder inflates the view and wires clicks
 * and texts on it, then build() hands its settings to the constructor, which applies them to the
 * Dialog. view() must come before addViewOnclick, settext and build, because those use the
 * inflated view; without it they meet a null view.
 */
package com.zalvotra.edu.teacher.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog made from a layout: Builder(context).view(layout).style(theme).gravity(where)
 * .cancelable(..).cancelTouchout(..).addViewOnclick(id, listener).settext(text, id).build().
 */
public class DialogUtils extends Dialog {

    private DialogUtils(Builder b) {
        // The theme must go to the Dialog constructor; style 0 lets Dialog pick its default theme.
        super(b.context, b.style);
        setContentView(b.view);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.cancelTouchout);
        // Gravity and size go on the window after setContentView. The check skips them when there
        // is no window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(b.gravity);
            // Stretches the dialog across the full width, with a height that fits its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private int style;
        /**
         * By default the dialog is centred and can be cancelled by Back or by a touch outside.
         */
        private int gravity = android.view.Gravity.CENTER;
        private boolean cancelable = true;
        private boolean cancelTouchout = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // The id must exist in the inflated layout, or findViewById returns null and this
            // throws.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder settext(CharSequence text, int viewId) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public DialogUtils build() {
            return new DialogUtils(this);
        }
    }
}
