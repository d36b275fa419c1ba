/*
 * Parcelable content item with author, media, counters, like and follow state and location, moved
 * through a Parcel by the constructor and writeToParcel. A Parcel stores no field names, so both
 * must handle the same fields in the same order with the same types; a field added to one and not
 * the other, or put at a different position, shifts every later value. Counters such as browse,
 * likeNum and commentNum are Strings, so numeric use needs parsing.
 */
package com.calnelia.dcw.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InformationBean implements Parcelable {

    public String id;
    public String souce;
    public String userHeadImg;
    public String userName;
    public String userDesc;
    public String headImgUrl;
    public String addressUrl;
    public String title;
    public String subTitle;
    public String descriptionStr;
    public String effect;
    public String status;
    public String type;
    public String videoLabel;
    public String remark;
    public String indexNo;
    public String shopUrl;
    public String browse;
    public String likeNum;
    public String commentNum;
    public String shareNum;
    /**
     * version is the only int and createTime and updateTime the only longs; they go through
     * readInt/writeInt and readLong/writeLong.
     */
    public int version;
    public long createTime;
    public long updateTime;
    public String userPhone;
    /**
     * 是否被点赞（1是点赞，null是没点赞）
     */
    public String isDianZan;
    /**
     * 地理位置
     */
    public String location;
    public String distance;
    public String userId;
    public String jumpType;
    public String geoPoint;
    public String busId;
    public String farmerId;
    /**
     * 二维码跳转链接
     */
    public String fileDetailH5Url;
    /**
     * Neither read nor written by the Parcel code, so it is null in any copy rebuilt from a
     * Parcel.
     */
    public List<?> musicRelationList;

    /**
     * 用户关注状态   1：已关注    null 未关注
     */
    public String authorAttentionStatus;

    /**
     * The only constructor declared, and protected, so code outside the class and package rebuilds
     * instances through CREATOR; it reads fields in exactly the order writeToParcel writes them.
     */
    protected InformationBean(Parcel in) {
        this.id = in.readString();
        this.souce = in.readString();
        this.userHeadImg = in.readString();
        this.userName = in.readString();
        this.userDesc = in.readString();
        this.headImgUrl = in.readString();
        this.addressUrl = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.descriptionStr = in.readString();
        this.effect = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.videoLabel = in.readString();
        this.remark = in.readString();
        this.indexNo = in.readString();
        this.shopUrl = in.readString();
        this.browse = in.readString();
        this.likeNum = in.readString();
        this.commentNum = in.readString();
        this.shareNum = in.readString();
        // Typed reads must match the typed writes: reading a long where an int was written would
        // misalign every field after it.
        this.version = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.userPhone = in.readString();
        this.isDianZan = in.readString();
        // From distance on, the order differs from the field declarations, with geoPoint after
        // farmerId; this works only because writeToParcel uses the same order.
        this.distance = in.readString();
        this.userId = in.readString();
        this.jumpType = in.readString();
        this.busId = in.readString();
        this.farmerId = in.readString();
        this.geoPoint = in.readString();
        this.location = in.readString();
        this.fileDetailH5Url = in.readString();
        this.authorAttentionStatus = in.readString();
    }

    /**
     * Android finds this public static CREATOR field to rebuild single items and arrays from a
     * Parcel.
     */
    public static final Creator<InformationBean> CREATOR = new Creator<InformationBean>() {
        @Override
        public InformationBean createFromParcel(Parcel in) {
            return new InformationBean(in);
        }

        @Override
        public InformationBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new InformationBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 states that the flattened item holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's reads, id first and authorAttentionStatus last, 35 values in
        // all; flags is not used.
        dest.writeString(this.id);
        dest.writeString(this.souce);
        dest.writeString(userHeadImg);
        dest.writeString(userName);
        dest.writeString(userDesc);
        dest.writeString(headImgUrl);
        dest.writeString(addressUrl);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(descriptionStr);
        dest.writeString(effect);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(videoLabel);
        dest.writeString(remark);
        dest.writeString(indexNo);
        dest.writeString(shopUrl);
        dest.writeString(browse);
        dest.writeString(likeNum);
        dest.writeString(commentNum);
        dest.writeString(shareNum);
        dest.writeInt(version);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(userPhone);
        dest.writeString(this.isDianZan);
        dest.writeString(this.distance);
        dest.writeString(this.userId);
        dest.writeString(this.jumpType);
        dest.writeString(this.busId);
        dest.writeString(this.farmerId);
        dest.writeString(this.geoPoint);
        dest.writeString(this.location);
        // The last two writes match the last two reads in the constructor.
        dest.writeString(this.fileDetailH5Url);
        dest.writeString(this.authorAttentionStatus);
    }
}
