/*
 * Paged result for loading further live entries; recordList reuses
 * LiveMainBean.NoticeLiveListBean, so an extra page holds the same entry type as the main lists.
 */
package com.calnelia.dcw.bean.live.livemain;

import java.util.List;

public class LiveMainMoreBean {

    public Long totalCount;
    public Long pageCount;
    public Long currentPage;
    public Long numPerPage;
    public Long beginPageIndex;
    public Long endPageIndex;
    public boolean skipCount;

    public CountResultMapBean countResultMap;
    public List<LiveMainBean.NoticeLiveListBean> recordList;


    /**
     * MapKeyBean and MapValueBean declare no fields, so this map carries no data into the app.
     */
    public static class CountResultMapBean {

        public MapKeyBean mapKey;
        public MapValueBean mapValue;

        public static class MapKeyBean {
        }

        public static class MapValueBean {
        }
    }
}
