/*
 * Parcelable address payload without id or timestamps that adds addressType. Its fields travel in
 * one fixed order that writeToParcel and the protected constructor both follow, and isDispatching
 * is preceded by a presence byte.
 */
package com.calnelia.dcw.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressClaim implements Parcelable {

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
    public String addressType;
    public Integer isDispatching;

    /**
     * The only constructor is protected, so code outside this package and its subclasses gets
     * instances only through CREATOR; reads follow writeToParcel's exact order.
     */
    protected AddressClaim(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        phone = in.readString();
        province = in.readString();
        provinceName = in.readString();
        city = in.readString();
        cityName = in.readString();
        area = in.readString();
        areaName = in.readString();
        address = in.readString();
        postcode = in.readString();
        flag = in.readString();
        addressType = in.readString();
        // A 0 byte marks a null isDispatching; any other byte means an int follows.
        if (in.readByte() == 0) {
            isDispatching = null;
        } else {
            isDispatching = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(this.addressType);
        // Writes 0 for null, or 1 followed by the value, so isDispatching 5 writes 1 then 5.
        if (this.isDispatching == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isDispatching);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds instances through the protected constructor.
     */
    public static final Creator<AddressClaim> CREATOR = new Creator<AddressClaim>() {
        @Override
        public AddressClaim createFromParcel(Parcel in) {
            return new AddressClaim(in);
        }

        @Override
        public AddressClaim[] newArray(int size) {
            return new AddressClaim[size];
        }
    };
}
