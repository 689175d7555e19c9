package com.ralrarix.juduoduo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换并通知监听者；setChecked 只改状态，不通知。
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#FF4A3B") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
