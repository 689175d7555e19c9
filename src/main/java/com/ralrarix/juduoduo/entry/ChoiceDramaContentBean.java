package com.ralrarix.juduoduo.entry;

/**
 * 选集面板中的一集：集号和是否为正在播放的一集。
 */
public class ChoiceDramaContentBean {
    public int index;
    public boolean isSelect;

    public ChoiceDramaContentBean(int index, boolean isSelect) {
        this.index = index;
        this.isSelect = isSelect;
    }

    public int getIndex() {
        return index;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
