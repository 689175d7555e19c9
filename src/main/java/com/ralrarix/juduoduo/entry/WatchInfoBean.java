package com.ralrarix.juduoduo.entry;

/**
 * 一部短剧的观看信息：已解锁集数（不含免费集）和是否已追剧。
 */
public class WatchInfoBean {
    private int unlockNum;
    private boolean attention;

    public int getUnlockNum() {
        return unlockNum;
    }

    public boolean isAttention() {
        return attention;
    }
}
