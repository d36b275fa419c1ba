/*
 * Result of a location check: isInside is a yes-or-no answer for the location, provinceCityAreaDTO
 * gives its province, city and area codes with names, and openCityList lists region entries.
 */
package com.calnelia.dcw.bean.fresh.address;

import java.util.List;

public class FreshLocationIsServiceBean {

    public boolean isInside;
    public ProvinceCityAreaDTOEntity provinceCityAreaDTO;
    public List<OpenCityListEntity> openCityList;

    public static class ProvinceCityAreaDTOEntity {

        public String area;
        public String areaName;
        public String city;
        public String cityName;
        public String province;
        public String provinceName;
    }

    /**
     * One region row; all fields, ids, parent and type included, are kept as Strings.
     */
    public static class OpenCityListEntity {

        public String agencyId;
        public String createTime;
        public String id;
        public String parentId;
        public String regionId;
        public String regionName;
        public String regionType;
        public String updateTime;
        public String version;
    }
}
