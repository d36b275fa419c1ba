/*
 * Carries two text status values between Android components through a Parcel: writeToParcel writes
 * them, and the protected Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.calnelia.dcw.bean.food;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodApplyStatus implements Parcelable {
    /**
     * 店家张贴弹出框，true表示已张贴，false表示未张贴
     */
    public String dcFoodStampPoster;
    /**
     * 开通审核状态，AUDITSTATUS.UNAUDITED 未审核，AUDITSTATUS.AUDITING 审核中，AUDITSTATUS.REJECTED 已驳回，AUDITSTATUS.PASS 审核通过，
     */
    public String financeOpenAuditStatus;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping these two
        // lines would swap the values on the receiving side.
        dest.writeString(this.dcFoodStampPoster);
        dest.writeString(this.financeOpenAuditStatus);
    }

    public FoodApplyStatus() {
    }

    protected FoodApplyStatus(Parcel in) {
        this.dcFoodStampPoster = in.readString();
        this.financeOpenAuditStatus = in.readString();
    }

    public static final Creator<FoodApplyStatus> CREATOR = new Creator<FoodApplyStatus>() {
        @Override
        public FoodApplyStatus createFromParcel(Parcel source) {
            return new FoodApplyStatus(source);
        }

        @Override
        public FoodApplyStatus[] newArray(int size) {
            return new FoodApplyStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
