package com.ralrarix.juduoduo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直进度条（0 到 100）。模式 0 自下而上填充，模式 1 自上而下填充。
 */
public class VerticalProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int currMode;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#FF4A3B"));
    }

    public void setCurrMode(int currMode) {
        this.currMode = currMode;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = w / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float filled = h * progress / 100f;
        if (currMode == 1) {
            rect.set(0, 0, w, filled);
        } else {
            rect.set(0, h - filled, w, h);
        }
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
