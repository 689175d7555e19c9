package com.ralrarix.juduoduo.entry;

/**
 * 解锁后服务器返回的已解锁集数（不含免费集）。
 */
public class ModifyUnlockBean {
    private int unlockNum;

    public int getUnlockNum() {
        return unlockNum;
    }
}
