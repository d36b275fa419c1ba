/*
 * Plain holder with a count, forkPeople, and a flag, forkStatus; a new instance starts at 0 and
 * false.
 */
package com.calnelia.dcw.bean.seckill;

public class AddAttention {

    public int forkPeople;
    public boolean forkStatus;
}
