// Stand-in for the Easemob Kefu SDK's VisitorInfo (com.hyphenate.helpdesk, not served).
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/** Who the visitor is, shown to the agent. */
public class VisitorInfo implements Serializable {

    String name;
    String nickName;

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
