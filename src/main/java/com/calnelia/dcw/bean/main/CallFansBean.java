/*
 * Holds a total and a list of followed-user entries; only the entry class implements Serializable,
 * so entries can be serialized but the wrapper cannot.
 */
package com.calnelia.dcw.bean.main;

import java.io.Serializable;
import java.util.List;

public class CallFansBean {
    public int total;
    public List<CallFansItemBean> list;

    public static class CallFansItemBean implements Serializable {
        public String attentionUserId;
        public String attentionNickName;
        public String attentionHeadImg;
        public String attentionIntroduce;
    }
}
