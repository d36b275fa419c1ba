/*
 * Paged request body: page number, page size and one parameter id.
 */
package com.calnelia.dcw.bean.main;

public class RequestJsonBean {

    public int pageNum;
    public int numPerPage;
    public String paramId;
}
