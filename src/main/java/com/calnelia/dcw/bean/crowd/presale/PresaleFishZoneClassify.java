/*
 * Holds a list of commodity type entries, each pairing a name with an id.
 */
package com.calnelia.dcw.bean.crowd.presale;

import java.util.List;

public class PresaleFishZoneClassify {
    public List<RecordListBean> recordList;
    public static class RecordListBean {
        public String commodityTypeName;
        public String commodityTypeId;
    }
}
