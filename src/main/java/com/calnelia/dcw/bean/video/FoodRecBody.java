/*
 * Paged request of a type string plus a page number and a per-page count as ints.
 */
package com.calnelia.dcw.bean.video;

public class FoodRecBody {

    /**
     * type : string
     * pageNum : 0
     * numPerPage : 0
     */

    public String type;

    public int pageNum;
    public int numPerPage;
}
