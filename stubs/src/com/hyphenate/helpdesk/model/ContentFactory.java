// Stand-in for the Easemob Kefu SDK's ContentFactory (com.hyphenate.helpdesk, not served).
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class ContentFactory {

    /** Visitor details, starting from those in the given JSON ("name", "nickName") when there is one. */
    public static VisitorInfo createVisitorInfo(JSONObject content) {
        VisitorInfo info = new VisitorInfo();
        if (content != null) {
            info.name(content.optString("name", null)).nickName(content.optString("nickName", null));
        }
        return info;
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        return new QueueIdentityInfo(queueName);
    }
}
