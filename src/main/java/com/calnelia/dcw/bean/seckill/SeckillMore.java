/*
 * One page of SeckillItem rows with its paging counters. The counters are ints and read 0 when
 * unset.
 */
package com.calnelia.dcw.bean.seckill;

import java.util.List;

public class SeckillMore {

    public int beginPageIndex;
    /**
     * Object-typed, so its shape is not fixed here.
     */
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<SeckillItem> recordList;

}
