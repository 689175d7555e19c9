package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正在播放的跳动竖条图标。start() 开始跳动，stop() 停止并回到静止高度。
 */
public class VoicePlayingIcon extends View {
    private static final int BAR_COUNT = 4;
    private static final long FRAME_MS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public VoicePlayingIcon(Context context) {
        this(context, null);
    }

    public VoicePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stop() {
        playing = false;
        removeCallbacks(ticker);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            // 各竖条相位错开，高度在 30% 到 100% 之间起伏
            float level = playing ? (float) (0.65 + 0.35 * Math.sin((frame + i * 2) * 0.8)) : 0.3f;
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, bottom - height * level, left + barWidth, bottom, paint);
        }
    }
}
