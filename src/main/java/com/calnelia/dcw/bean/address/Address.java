/*
 * Parcelable address record whose fields are written and read in one fixed order, with the
 * nullable isDispatching preceded by a presence byte. compareTo orders addresses by isDispatching
 * so that 0 sorts first.
 */
package com.calnelia.dcw.bean.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class Address implements Parcelable, Comparable<Address> {

    public int id;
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
    public Integer isDispatching;
    public String addressId;
    /**
     * Not written to the parcel, so an unparceled copy always starts with false.
     */
    public boolean isCheck = false;

    public Address() {
    }

    protected Address(Parcel in) {
        // Reads must follow writeToParcel field for field; a single shift would misread every
        // later value.
        id = in.readInt();
        version = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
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
        if (in.readByte() == 0) {
            isDispatching = null;
        } else {
            isDispatching = in.readInt();
        }
        addressId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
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
        // A marker byte comes first because Parcel has no null int: the value 3 writes byte 1 then
        // int 3, and null writes only byte 0.
        if (this.isDispatching == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isDispatching);
        }
        dest.writeString(this.addressId);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int compareTo(@NonNull Address address) {
        if (address == null) return 0;
        try {
            // A null isDispatching ranks after 0 and ties with anything else: null vs 0 gives 1,
            // null vs 2 gives 0.
            if (isDispatching == null) {
                if (address.isDispatching == null || address.isDispatching != 0) return 0;
                else return 1;
            } else {
                // Mirror case: this 0 vs other null gives -1, and this 2 vs null gives 0.
                if (address.isDispatching == null) {
                    if (isDispatching == 0) return -1;
                    else return 0;
                } else {
                    // When both are present the order is plain numeric: 0 vs 1 gives -1, so an
                    // ascending sort puts 0 first.
                    if (isDispatching > address.isDispatching) return 1;
                    else if (isDispatching < address.isDispatching) return -1;
                    else return 0;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the two addresses are treated as equal.
            e.printStackTrace();
            return 0;
        }
    }
}
