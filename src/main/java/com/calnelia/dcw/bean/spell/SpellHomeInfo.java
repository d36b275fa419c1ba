/*
 * Holds a group-buy home page: copywriting sections in a LinkedList, a slogen and a main-push
 * list, with each section carrying its own SpellGoodsBean list. SpellGoodsBean is Parcelable, so
 * goods can travel in an Intent or Bundle. Its Parcel constructor and writeToParcel must move the
 * same fields in the same order with matching types, because a Parcel keeps no field names.
 */
package com.calnelia.dcw.bean.spell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class SpellHomeInfo {

    /**
     * Declared as LinkedList, so any value assigned here must be a LinkedList and not just any
     * List.
     */
    public LinkedList<CopywritingDetailListBean> copywritingDetailList;
    public String slogen;
    public List<SpellGoodsBean> mainPushList;

    public static class CopywritingDetailListBean {

        public String businessType;
        public String title;
        public String copywriting;
        public List<SpellGoodsBean> appCommodityDTOList;
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument constructor.
     */
    public static class SpellGoodsBean implements Parcelable{


        /**
         * Reads fields in exactly the order writeToParcel writes them. For example, the three
         * longs startTime, endTime and currentTime come right after businessType, and sencond
         * follows as a String. Adding, removing or retyping a field means changing both methods at
         * the same position, or every later read picks up the wrong bytes.
         */
        protected SpellGoodsBean(Parcel in) {
            commodityMainId = in.readInt();
            buyMainId = in.readInt();
            businessType = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            currentTime = in.readLong();
            sencond = in.readString();
            commodityName = in.readString();
            commodityImg = in.readString();
            specName = in.readString();
            specWeight = in.readDouble();
            specPrice = in.readDouble();
            price = in.readDouble();
            weight = in.readDouble();
            limitedAmount = in.readString();
            stock = in.readString();
            sales = in.readString();
            description = in.readString();
            title = in.readString();
            commodityType = in.readString();
            discount = in.readString();
            peopleNo = in.readInt();
            isRemind = in.readString();
            inveteReward = in.readDouble();
            saveMoney = in.readDouble();
            groupedNum = in.readString();
            isMainPush = in.readString();
            sellerType = in.readString();
            saleType = in.readString();
            isShowReward = in.readString();

        }

        /**
         * flags is not used; each field goes out through the Parcel writer that matches its type,
         * in the order the Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(commodityMainId);
            dest.writeInt(buyMainId);
            dest.writeString(businessType);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeLong(currentTime);
            dest.writeString(sencond);
            dest.writeString(commodityName);
            dest.writeString(commodityImg);
            dest.writeString(specName);
            dest.writeDouble(specWeight);
            dest.writeDouble(specPrice);
            dest.writeDouble(price);
            dest.writeDouble(weight);
            dest.writeString(limitedAmount);
            dest.writeString(stock);
            dest.writeString(sales);
            dest.writeString(description);
            dest.writeString(title);
            dest.writeString(commodityType);
            dest.writeString(discount);
            dest.writeInt(peopleNo);
            dest.writeString(isRemind);
            dest.writeDouble(inveteReward);
            dest.writeDouble(saveMoney);
            dest.writeString(groupedNum);
            dest.writeString(isMainPush);
            dest.writeString(sellerType);
            dest.writeString(saleType);
            dest.writeString(isShowReward);

        }

        /**
         * 0 declares that the parcelled contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this: the platform calls createFromParcel to rebuild one bean and
         * newArray to allocate an array, whose slots start out null.
         */
        public static final Creator<SpellGoodsBean> CREATOR = new Creator<SpellGoodsBean>() {
            @Override
            public SpellGoodsBean createFromParcel(Parcel in) {
                return new SpellGoodsBean(in);
            }

            @Override
            public SpellGoodsBean[] newArray(int size) {
                return new SpellGoodsBean[size];
            }
        };

        public int commodityMainId;//商品分Id
        public int buyMainId;// 拼团id
        public String businessType;// 业务类型
        public long startTime;// 拼团开始时间
        public long endTime;// 拼团结束时间
        public long currentTime;// 当前时间
        public String sencond;// 倒计时剩余时间   秒
        public String commodityName;// 商品名字
        public String commodityImg;// 商品图片
        public String specName;// 容量名称
        public double specWeight;// 规格重量
        public double specPrice;// 价格
        public double price;// 价格应收
        public double weight;// 重量
        public String limitedAmount;// 限购数量
        public String stock;// 库存
        public String sales;// 销售数量
        public String description;// 售卖描述
        public String title;// 商品标题
        public String commodityType;// 是否是生鲜 1  是 2 不是
        public String discount;// 折扣
        public int peopleNo;// 拼团人数
        public String isRemind;// 是否设置提醒 1 是  2 不是
        public double inveteReward;// 分享
        public double saveMoney;// 节省金额
        public String groupedNum;// 已开团/拼团成功次数
        public String isMainPush;// 是否为平台商品 1 是  2 不是
        public String sellerType;// 卖家类型描述
        public String saleType;// 销售类型 竞拍/拼团/正常
        public String isShowReward;// 是否显示奖励 1 是  2 不是
        /**
         * tagList is neither written nor read by the Parcel methods, so a bean rebuilt from a
         * Parcel has it null.
         */
        public List<?> tagList;

    }
}
