/*
 * Extends ScrollView so that one optional listener receives the vertical scroll offset.
 * onScrollChanged stores the new top offset in scrollHeight and passes it to the listener. On
 * ACTION_UP, onTouchEvent hands the listener the last stored offset. Touch handling is then left
 * to ScrollView.
 */
package com.ixrinor.zhongmai.module.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class APPScrollView : ScrollView {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Holds the last top offset seen by onScrollChanged. It is written only while a listener is
     * set, so it stays 0 until one is attached.
     */
    private var scrollHeight:Int  = 0

    open  interface OnScrollListener {
        fun scrollHeight(h:Int)
        fun actionUp(h:Int)
    }

        var listener:OnScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.let {
            scrollHeight = t
            listener?.scrollHeight(t)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The value reported is the offset recorded before the finger lifted, so scrolling that
        // continues after the lift is not included.
        if (event?.action == MotionEvent.ACTION_UP) {
            listener?.actionUp(scrollHeight)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Does the same as assigning listener directly, and replaces any earlier listener.
     */
    fun setOnScrollChangedCallback(listener: OnScrollListener) {
        this.listener = listener
    }
}
