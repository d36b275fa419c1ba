/*
 * Models one page of followed anchors: long paging counters, an empty count map, and entries each
 * giving an anchor's id, avatar, room number, user id and name as strings.
 */
package com.calnelia.dcw.bean.live;

import java.util.List;

/**
 * 关注的主播列表
 */
public class AttentionAnchorListInfo {


    /**
     * beginPageIndex : 0
     * countResultMap : {"mapKey":{},"mapValue":{}}
     * currentPage : 1
     * endPageIndex : 1
     * numPerPage : 10
     * pageCount : 1
     * skipCount : true
     * totalCount : 4
     */

    public long beginPageIndex;
    public CountResultMapEntity countResultMap;
    public long currentPage;
    public long endPageIndex;
    public long numPerPage;
    public long pageCount;
    /**
     * skipCount is a primitive, so it reads false when not supplied.
     */
    public boolean skipCount;
    public long totalCount;
    public List<RecordListEntity> recordList;

    /**
     * Both nested map types declare no fields, so only the presence of mapKey and mapValue
     * survives.
     */
    public static class CountResultMapEntity {
        public MapKeyEntity mapKey;
        public MapValueEntity mapValue;

        public static class MapKeyEntity {
        }

        public static class MapValueEntity {
        }
    }

    public static class RecordListEntity {
        /**
         * anchorId : 0
         * headImg :
         * roomNumber : eef72e38aad541d394d07b6029ae1720
         * userId : 1
         * userName :
         */

        public String anchorId;
        public String headImg;
        public String roomNumber;
        public String userId;
        public String userName;
    }
}
