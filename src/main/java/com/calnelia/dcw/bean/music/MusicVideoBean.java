/*
 * Paged request for the videos of one music id, with page number and page size.
 */
package com.calnelia.dcw.bean.music;

public class MusicVideoBean {

    /**
     * musicId : 12312314
     * numPerPage : 10
     * pageNum : 1
     */

    public String musicId;
    public int numPerPage;
    public int pageNum;
}
