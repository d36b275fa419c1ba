/*
 * Carries a list of villages and a list of stores between Android components through Parcel. Each
 * class writes its fields in writeToParcel, and its protected Parcel constructor reads them back
 * in the same order. Its static CREATOR calls that constructor so the framework can rebuild the
 * object by type. The outer bean sends both lists as typed lists, which hand each element to the
 * element class's own writeToParcel and CREATOR. StoreListBean does the same for its
 * villageUnitDTOList, so one parcel nests three levels of these classes.
 */
package com.calnelia.dcw.bean.fresh.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BindLocationBean implements Parcelable {

    public List<VillageListBean> villageList;
    public List<StoreListBean> storeList;


    /**
     * Returns 0 because no field holds a file descriptor, the only special content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null; otherwise it writes the size and then each element's own fields.
        dest.writeTypedList(this.villageList);
        // The villages must go before the stores because the Parcel constructor reads them in that
        // order; swapping one side alone would make each list parse the other's bytes.
        dest.writeTypedList(this.storeList);
    }

    /**
     * Leaves both lists null until they are assigned.
     */
    public BindLocationBean() {
    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel exactly; a
     * mismatch shifts every later read.
     */
    protected BindLocationBean(Parcel in) {
        this.villageList = in.createTypedArrayList(VillageListBean.CREATOR);
        this.storeList = in.createTypedArrayList(StoreListBean.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray sizes the arrays the
     * framework needs for typed array reads.
     */
    public static final Parcelable.Creator<BindLocationBean> CREATOR = new Parcelable.Creator<BindLocationBean>() {
        @Override
        public BindLocationBean createFromParcel(Parcel source) {
            return new BindLocationBean(source);
        }

        @Override
        public BindLocationBean[] newArray(int size) {
            return new BindLocationBean[size];
        }
    };

    /**
     * One store record: ids, timestamps, region codes with display names, address, phone, a start
     * and end time, sendPrice, coordinates, distance and delivery text, and the villages it
     * serves.
     */
    public static class StoreListBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;
        public String name;
        public String province;
        public String provinceName;
        public String city;
        public String cityName;
        public String area;
        public String areaName;
        public String address;
        public String telephone;
        public long startTime;
        public long endTime;
        public double sendPrice;
        public String ownerRole;
        public String status;
        public double longitude;
        public double latitude;
        public String distance;
        public String deliveryTime;
        public String isOpenMonthCard;
        /**
         * Travels inside the store's parcel through VillageUnitDTOListBean's own write and
         * CREATOR; it may be null and comes back null.
         */
        public List<VillageUnitDTOListBean> villageUnitDTOList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.version);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.name);
            dest.writeString(this.province);
            dest.writeString(this.provinceName);
            dest.writeString(this.city);
            dest.writeString(this.cityName);
            dest.writeString(this.area);
            dest.writeString(this.areaName);
            dest.writeString(this.address);
            dest.writeString(this.telephone);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeDouble(this.sendPrice);
            dest.writeString(this.ownerRole);
            dest.writeString(this.status);
            dest.writeDouble(this.longitude);
            dest.writeDouble(this.latitude);
            dest.writeString(this.distance);
            dest.writeString(this.deliveryTime);
            // The village list is written before isOpenMonthCard, unlike the field declarations;
            // the constructor reads them in this same order, so both sides must change together.
            dest.writeTypedList(this.villageUnitDTOList);
            dest.writeString(isOpenMonthCard);
        }

        public StoreListBean() {
        }

        /**
         * Mirrors writeToParcel step for step: for example id and version are read with readInt
         * before the two readLong timestamps, just as they were written.
         */
        protected StoreListBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.name = in.readString();
            this.province = in.readString();
            this.provinceName = in.readString();
            this.city = in.readString();
            this.cityName = in.readString();
            this.area = in.readString();
            this.areaName = in.readString();
            this.address = in.readString();
            this.telephone = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.sendPrice = in.readDouble();
            this.ownerRole = in.readString();
            this.status = in.readString();
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
            this.distance = in.readString();
            this.deliveryTime = in.readString();
            // Village units are rebuilt through their CREATOR before isOpenMonthCard is read,
            // matching the write side.
            this.villageUnitDTOList = in.createTypedArrayList(VillageUnitDTOListBean.CREATOR);
            this.isOpenMonthCard = in.readString();
        }

        /**
         * Used by BindLocationBean and SearchLocationBean when they rebuild their store lists, so
         * changes to the store's parcel layout affect both.
         */
        public static final Creator<StoreListBean> CREATOR = new Creator<StoreListBean>() {
            @Override
            public StoreListBean createFromParcel(Parcel source) {
                return new StoreListBean(source);
            }

            @Override
            public StoreListBean[] newArray(int size) {
                return new StoreListBean[size];
            }
        };

        /**
         * Pairs a village id and name, both Strings, and parcels them as id then name.
         */
        public static class VillageUnitDTOListBean implements Parcelable {

            public String villageId;
            public String villageName;


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.villageId);
                dest.writeString(this.villageName);
            }

            public VillageUnitDTOListBean() {
            }

            protected VillageUnitDTOListBean(Parcel in) {
                this.villageId = in.readString();
                this.villageName = in.readString();
            }

            public static final Parcelable.Creator<VillageUnitDTOListBean> CREATOR = new Parcelable.Creator<VillageUnitDTOListBean>() {
                @Override
                public VillageUnitDTOListBean createFromParcel(Parcel source) {
                    return new VillageUnitDTOListBean(source);
                }

                @Override
                public VillageUnitDTOListBean[] newArray(int size) {
                    return new VillageUnitDTOListBean[size];
                }
            };
        }
    }

    /**
     * One village record: ids, timestamps, region codes with names, address, a people count, admin
     * role, status, store name, start and end time, distance text and coordinates.
     */
    public static class VillageListBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;
        public String villageName;
        public String province;
        public String provinceName;
        public String city;
        public String cityName;
        public String area;
        public String areaName;
        public String address;
        public int peopleNum;
        public String adminRoleId;
        public String status;
        public String storeName;
        public long startTime;
        public long endTime;
        public String distance;
        public double longitude;
        public double latitude;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.version);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.villageName);
            dest.writeString(this.province);
            dest.writeString(this.provinceName);
            dest.writeString(this.city);
            dest.writeString(this.cityName);
            dest.writeString(this.area);
            dest.writeString(this.areaName);
            dest.writeString(this.address);
            dest.writeInt(this.peopleNum);
            dest.writeString(this.adminRoleId);
            dest.writeString(this.status);
            dest.writeString(this.storeName);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeString(this.distance);
            dest.writeDouble(this.longitude);
            dest.writeDouble(this.latitude);
        }

        public VillageListBean() {
        }

        /**
         * Any field added to writeToParcel must be read here at the same position with the
         * matching read method, or all later fields are misread.
         */
        protected VillageListBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.villageName = in.readString();
            this.province = in.readString();
            this.provinceName = in.readString();
            this.city = in.readString();
            this.cityName = in.readString();
            this.area = in.readString();
            this.areaName = in.readString();
            this.address = in.readString();
            this.peopleNum = in.readInt();
            this.adminRoleId = in.readString();
            this.status = in.readString();
            this.storeName = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.distance = in.readString();
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
        }

        /**
         * Referenced by BindLocationBean's constructor to rebuild villageList element by element.
         */
        public static final Parcelable.Creator<VillageListBean> CREATOR = new Parcelable.Creator<VillageListBean>() {
            @Override
            public VillageListBean createFromParcel(Parcel source) {
                return new VillageListBean(source);
            }

            @Override
            public VillageListBean[] newArray(int size) {
                return new VillageListBean[size];
            }
        };
    }
}
