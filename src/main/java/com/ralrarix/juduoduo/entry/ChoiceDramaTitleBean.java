package com.ralrarix.juduoduo.entry;

/**
 * 选集面板的分组标签，例如 min 1、max 30。
 */
public class ChoiceDramaTitleBean {
    private int min;
    private int max;
    private boolean select;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
