/*
 * Carries an anchor's id, name, stream address and avatar between Android components as a
 * Parcelable; CREATOR rebuilds instances by reading the four strings back in the order
 * writeToParcel wrote them.
 */
package com.calnelia.dcw.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorInfo implements Parcelable {
  public String userID;
  public String userName;
  public String accelerateURL;
  public String userAvatar;

  public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
    @Override
    public AnchorInfo createFromParcel(Parcel in) {
      return new AnchorInfo(in);
    }

    @Override
    public AnchorInfo[] newArray(int size) {
      return new AnchorInfo[size];
    }
  };

  /**
   * Reads must match writeToParcel exactly: userID, userName, accelerateURL, userAvatar;
   * reordering either side shifts values into the wrong fields.
   */
  protected AnchorInfo(Parcel in) {
    userID = in.readString();
    userName = in.readString();
    accelerateURL = in.readString();
    userAvatar = in.readString();
  }


  public AnchorInfo() {
  }

  /**
   * This signature takes userAvatar before accelerateURL, the reverse of the parcel order.
   */
  public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
    this.userID = userID;
    this.userName = userName;
    this.userAvatar = userAvatar;
    this.accelerateURL = accelerateURL;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(userID);
    dest.writeString(userName);
    dest.writeString(accelerateURL);
    dest.writeString(userAvatar);
  }

  @Override
  public int hashCode() {
    // userID must be non-null here, or hashing throws NullPointerException.
    return userID.hashCode();
  }

  @Override
  public String toString() {
    return "AnchorInfo{" +
        "userID='" + userID + '\'' +
        ", userName='" + userName + '\'' +
        ", accelerateURL='" + accelerateURL + '\'' +
        ", userAvatar='" + userAvatar + '\'' +
        '}';
  }
}
