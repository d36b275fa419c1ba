/*
 * Holds one user's delivery address and moves it between components through Parcel. It covers
 * contact name, phone and sex, region codes and names, street address, village and store ids and
 * names, map coordinates, POI name and house number. writeToParcel and the protected Parcel
 * constructor must handle the fields in the same order and types, and CREATOR hands that
 * constructor to the framework.
 */
package com.calnelia.dcw.bean.fresh.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *     desc   : 生鲜地址管理详情
 */

public class FreshAddressBean implements Parcelable {

    public String id;
    public int version;
    public long createTime;
    public long updateTime;
    public String userId;
    public String userName;
    public String phone;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String area;
    public String areaName;
    public String address;
    public String postcode;
    public String flag;
    public String villageName;
    public String isHistory;
    public String isDelete;
    public String sex;
    public String storeName;
    public String poiName;
    public String houseNumber;

    /**
     * Boxed so the coordinates can be absent; after a parcel round trip a null comes back as 0.0,
     * because writeToParcel substitutes 0d.
     */
    public Double longitude;
    public Double latitude;
    public int villageId;
    public int storeId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.version);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.provinceName);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.area);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.postcode);
        dest.writeString(this.flag);
        dest.writeInt(this.villageId);
        dest.writeString(this.villageName);
        dest.writeString(this.isHistory);
        dest.writeString(this.isDelete);
        dest.writeString(this.sex);
        dest.writeInt(this.storeId);
        dest.writeString(this.storeName);
        // always write both coordinates so the reader stays aligned
        dest.writeDouble(this.longitude != null ? this.longitude : 0d);
        dest.writeDouble(this.latitude != null ? this.latitude : 0d);
        dest.writeString(this.poiName);
        dest.writeString(this.houseNumber);
    }

    public FreshAddressBean() {
    }

    /**
     * readDouble returns a primitive that is autoboxed into the Double fields, so after
     * unparcelling longitude and latitude are never null.
     */
    protected FreshAddressBean(Parcel in) {
        this.id = in.readString();
        this.version = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.userId = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.provinceName = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.area = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.postcode = in.readString();
        this.flag = in.readString();
        this.villageId = in.readInt();
        this.villageName = in.readString();
        this.isHistory = in.readString();
        this.isDelete = in.readString();
        this.sex = in.readString();
        this.storeId = in.readInt();
        this.storeName = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.poiName = in.readString();
        this.houseNumber = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray backs typed array
     * reads of this bean.
     */
    public static final Parcelable.Creator<FreshAddressBean> CREATOR = new Parcelable.Creator<FreshAddressBean>() {
        @Override
        public FreshAddressBean createFromParcel(Parcel source) {
            return new FreshAddressBean(source);
        }

        @Override
        public FreshAddressBean[] newArray(int size) {
            return new FreshAddressBean[size];
        }
    };
}
