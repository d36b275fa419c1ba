/*
 * Coordinates held as strings, plus a page number and a per-page count as ints.
 */
package com.calnelia.dcw.bean.video;

public class ResBodyBean {
    public String longitude;
    public String latitude;
    public int pageNum;
    public int numPerPage;
}
