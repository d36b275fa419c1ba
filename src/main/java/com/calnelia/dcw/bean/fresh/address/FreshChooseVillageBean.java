/*
 * Serializable model of a paged village list. freshVillageDTOList holds the paging counters and
 * the recordList of villages, and freshAreaBindingType sits beside it as a String. Every nested
 * class also implements Serializable, because Java serialization of the outer object has to write
 * each object it reaches.
 */
package com.calnelia.dcw.bean.fresh.address;

import java.io.Serializable;
import java.util.List;

public class FreshChooseVillageBean implements Serializable {

    public FreshVillageDTOListEntity freshVillageDTOList;
    public String freshAreaBindingType;

    public static class FreshVillageDTOListEntity implements Serializable {

        public long beginPageIndex;
        public CountResultMapEntity countResultMap;
        public long currentPage;
        public long endPageIndex;
        public long numPerPage;
        public long pageCount;
        public boolean skipCount;
        public long totalCount;
        public List<FreshVillageDTO> recordList;

        /**
         * A map whose key and value classes declare no fields, so serializing it keeps only
         * whether mapKey and mapValue objects are present.
         */
        public static class CountResultMapEntity implements Serializable {
            public MapKeyEntity mapKey;
            public MapValueEntity mapValue;

            public static class MapKeyEntity implements Serializable {
            }

            public static class MapValueEntity implements Serializable {
            }
        }

        /**
         * One village: every field, ids, times, counts and distance included, is a String except
         * the two coordinates, which are boxed Doubles and may be null.
         */
        public static class FreshVillageDTO implements Serializable {

            public String address;
            public String adminRoleId;
            public String area;// 区ID
            public String areaName;
            public String city;// 城市ID
            public String cityName;
            public String createTime;
            public String distance;// 距离
            public String endTime;
            public String id;
            public Double latitude;// 纬度
            public Double longitude;// 经度
            public String peopleNum;
            public String province;// 省ID
            public String provinceName;
            public String startTime;
            public String status;
            public String storeId;// 门店ID
            public String storeName;// 门店名称
            public String updateTime;
            public String version;
            public String villageName;
        }

    }
}
