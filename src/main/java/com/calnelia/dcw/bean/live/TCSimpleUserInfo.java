/*
 * Holds six public string fields set together; the only constructor takes all six, so there is no
 * no-argument way to create one.
 */
package com.calnelia.dcw.bean.live;

public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String level;
    public String levelName;
    public String msg;
    public String type;

    public TCSimpleUserInfo(String userid, String nickname, String level, String levelName, String msg, String type) {
        this.userid = userid;
        this.nickname = nickname;
        this.level = level;
        this.levelName = levelName;
        this.msg = msg;
        this.type = type;
    }
}
