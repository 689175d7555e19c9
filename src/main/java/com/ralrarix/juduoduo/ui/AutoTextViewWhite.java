package com.ralrarix.juduoduo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 白字的滚动提示（可多行）：next() 之后的 setText 让新文字自下而上滚入；setTextColor 对两个
 * 子 TextView 都生效。
 */
public class AutoTextViewWhite extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private int textColor = Color.WHITE;

    public AutoTextViewWhite(Context context) {
        this(context, null);
    }

    public AutoTextViewWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(12);
        textView.setTextColor(textColor);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void next() {
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
