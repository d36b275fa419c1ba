/*
 * Paged music list request: page number and size as ints, with type, name and source filters as
 * strings.
 */
package com.calnelia.dcw.bean.music;

public class MusicListBody {

    /**
     * musicType :
     * numPerPage : 10
     * pageNum : 1
     * parmName :
     * source :
     */

    public String musicType;
    public int numPerPage;
    public int pageNum;
    public String parmName;
    public String source;
}
