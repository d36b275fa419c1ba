/*
 * Holds only the isRemind flag, kept as a String rather than a boolean.
 */
package com.calnelia.dcw.bean.seckill;

public class SeckillRemind {

    public String isRemind;
}
