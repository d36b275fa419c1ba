/*
 * Keeps login data for later: SDK app id, user id, signature, name, avatar and level, plus cmd and
 * msg for custom messages.
 */
package com.calnelia.dcw.bean.live;

/**
 * 用户登录的时候，保存需要数据。
 */
public class LoginInfo {
  public int sdkAppID;
  public String userID;
  public String userSig;
  public String userName;
  public String userAvatar;
  public String level;
  public String levelName;
  public String cmd;//透传 自定消息的cmd
  public String msg;//透传 自定消息的msg
}
