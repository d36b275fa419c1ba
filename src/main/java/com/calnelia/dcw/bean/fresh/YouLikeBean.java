/*
 * Holds one page of a paged product list: the paging counters, plus recordList, whose entries each
 * carry a name, spec, image, barcode, slogan, ids and an original and sale price.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class YouLikeBean {

    public int beginPageIndex;
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordListBean> recordList;

    public static class RecordListBean {

        public String barcode;
        public String commodityName;
        public int freshBuyMainId;
        public int freshBuySpecId;
        public String headImg;
        public double originalPrice;
        public double salePrice;
        public String slogan;
        public String specName;
    }
}
