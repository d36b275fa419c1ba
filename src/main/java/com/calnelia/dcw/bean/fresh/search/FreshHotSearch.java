/*
 * Wraps a single name string, with no other state or logic.
 */
package com.calnelia.dcw.bean.fresh.search;

public class FreshHotSearch {

    public String name;
}
