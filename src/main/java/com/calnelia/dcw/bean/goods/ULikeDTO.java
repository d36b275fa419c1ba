/*
 * Holds one page of commodity records together with the current page number, which defaults to 0.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class ULikeDTO {
    private int currentPage;
    private List<AppCommodityDTO> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<AppCommodityDTO> getRecordList() {
        return recordList;
    }
}
