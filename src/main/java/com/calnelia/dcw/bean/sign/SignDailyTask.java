/*
 * Nests a daily-task activity. The top level holds task rules and an ExtraActInfoEntity with
 * online-minute figures, and each task rule holds its action rules, reward entries and an
 * ExtraTaskInfoEntity. Every nested type except ExtraActInfoEntity implements Serializable, but
 * SignDailyTask itself does not, so only a task rule and what sits below it can go through Java
 * serialization on its own.
 */
package com.calnelia.dcw.bean.sign;

import java.io.Serializable;
import java.util.List;

public class SignDailyTask {

    public String actType;

    public String actName;

    public String actDesc;

    public String userId;

    public int taskCompleteNum;

    public List<DailyTaskRuleListEntity> dailyTaskRuleList;

    public ExtraActInfoEntity extraActInfo;

    public static class ExtraTaskInfoEntity implements Serializable {
        public int needMinute;

    }

    public static class ExtraActInfoEntity {

        public int onlineMinute;// 已在线时长

        public int maxNeedMinute;// 最大在线时长
    }


    /**
     * When this is serialized, its lists must be a Serializable implementation such as ArrayList,
     * and so must every element in them.
     */
    public static class DailyTaskRuleListEntity implements Serializable {

        public String taskName;

        public int sort;

        public String parentId;

        public String userId;

        public int taskId;

        public int dealine;

        /**
         * Kept as a String here, so numeric use needs parsing, while the action entity keeps
         * completeNum as an int.
         */
        public String actionCompleteNum;// 已完成

        public String actionRequireNum;

        public int isTaskComplete;

        public String prizeValue;

        public ExtraTaskInfoEntity extraTaskInfo;

        public List<DailyActRewardEntity> dailyActRewardList;

        public List<DailyTaskActionRuleListEntity> dailyTaskActionRuleList;

        public static class DailyTaskActionRuleListEntity implements Serializable {

            public String actionType;// 行为类型

            public String actionName;// 行为名称

            public String userId;

            public int sort;

            public String icon;

            public String desc;

            public String unit;

            public String actUserRole;// 角色

            public String buttonText;// 文案

            public int completeNum;// 已完成

            public String requireNumSec;// 要求浏览最大值

            public String completeNumSec;// 已完成

            /**
             * 是否完成
             */
            public int isActionComplete;

            /**
             * 要求数量
             */
            public int requireNum;

        }

        public static class DailyActRewardEntity implements Serializable {

            /**
             * Typed as Object, so whatever lands here must itself be Serializable or writing this
             * entity throws NotSerializableException; commodityStock and specName follow the same
             * rule.
             */
            public Object busId;

            public String commodityName;

            public Object commodityStock;

            public long updateTime;

            public int version;

            public String imgUrl;

            public double maxValue;

            public String commodityImg;

            public String id;

            public double minValue;

            public String unit;

            public String name;

            public String type;

            public Object specName;

            public long createTime;
        }
    }
}
