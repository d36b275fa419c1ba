/*
 * Holds rule text entries and a processImg string as public fields with no methods and no
 * Serializable marker; aboRuleTextList is null until assigned.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

/**
 * 拼团规则bean
 */
public class SpellRulesBean {


    /**
     * aboRuleTextList : [{"richText":"1.一家招聘金融人才的网络平台。 ","createTime":0,"updateTime":0,"version":0,"groupKey":"","title":"","id":1,"sort":1}]
     * processImg : 图片地址
     */

    public List<AboRuleTextListEntity> aboRuleTextList;
    public String processImg;

    public static class AboRuleTextListEntity {
        /**
         * richText : 1.一家招聘金融人才的网络平台。
         * createTime : 0
         * updateTime : 0
         * version : 0
         * groupKey :
         * title :
         * id : 1
         * sort : 1
         */

        public String richText;
        public long createTime;
        public long updateTime;
        public int version;
        public String groupKey;
        public String title;
        public int id;
        /**
         * Nothing here orders the list by sort, so any ordering by this value is left to the
         * caller.
         */
        public int sort;
    }
}
