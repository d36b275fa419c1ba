/*
 * Pairs a content string with a long time value and has no logic.
 */
package com.calnelia.dcw.bean.fresh.search;

public class FreshSearchHistory {
    public String content;
    public long time;
}
