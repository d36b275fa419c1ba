/*
 * Holds one page of FreshGuessLikeBean records with the usual paging counters.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshTabGoodsBean {


    public int totalCount;
    public int numPerPage;
    public int currentPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public Object countResultMap;
    public List<FreshGuessLikeBean> recordList;

}
