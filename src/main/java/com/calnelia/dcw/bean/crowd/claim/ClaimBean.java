/*
 * Holds the data for a claim, a project's totals, counts and fees plus one delivery address and a
 * list of payment options, and moves it between Android components as a Parcel. The outer class
 * and both nested classes use the same round trip: writeToParcel writes each field in a fixed
 * order and the protected Parcel constructor reads them back in that same order, reached through
 * each class's CREATOR. Nullable Integer and Long fields are written as a presence byte followed
 * by the value, so a null survives the trip instead of becoming zero.
 */
package com.calnelia.dcw.bean.crowd.claim;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClaimBean implements Parcelable {
    /**
     * projectId : 项目id
     * totalMoney : 100.00
     * totalNumber : 100
     * startingNum : 10
     * packageFee : 10.00
     * totalEntityNum : 2
     * canClaimNum : 1
     * preSaleSpec : 预售规格
     * claimDescription : 知晓条件如下:
     * userAddress
     * payTypeList
     */

    public String projectId;
    public String projectName;
    public String coverImage;
    public String totalMoney;
    /**
     * Boxed so the server can omit it; the Parcel code keeps that null apart from zero.
     */
    public Integer totalNumber;
    public Integer startingNum;
    public Integer shippingNum;
    public String packageFee;
    public Integer totalEntityNum;
    public Integer canClaimNum;
    public String preSaleSpec;
    public String claimDescription;
    public UserAddressBean userAddress;
    /**
     * Declared as ArrayList because createTypedArrayList in the Parcel constructor returns that
     * type.
     */
    public ArrayList<PayTypeListBean> payTypeList;


    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or swapping
     * one step here without the matching change there shifts every later read onto the wrong
     * bytes. This is the only declared constructor, so the class has no no-argument constructor.
     */
    protected ClaimBean(Parcel in) {
        projectId = in.readString();
        projectName = in.readString();
        coverImage = in.readString();
        totalMoney = in.readString();
        // Presence byte: for totalNumber 100 the writer emits 1 then the int 100, and this branch
        // reads both; for null it emits only 0, so no int is read and the next byte belongs to
        // startingNum.
        if (in.readByte() == 0) {
            totalNumber = null;
        } else {
            totalNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            startingNum = null;
        } else {
            startingNum = in.readInt();
        }
        if (in.readByte() == 0) {
            shippingNum = null;
        } else {
            shippingNum = in.readInt();
        }
        packageFee = in.readString();
        if (in.readByte() == 0) {
            totalEntityNum = null;
        } else {
            totalEntityNum = in.readInt();
        }
        if (in.readByte() == 0) {
            canClaimNum = null;
        } else {
            canClaimNum = in.readInt();
        }
        preSaleSpec = in.readString();
        claimDescription = in.readString();
        // The class loader is passed so the nested type's CREATOR can be found when the Parcel is
        // read in another component.
        userAddress = in.readParcelable(UserAddressBean.class.getClassLoader());
        // Pairs with writeTypedList below and builds each element through PayTypeListBean.CREATOR;
        // a list written as null comes back as null, not as an empty list.
        payTypeList = in.createTypedArrayList(PayTypeListBean.CREATOR);
    }


    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays of this type.
     */
    public static final Creator<ClaimBean> CREATOR = new Creator<ClaimBean>() {
        @Override
        public ClaimBean createFromParcel(Parcel in) {
            return new ClaimBean(in);
        }

        @Override
        public ClaimBean[] newArray(int size) {
            return new ClaimBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are carried in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeString(coverImage);
        dest.writeString(totalMoney);
        // A flag byte of 0 stands for null and 1 for a value that follows; the constructor tests
        // the same byte.
        if (totalNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalNumber);
        }
        if (startingNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(startingNum);
        }
        if (shippingNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shippingNum);
        }
        dest.writeString(packageFee);
        if (totalEntityNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalEntityNum);
        }
        if (canClaimNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(canClaimNum);
        }
        dest.writeString(preSaleSpec);
        dest.writeString(claimDescription);
        // Writes the nested object's class name and its own fields, or a null marker, so
        // readParcelable can restore it or null.
        dest.writeParcelable(userAddress, flags);
        dest.writeTypedList(payTypeList);
    }

    /**
     * A delivery address carried inside ClaimBean; it has its own Parcel round trip with the same
     * ordering rule.
     */
    public static class UserAddressBean implements Parcelable {
        /**
         * id : 0
         * version : 0
         * createTime : 1502348434174
         * updateTime : 1502348434174
         * province : 310000
         * provinceName : 上海市
         * city : 310100
         * cityName : 上海市
         * area : 310106
         * areaName : 静安区
         * postcode : 00000000
         * flag : 0
         * addressType : 0
         */

        public Long id;
        /**
         * A primitive, so it is never null, is written without a presence byte and defaults to 0
         * when absent.
         */
        public int version;
        public Long createTime;
        public Long updateTime;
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

        /**
         * The order must match this class's writeToParcel: id, version, the two times, then the
         * thirteen strings.
         */
        protected UserAddressBean(Parcel in) {
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readLong();
            }
            // No presence byte precedes version, matching the plain writeInt in writeToParcel.
            version = in.readInt();
            if (in.readByte() == 0) {
                createTime = null;
            } else {
                createTime = in.readLong();
            }
            if (in.readByte() == 0) {
                updateTime = null;
            } else {
                updateTime = in.readLong();
            }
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
        }


        public static final Creator<UserAddressBean> CREATOR = new Creator<UserAddressBean>() {
            @Override
            public UserAddressBean createFromParcel(Parcel in) {
                return new UserAddressBean(in);
            }

            @Override
            public UserAddressBean[] newArray(int size) {
                return new UserAddressBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same 0/1 presence scheme as the outer class, but with a Long value after the 1.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(id);
            }
            dest.writeInt(version);
            if (createTime == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(createTime);
            }
            if (updateTime == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(updateTime);
            }
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(phone);
            dest.writeString(province);
            dest.writeString(provinceName);
            dest.writeString(city);
            dest.writeString(cityName);
            dest.writeString(area);
            dest.writeString(areaName);
            dest.writeString(address);
            dest.writeString(postcode);
            dest.writeString(flag);
            dest.writeString(addressType);
        }
    }

    /**
     * One payment option; the amount limits are kept as strings, so any numeric check has to parse
     * them first.
     */
    public static class PayTypeListBean implements Parcelable {
        /**
         * minAmount : 0.01
         * payType : ALIPAY
         * payImg : 支付图片
         * maxAmount : 10000000
         * payName : 支付名称
         */

        public String minAmount;
        public String payType;
        public String payImg;
        public String maxAmount;
        public String payName;

        /**
         * Five strings read in the order writeToParcel writes them.
         */
        protected PayTypeListBean(Parcel in) {
            minAmount = in.readString();
            payType = in.readString();
            payImg = in.readString();
            maxAmount = in.readString();
            payName = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer constructor to build each list element.
         */
        public static final Creator<PayTypeListBean> CREATOR = new Creator<PayTypeListBean>() {
            @Override
            public PayTypeListBean createFromParcel(Parcel in) {
                return new PayTypeListBean(in);
            }

            @Override
            public PayTypeListBean[] newArray(int size) {
                return new PayTypeListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(minAmount);
            dest.writeString(payType);
            dest.writeString(payImg);
            dest.writeString(maxAmount);
            dest.writeString(payName);
        }
    }
}
