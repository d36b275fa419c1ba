/*
 * Immutable holder of one int count, set in the constructor.
 */
package com.calnelia.dcw.bean.video;

public class WorkNumEvent {
    private int num;
    public WorkNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
