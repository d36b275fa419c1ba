/*
 * Counts viewers heading to the shop and builds a notice from the latest saved name; all three
 * methods are synchronized so concurrent saves, reads and resets see consistent state.
 */
package com.calnelia.dcw.bean.live;

import android.text.TextUtils;

import com.calnelia.framework.utils.SysUtils;

/**
 * 进入店铺内部通知信息
 */

public class LiveGotoShopBean {
    public String msg;
    public String type;
    public String userName;
    public long count;

    //保存数据，计算进入的人数
    public synchronized void saveData(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            this.userName = userName;
            count++;
        }
    }

    public synchronized String getData() {

        // With count 3, the notice is the masked name followed by 等3人正在去买; with count 1 only the
        // single-name form is used.
        if (count > 1) {
            msg = SysUtils.hideName(userName, 3) + "等" + count + "人正在去买";
        } else {
            msg = SysUtils.hideName(userName, 3) + "正在去买";
        }
        return msg;
    }

    public synchronized void resetData() {
        userName = "";
        count = 0;
        msg = "";
        type = "";
    }
}
