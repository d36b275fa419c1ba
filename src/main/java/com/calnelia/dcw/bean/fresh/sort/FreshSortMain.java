/*
 * Carries two category lists across Android Parcels. Each Parcelable class writes its fields in a
 * fixed order in writeToParcel and reads them back in the same order in its Parcel constructor,
 * which its CREATOR calls. The outer object writes both lists with writeList, which stores each
 * element's class name followed by that element's own writeToParcel output, so reading needs the
 * element class loader to find the nested CREATOR. Any added field must be written and read at the
 * same position on both sides, or every later value is read into the wrong field.
 */
package com.calnelia.dcw.bean.fresh.sort;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FreshSortMain implements Parcelable {

    /**
     * Written before firstLevelList and read back in that same order by the Parcel constructor.
     */
    public List<SecondLevelListBean> secondLevelList;
    public List<FirstLevelListBean> firstLevelList;

    public static class SecondLevelListBean implements Parcelable {

        public int id;
        public String typeName;
        public List<FreshClassifyListBean> freshClassifyList;

        /**
         * Used by Parcel to rebuild this type when it is read back from a list or array;
         * createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Parcelable.Creator<SecondLevelListBean> CREATOR = new Parcelable.Creator<SecondLevelListBean>() {
            public SecondLevelListBean createFromParcel(Parcel source) {
                return new SecondLevelListBean(source);
            }

            public SecondLevelListBean[] newArray(int size) {
                return new SecondLevelListBean[size];
            }
        };

        /**
         * Returning 0 declares that no file descriptors are written, which holds because only
         * ints, strings and lists of these beans go into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here, id then typeName then the child list, must match the reads in the
            // Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.typeName);
            dest.writeList(this.freshClassifyList);
        }

        /**
         * Leaves every field at its default, with freshClassifyList null until it is assigned.
         */
        public SecondLevelListBean() {
        }

        protected SecondLevelListBean(Parcel in) {
            this.id = in.readInt();
            this.typeName = in.readString();
            // readList appends into the list it is given rather than creating one, so a fresh list
            // is allocated first and the field is never null after a round trip.
            this.freshClassifyList = new ArrayList<FreshClassifyListBean>();
            // The class loader lets Parcel find the CREATOR of FreshClassifyListBean for each
            // element that writeList stored as a Parcelable.
            in.readList(this.freshClassifyList, FreshClassifyListBean.class.getClassLoader());
        }

        /**
         * Leaf category entry. Its fields are declared in a different order from the parcel order,
         * and only the parcel order in writeToParcel and the constructor matters.
         */
        public static class FreshClassifyListBean implements Parcelable {

            public int mainId;
            public long createTime;
            public String parentId;
            public int id;
            public String imgUrl;
            public long updateTime;
            public int version;
            public String level;
            public String remark;
            public String typeName;
            public String status;


            /**
             * Rebuilds an entry through the protected Parcel constructor when readList meets this
             * class name.
             */
            public static final Parcelable.Creator<FreshClassifyListBean> CREATOR = new Parcelable.Creator<FreshClassifyListBean>() {
                public FreshClassifyListBean createFromParcel(Parcel source) {
                    return new FreshClassifyListBean(source);
                }

                public FreshClassifyListBean[] newArray(int size) {
                    return new FreshClassifyListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fixed write order: the ints and longs come first (id, version, createTime,
                // updateTime, mainId), then six strings. The Parcel constructor reads exactly the
                // same sequence.
                dest.writeInt(this.id);
                dest.writeInt(this.version);
                dest.writeLong(this.createTime);
                dest.writeLong(this.updateTime);
                dest.writeInt(this.mainId);
                dest.writeString(this.parentId);
                dest.writeString(this.typeName);
                dest.writeString(this.remark);
                dest.writeString(this.level);
                dest.writeString(this.imgUrl);
                dest.writeString(this.status);
            }

            public FreshClassifyListBean() {
            }

            /**
             * Reads must follow writeToParcel one for one. Swapping typeName and remark here, for
             * example, would silently exchange their values, because both are strings and no error
             * is raised.
             */
            protected FreshClassifyListBean(Parcel in) {
                this.id = in.readInt();
                this.version = in.readInt();
                this.createTime = in.readLong();
                this.updateTime = in.readLong();
                this.mainId = in.readInt();
                this.parentId = in.readString();
                this.typeName = in.readString();
                this.remark = in.readString();
                this.level = in.readString();
                this.imgUrl = in.readString();
                this.status = in.readString();
            }
        }
    }

    /**
     * Top-level category with the same fields and parcel layout as the nested
     * FreshClassifyListBean, but a separate class, so a list written with one type reads back only
     * as that type.
     */
    public static class FirstLevelListBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;
        public int mainId;
        public String parentId;
        public String typeName;
        public String remark;
        public String level;
        public String imgUrl;
        public String status;


        /**
         * Called by Parcel for each element of firstLevelList when the list is read back.
         */
        public static final Parcelable.Creator<FirstLevelListBean> CREATOR = new Parcelable.Creator<FirstLevelListBean>() {
            public FirstLevelListBean createFromParcel(Parcel source) {
                return new FirstLevelListBean(source);
            }

            public FirstLevelListBean[] newArray(int size) {
                return new FirstLevelListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same eleven-value sequence as the matching constructor. A type mismatch, such as
            // reading a long where an int was written, shifts every later read.
            dest.writeInt(this.id);
            dest.writeInt(this.version);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.mainId);
            dest.writeString(this.parentId);
            dest.writeString(this.typeName);
            dest.writeString(this.remark);
            dest.writeString(this.level);
            dest.writeString(this.imgUrl);
            dest.writeString(this.status);
        }

        public FirstLevelListBean() {
        }

        /**
         * Mirrors writeToParcel step for step.
         */
        protected FirstLevelListBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.mainId = in.readInt();
            this.parentId = in.readString();
            this.typeName = in.readString();
            this.remark = in.readString();
            this.level = in.readString();
            this.imgUrl = in.readString();
            this.status = in.readString();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written as its class name followed by its own writeToParcel output, so
        // the nested bean layouts are embedded at this point.
        dest.writeList(this.secondLevelList);
        dest.writeList(this.firstLevelList);
    }

    public FreshSortMain() {
    }

    /**
     * Reads the lists in write order into fresh ArrayLists, each with its element class loader so
     * the nested CREATORs can be found.
     */
    protected FreshSortMain(Parcel in) {
        this.secondLevelList = new ArrayList<SecondLevelListBean>();
        in.readList(this.secondLevelList, SecondLevelListBean.class.getClassLoader());
        this.firstLevelList = new ArrayList<FirstLevelListBean>();
        in.readList(this.firstLevelList, FirstLevelListBean.class.getClassLoader());
    }

    /**
     * Entry point Parcel uses to rebuild a FreshSortMain; it reads through the protected
     * constructor.
     */
    public static final Parcelable.Creator<FreshSortMain> CREATOR = new Parcelable.Creator<FreshSortMain>() {
        @Override
        public FreshSortMain createFromParcel(Parcel source) {
            return new FreshSortMain(source);
        }

        @Override
        public FreshSortMain[] newArray(int size) {
            return new FreshSortMain[size];
        }
    };
}
