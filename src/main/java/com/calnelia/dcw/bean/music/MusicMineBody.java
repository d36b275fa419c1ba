/*
 * Paged request with only a page number and page size, 1 and 10 in the sample.
 */
package com.calnelia.dcw.bean.music;

public class MusicMineBody {

    /**
     * numPerPage : 10
     * pageNum : 1
     */

    public int numPerPage;
    public int pageNum;
}
