/*
 * Holds a viewer's id, name and avatar; transferUserInfo parses the JSON in userInfo and
 * overwrites name and avatar from it.
 */
package com.calnelia.dcw.bean.live;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceInfo {
  public String userID;
  public String userName;
  public String userAvatar;
  public String userInfo;

  public void transferUserInfo(){
    try {
      JSONObject jsonObject = new JSONObject(userInfo);
      // optString gives an empty string for a missing key, replacing any earlier value.
      userName = jsonObject.optString("userName");
      userAvatar = jsonObject.optString("userAvatar");
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }
}
