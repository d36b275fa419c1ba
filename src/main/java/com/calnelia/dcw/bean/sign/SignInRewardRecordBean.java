package com.calnelia.dcw.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * 签到奖品记录bean
 */
public class SignInRewardRecordBean {

    /**
     * Paging fields; countResultMap is a String here but an Object in SpellGroupMemberInfo.
     */
    public int beginPageIndex;

    public String countResultMap;

    public int numPerPage;

    public int currentPage;

    public int pageCount;

    public int endPageIndex;

    public int totalCount;

    public List<RecordItemBean> recordList;

    /**
     * Serializable, and every field of the item and its address is a String, long, boolean or that
     * address bean, so a whole record can be serialized.
     */
    public static class RecordItemBean implements Serializable {

        public String rewardStatus;// 领奖状态

        public String rewardPlace;// 奖励来源

        public String rewardValue;

        public String userId;

        public String rewardType;// 奖励类型

        public long rewardTime;// 奖励时间

        public String rewardName;// 奖励名字

        public String taskName;// 任务名字

        public String userRewardId;// 奖品id 唯一标示

        /**
         * A String code, so compare it with "1", "2" or "3" as text.
         */
        public String hasAddress;// 是否有地址 1 无 2 有 3 非实体

        /**
         * A boolean, unlike the String status codes above.
         */
        public boolean commodity;// 是否是商品，true 商品 false 其他

        public SignInAddressBean address;

        public static class SignInAddressBean implements Serializable {

            /**
             * Each place comes as a pair: area/areaName, city/cityName, province/provinceName and
             * village/villageName.
             */
            public String area;// 区域

            public String province;// 省份

            public String receiveName;// 收货人名字

            public String remark;// 备注

            public String type;// 类型

            public long updateTime;// 更新时间

            public String userId;// 用户id

            public String userSex;// 性别

            public String areaName;// 区域名

            public String cityName;// 城市名

            public String city;// 城市

            public String receivePhone;// 收货人手机号

            public long createTime;// 创建时间

            public String village;// 乡镇

            public String villageName;// 乡镇名

            public String id;

            public String provinceName;// 省份名字

            public int version;

            public String address;// 所在地区

        }
    }
}
