/*
 * String constants for project status values; the pager fragment and CloudProAdapter compare
 * status strings against them to choose tabs and the progress display.
 */
package com.calnelia.dcw.view.crowd.cloud;

public interface ProjectStatus {

    String PRE_HOT = "PRE_HOT";

    //预购中
    String ON_PRE_SALE = "ON_PRE_SALE";

    // 预售失败
    String PRE_SALE_FAIL = "PRE_SALE_FAIL";

    // 生产中
    String IN_PRODUCE = "IN_PRODUCE";

    //  入库中
    String IN_REPO = "IN_REPO";

    // 已收购
    String SUCCESS = "SUCCESS";

    // 售卖中
    String ON_SALE = "ON_SALE";

}
