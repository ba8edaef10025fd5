// Stand-in for CBRatingBar (not served by any registry here): five stars, filled to a progress
// in percent; touching a star reports its number (1-5) and fills up to it.
package com.cb.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CBRatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private OnStarTouchListener listener;

    public interface OnStarTouchListener {
        void onStarTouch(int touchCount);
    }

    public CBRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only the View superclass here, so stars stay five, cells stay 18dp high
     * and the colours stay those in onDraw, where the library reads its star settings from XML
     * attributes.
     */
    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBRatingBar setStarProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
        return this;
    }

    public float getStarProgress() {
        return progress;
    }

    public CBRatingBar setOnStarTouchListener(OnStarTouchListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            int star = Math.max(1, Math.min(COUNT, (int) (event.getX() / (getWidth() / (float) COUNT)) + 1));
            setStarProgress(star * 100f / COUNT);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStarTouch(star);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float r = Math.min(cell, getHeight()) / 2f * 0.9f;
        float filled = progress / 100f * COUNT;
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < Math.round(filled) ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star(cell * i + cell / 2f, getHeight() / 2f, r), paint);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path p = new Path();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 2 + i * Math.PI / 5;
            float rr = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(a));
            float y = cy - (float) (rr * Math.sin(a));
            if (i == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        return p;
    }
}
