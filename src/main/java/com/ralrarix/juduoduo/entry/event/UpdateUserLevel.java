/*
 * Carries one integer flag that the constructor sets and setValueFlag can overwrite afterwards.
 */
package com.ralrarix.juduoduo.entry.event;

public class UpdateUserLevel {
    public int valueFlag;

    public UpdateUserLevel(int valueFlag){
        this.valueFlag=valueFlag;
    }

    public int getValueFlag() {
        return valueFlag;
    }

    public void setValueFlag(int valueFlag) {
        this.valueFlag = valueFlag;
    }
}
