/*
 * Draw state with a draw count, a draw link and an open flag.
 */
package com.calnelia.dcw.bean.user;

public class RewardNumBean {
    public int myDrawTimes;
    public String drawUrl;
    public boolean open;
}
