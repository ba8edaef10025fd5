/*
 * Popup with two choices that dims the host activity while shown and restores it on dismissal.
 * Tapping a choice calls the listener with a fixed code, 1 or 2, and a label, without closing the
 * popup. showPopupWindow toggles: it shows and dims when hidden and dismisses when visible.
 * showAsDropDown also dims, and the dismiss listener restores full opacity on every close.
 */
package com.zalvotra.edu.teacher.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalvotra.edu.teacher.R;

public class IdPopup extends PopupWindow {

    private Activity mActivity;

    public interface SelectListener{
        void select(int type,String name);
    }

    public IdPopup(Activity mActivity,SelectListener selectListener) {

        this.mActivity = mActivity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_select_student,null);
        setBackgroundDrawable(new ColorDrawable(00000000));
        setContentView(view);
        // Focusable, so the popup takes key input while open and the back key can close it.
        setFocusable(true);
        setTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        view.findViewById(R.id.rl_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectListener.select(1,"社会老师");
            }
        });
        view.findViewById(R.id.rl_student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListener.select(2,"在校学生");
            }
        });




    }

    /**
     * Sets the host window's alpha and dim amount to the same value: 0.7 fades the screen and 1.0
     * restores it. The dim flag is added on every call.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        lp.dimAmount = alpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void showPopupWindow(View parent, int posX, int posY) {
        // Does nothing when the activity is finishing or destroyed, since a popup cannot attach to
        // a dead window.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM,posX,posY);
            backgroundAlpha(0.7f);
        }else {
            dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        backgroundAlpha(0.7f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
