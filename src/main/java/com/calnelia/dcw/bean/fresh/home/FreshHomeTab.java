/*
 * Groups a paged product record list, an illustration with detail strings, and lists of goods,
 * slogans and indices into one object that can be passed between Android components as a
 * Parcelable. Each nested bean writes its fields in a fixed sequence in writeToParcel. Its Parcel
 * constructor, which the static CREATOR calls, reads them back in that same sequence. The two
 * sequences must stay in step, or every field after the first mismatch is misread. FreshHomeTab
 * builds on the nested beans: it writes the illustration and page bean with writeParcelable, the
 * goods and slogan lists with writeList and the index list as a typed list, then reads them back
 * in that order.
 */
package com.calnelia.dcw.bean.fresh.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FreshHomeTab implements Parcelable {

    public PageBeanBean pageBean;
    public FreshBurstingGoodsIllustrationBean freshBurstingGoodsIllustration;
    public List<FreshBurstingGoodsListBean> freshBurstingGoodsList;
    public List<SlogansBean> slogans;
    public List<FreshBuyIndicesBean> freshBuyIndices;

    // not written to or read from the parcel
    public ActivityDict activityDict;

    /**
     * An illustration text with a status and a list of detail strings.
     */
    public static class FreshBurstingGoodsIllustrationBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;
        public String illustration;
        public String status;
        public List<String> detail;

        /**
         * Returns 0 because no field holds a file descriptor; every describeContents in this file
         * does the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the parcel layout: int, int, long, long, String, String, string
            // list. The Parcel constructor below must read in exactly this order.
            dest.writeInt(this.id);
            dest.writeInt(this.version);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.illustration);
            dest.writeString(this.status);
            // writeStringList handles a null list, and createStringArrayList then returns null, so
            // a null detail survives the round trip as null.
            dest.writeStringList(this.detail);
        }

        public FreshBurstingGoodsIllustrationBean() {
        }

        /**
         * Reached through CREATOR when a parcel is unpacked; it assumes the parcel was produced by
         * writeToParcel above.
         */
        protected FreshBurstingGoodsIllustrationBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.illustration = in.readString();
            this.status = in.readString();
            this.detail = in.createStringArrayList();
        }

        /**
         * Android looks up a static field named CREATOR to rebuild Parcelables. createFromParcel
         * delegates to the Parcel constructor, and newArray lets parcels hold arrays of this type.
         */
        public static final Creator<FreshBurstingGoodsIllustrationBean> CREATOR = new Creator<FreshBurstingGoodsIllustrationBean>() {
            @Override
            public FreshBurstingGoodsIllustrationBean createFromParcel(Parcel source) {
                return new FreshBurstingGoodsIllustrationBean(source);
            }

            @Override
            public FreshBurstingGoodsIllustrationBean[] newArray(int size) {
                return new FreshBurstingGoodsIllustrationBean[size];
            }
        };
    }


    /**
     * A goods entry with a name, a price, an image and a main id.
     */
    public static class FreshBurstingGoodsListBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;
        public String commodityName;
        public double price;
        public String headImg;
        public int freshBuyMainId;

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
            // freshBuyMainId is written right after the timestamps and ahead of commodityName, and
            // price goes last. The write order therefore differs from the order of the field
            // declarations.
            dest.writeInt(this.freshBuyMainId);
            dest.writeString(this.commodityName);
            dest.writeString(this.headImg);
            dest.writeDouble(this.price);
        }

        public FreshBurstingGoodsListBean() {
        }

        /**
         * Mirrors the write order, not the declaration order: four header values, then
         * freshBuyMainId, the two strings and finally price.
         */
        protected FreshBurstingGoodsListBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.freshBuyMainId = in.readInt();
            this.commodityName = in.readString();
            this.headImg = in.readString();
            this.price = in.readDouble();
        }

        public static final Creator<FreshBurstingGoodsListBean> CREATOR = new Creator<FreshBurstingGoodsListBean>() {
            @Override
            public FreshBurstingGoodsListBean createFromParcel(Parcel source) {
                return new FreshBurstingGoodsListBean(source);
            }

            @Override
            public FreshBurstingGoodsListBean[] newArray(int size) {
                return new FreshBurstingGoodsListBean[size];
            }
        };
    }

    public static class SlogansBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;
        public String slogan;
        public String pic;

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
            // pic is written before slogan, the reverse of the declarations, and the constructor
            // reads pic first to match. Both are Strings, so reading them in the wrong order would
            // not throw; it would silently swap the two values.
            dest.writeString(this.pic);
            dest.writeString(this.slogan);
        }

        public SlogansBean() {
        }

        protected SlogansBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.pic = in.readString();
            this.slogan = in.readString();

        }

        public static final Creator<SlogansBean> CREATOR = new Creator<SlogansBean>() {
            @Override
            public SlogansBean createFromParcel(Parcel source) {
                return new SlogansBean(source);
            }

            @Override
            public SlogansBean[] newArray(int size) {
                return new SlogansBean[size];
            }
        };
    }

    public static class FreshBuyIndicesBean implements Parcelable {

        public int id;
        public int version;
        public long createTime;
        public long updateTime;

        /**
         * Kept as a String here, while the other beans in this file hold freshBuyMainId as an int.
         */
        public String buyMainId;
        public String status;
        public String instruction;
        public String indexName;
        public String indexType;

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
            // All five values after the header are Strings. A change of read order in the
            // constructor would therefore raise no error and would only move values into the wrong
            // fields.
            dest.writeString(this.indexName);
            dest.writeString(this.indexType);
            dest.writeString(this.status);
            dest.writeString(this.buyMainId);
            dest.writeString(this.instruction);
        }

        public FreshBuyIndicesBean() {
        }

        protected FreshBuyIndicesBean(Parcel in) {
            this.id = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            // Matches writeToParcel: indexName, indexType, status, buyMainId, instruction.
            this.indexName = in.readString();
            this.indexType = in.readString();
            this.status = in.readString();
            this.buyMainId = in.readString();
            this.instruction = in.readString();

        }

        public static final Creator<FreshBuyIndicesBean> CREATOR = new Creator<FreshBuyIndicesBean>() {
            @Override
            public FreshBuyIndicesBean createFromParcel(Parcel source) {
                return new FreshBuyIndicesBean(source);
            }

            @Override
            public FreshBuyIndicesBean[] newArray(int size) {
                return new FreshBuyIndicesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The illustration is written first, then the page bean, and the constructor reads them in
        // that order. writeParcelable stores the class name ahead of the contents, and a null bean
        // goes through as null.
        dest.writeParcelable(this.freshBurstingGoodsIllustration, flags);
        dest.writeParcelable(this.pageBean, flags);
        // writeList tags each element with its type, so readList can rebuild the elements with the
        // class loader it is given. freshBuyIndices is written with writeTypedList instead, which
        // stores no per-element class name. It must be read with createTypedArrayList and the
        // matching CREATOR.
        dest.writeList(this.freshBurstingGoodsList);
        dest.writeList(this.slogans);
        dest.writeTypedList(this.freshBuyIndices);
    }

    public FreshHomeTab() {
    }

    protected FreshHomeTab(Parcel in) {
        // The class loader lets readParcelable resolve the nested class whose name writeParcelable
        // stored.
        this.freshBurstingGoodsIllustration = in.readParcelable(FreshBurstingGoodsIllustrationBean.class.getClassLoader());
        this.pageBean = in.readParcelable(PageBeanBean.class.getClassLoader());
        // The list is created here and then filled by readList, so after this constructor the
        // field is a non-null ArrayList.
        this.freshBurstingGoodsList = new ArrayList<FreshBurstingGoodsListBean>();
        in.readList(this.freshBurstingGoodsList, FreshBurstingGoodsListBean.class.getClassLoader());
        this.slogans = new ArrayList<SlogansBean>();
        in.readList(this.slogans, SlogansBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so this
        // field, unlike the two lists above, can be null after unparceling.
        this.freshBuyIndices = in.createTypedArrayList(FreshBuyIndicesBean.CREATOR);
    }

    public static final Creator<FreshHomeTab> CREATOR = new Creator<FreshHomeTab>() {
        @Override
        public FreshHomeTab createFromParcel(Parcel source) {
            return new FreshHomeTab(source);
        }

        @Override
        public FreshHomeTab[] newArray(int size) {
            return new FreshHomeTab[size];
        }
    };

    /**
     * Its only constructor reads from a Parcel; unlike the other beans, it has no no-arg
     * constructor.
     */
    public static class ActivityDict implements Parcelable {

        public String title;
        public String sort;
        public boolean open;
        public String backgroundImg;
        public String headerImg;
        public String type;
        public List<ActivityItemBean> activityList;

        protected ActivityDict(Parcel in) {
            this.title = in.readString();
            this.sort = in.readString();
            // open travels as a single byte, 1 for true and 0 for false. Any nonzero byte reads
            // back as true.
            this.open = in.readByte() != 0;
            this.backgroundImg = in.readString();
            this.headerImg = in.readString();
            this.type = in.readString();
            // Reads the list that writeTypedList stored, using ActivityItemBean.CREATOR for each
            // element. A list written as null comes back as null.
            this.activityList = in.createTypedArrayList(ActivityItemBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the constructor: title, sort, open byte, backgroundImg,
            // headerImg, type, then the typed list.
            dest.writeString(this.title);
            dest.writeString(this.sort);
            dest.writeByte(this.open ? (byte) 1 : (byte) 0);
            dest.writeString(this.backgroundImg);
            dest.writeString(this.headerImg);
            dest.writeString(this.type);
            dest.writeTypedList(this.activityList);
        }

        public static final Creator<ActivityDict> CREATOR = new Creator<ActivityDict>() {
            @Override
            public ActivityDict createFromParcel(Parcel source) {
                return new ActivityDict(source);
            }

            @Override
            public ActivityDict[] newArray(int size) {
                return new ActivityDict[size];
            }
        };

        /**
         * One entry of an activity list: an int index and two Strings, parceled in declaration
         * order.
         */
        public static class ActivityItemBean implements Parcelable {

            public int index;
            public String img;
            public String url;

            protected ActivityItemBean(Parcel in) {
                this.index = in.readInt();
                this.img = in.readString();
                this.url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.index);
                dest.writeString(this.img);
                dest.writeString(this.url);
            }

            public static final Creator<ActivityItemBean> CREATOR = new Creator<ActivityItemBean>() {
                @Override
                public ActivityItemBean createFromParcel(Parcel source) {
                    return new ActivityItemBean(source);
                }

                @Override
                public ActivityItemBean[] newArray(int size) {
                    return new ActivityItemBean[size];
                }
            };
        }
    }

    /**
     * Paging counters plus a list of records. Every counter is written as an int, in declaration
     * order, ahead of countResultMap and the list.
     */
    public static class PageBeanBean implements Parcelable {

        public int currentPage;
        public int numPerPage;
        public int totalCount;
        public int pageCount;
        public int beginPageIndex;
        public int endPageIndex;
        public Object countResultMap;
        public List<RecordListBean> recordList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.currentPage);
            dest.writeInt(this.numPerPage);
            dest.writeInt(this.totalCount);
            dest.writeInt(this.pageCount);
            dest.writeInt(this.beginPageIndex);
            dest.writeInt(this.endPageIndex);
            // countResultMap is written only when it implements Parcelable; any other value is
            // written as null.
            dest.writeParcelable(this.countResultMap instanceof Parcelable ? (Parcelable) this.countResultMap : null, flags);
            // Each element is a RecordListBean, so readList in the constructor can rebuild it
            // through that class's CREATOR.
            dest.writeList(this.recordList);
        }

        public PageBeanBean() {
        }

        protected PageBeanBean(Parcel in) {
            this.currentPage = in.readInt();
            this.numPerPage = in.readInt();
            this.totalCount = in.readInt();
            this.pageCount = in.readInt();
            this.beginPageIndex = in.readInt();
            this.endPageIndex = in.readInt();
            // This reads what writeParcelable stored. A countResultMap that was not Parcelable
            // therefore comes back as null, and a Parcelable one is resolved with this class's
            // loader.
            this.countResultMap = in.readParcelable(PageBeanBean.class.getClassLoader());
            // As with the outer lists, the ArrayList is created before readList fills it, so
            // recordList is non-null after this constructor.
            this.recordList = new ArrayList<RecordListBean>();
            in.readList(this.recordList, RecordListBean.class.getClassLoader());
        }

        public static final Creator<PageBeanBean> CREATOR = new Creator<PageBeanBean>() {
            @Override
            public PageBeanBean createFromParcel(Parcel source) {
                return new PageBeanBean(source);
            }

            @Override
            public PageBeanBean[] newArray(int size) {
                return new PageBeanBean[size];
            }
        };

        /**
         * This class is nested in PageBeanBean and is a different type from
         * FreshHomeSort.RecordListBean. It has no isSpecialOffer field, so that value is not
         * carried in a parcel.
         */
        public static class RecordListBean implements Parcelable {
            public String freshImg1;
            public String freshImg2;
            public String freshImg3;
            public String freshImg4;
            public String freshImg5;
            public String specName;
            public String commodityName;
            public double salePrice;
            public double originalPrice;
            public String headImg;
            public String barcode;
            public String slogan;
            public int freshBuyMainId;
            public int freshBuySpecId;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The layout is two ints (main id, spec id), five Strings, two doubles (sale
                // price, then original price), then the five image Strings.
                dest.writeInt(this.freshBuyMainId);
                dest.writeInt(this.freshBuySpecId);
                dest.writeString(this.barcode);
                dest.writeString(this.commodityName);
                dest.writeString(this.headImg);
                dest.writeString(this.slogan);
                dest.writeString(this.specName);
                dest.writeDouble(this.salePrice);
                dest.writeDouble(this.originalPrice);
                dest.writeString(this.freshImg1);
                dest.writeString(this.freshImg2);
                dest.writeString(this.freshImg3);
                dest.writeString(this.freshImg4);
                dest.writeString(this.freshImg5);
            }

            public RecordListBean() {
            }

            protected RecordListBean(Parcel in) {
                this.freshBuyMainId = in.readInt();
                this.freshBuySpecId = in.readInt();
                this.barcode = in.readString();
                this.commodityName = in.readString();
                this.headImg = in.readString();
                this.slogan = in.readString();
                this.specName = in.readString();
                // salePrice is read before originalPrice to match the write. Both are doubles, so
                // swapping these two reads would not fail but would exchange the prices.
                this.salePrice = in.readDouble();
                this.originalPrice = in.readDouble();
                // The five image Strings come last, in numeric order 1 to 5, as written.
                this.freshImg1 = in.readString();
                this.freshImg2 = in.readString();
                this.freshImg3 = in.readString();
                this.freshImg4 = in.readString();
                this.freshImg5 = in.readString();
            }

            public static final Creator<RecordListBean> CREATOR = new Creator<RecordListBean>() {
                @Override
                public RecordListBean createFromParcel(Parcel source) {
                    return new RecordListBean(source);
                }

                @Override
                public RecordListBean[] newArray(int size) {
                    return new RecordListBean[size];
                }
            };
        }
    }
}
