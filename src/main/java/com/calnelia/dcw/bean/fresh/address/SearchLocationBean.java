/*
 * Parcelable wrapper for a list of stores that reuses BindLocationBean.StoreListBean, so each
 * store is written and rebuilt through that class's writeToParcel and CREATOR.
 */
package com.calnelia.dcw.bean.fresh.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchLocationBean implements Parcelable {

    public List<BindLocationBean.StoreListBean> recordList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list comes back as null; otherwise the constructor receives an ArrayList rebuilt
        // element by element.
        dest.writeTypedList(this.recordList);
    }

    public SearchLocationBean() {
    }

    protected SearchLocationBean(Parcel in) {
        this.recordList = in.createTypedArrayList(BindLocationBean.StoreListBean.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected constructor, which reads the one list written
     * above.
     */
    public static final Parcelable.Creator<SearchLocationBean> CREATOR = new Parcelable.Creator<SearchLocationBean>() {
        @Override
        public SearchLocationBean createFromParcel(Parcel source) {
            return new SearchLocationBean(source);
        }

        @Override
        public SearchLocationBean[] newArray(int size) {
            return new SearchLocationBean[size];
        }
    };
}
