/*
 * Paged request with int pageNum and numPerPage and a String parmName.
 */
package com.calnelia.dcw.bean.main;

public class SVMusicRequestBean {

    /**
     * pageNum : 1
     * numPerPage : 15
     * parmName : 占位
     */

    public int pageNum;
    public int numPerPage;
    public String parmName;
}
