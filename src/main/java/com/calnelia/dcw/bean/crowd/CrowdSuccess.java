/*
 * Purchase result that Android components can pass to each other as a Parcelable. writeToParcel
 * and the Parcel constructor handle the same thirteen fields in the same order. CREATOR lets the
 * framework rebuild instances through that constructor, and the public no-argument constructor
 * serves direct creation.
 */
package com.calnelia.dcw.bean.crowd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 众筹购买成功后 的数据 bean
 */
public class CrowdSuccess implements Parcelable {

    public String cmBusId;
    public String cmBusName;
    public double inputValue;
    public String receiveId;
    public String receiveName;
    public String sharerId;
    public String cmMainBusId;
    public int investId;

    public double accountSum;       // 账户余额（总资产）
    public double usableSum;        // 投资账户余额（可用）
    public int integralChange;      // 账户积分
    public int empiricalChange;     // 账户经验
    public double investSum;


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmBusId);
        dest.writeString(this.cmBusName);
        dest.writeDouble(this.inputValue);
        dest.writeString(this.receiveId);
        dest.writeString(this.receiveName);
        dest.writeString(this.sharerId);
        dest.writeString(this.cmMainBusId);
        dest.writeInt(this.investId);
        dest.writeDouble(this.accountSum);
        dest.writeDouble(this.usableSum);
        dest.writeInt(this.integralChange);
        dest.writeInt(this.empiricalChange);
        dest.writeDouble(this.investSum);
    }

    /**
     * Builds an empty result in which strings are null and numbers are 0, to be filled field by
     * field.
     */
    public CrowdSuccess() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go into
     * both methods at the same position.
     */
    protected CrowdSuccess(Parcel in) {
        this.cmBusId = in.readString();
        this.cmBusName = in.readString();
        this.inputValue = in.readDouble();
        this.receiveId = in.readString();
        this.receiveName = in.readString();
        this.sharerId = in.readString();
        this.cmMainBusId = in.readString();
        this.investId = in.readInt();
        this.accountSum = in.readDouble();
        this.usableSum = in.readDouble();
        this.integralChange = in.readInt();
        this.empiricalChange = in.readInt();
        this.investSum = in.readDouble();
    }

    public static final Parcelable.Creator<CrowdSuccess> CREATOR = new Parcelable.Creator<CrowdSuccess>() {
        @Override
        public CrowdSuccess createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so reading order is defined in one place.
            return new CrowdSuccess(source);
        }

        @Override
        public CrowdSuccess[] newArray(int size) {
            // Supplies a typed array for the framework to fill when it unparcels arrays. Its
            // elements start as null.
            return new CrowdSuccess[size];
        }
    };
}
