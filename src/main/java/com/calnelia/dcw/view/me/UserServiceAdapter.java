/*
 * Renders service rows from UserServiceDto items with item_user_service, showing each item's name
 * and icon. One adapter-wide status picks which tag image, if any, appears on the row whose name
 * matches a fixed literal; setStatus changes it and rebinds the rows.
 */
package com.calnelia.dcw.view.me;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.user.UserServiceDto;

public class UserServiceAdapter extends BaseQuickAdapter {
    /**
     * Shared by all rows rather than stored per item; only 1, 2 and 3 select a tag.
     */
    private int status = 0;

    public UserServiceAdapter() {
        super(R.layout.item_user_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the data list holds anything but UserServiceDto.
        bindItem(helper, (UserServiceDto) item);
    }

    /**
     * @param status 0: no tag, 1: new, 2: already open, 3: overdue
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder helper, UserServiceDto item) {
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        tvType.setText(item.name);
        helper.setImageResource(R.id.iv_icon, item.icon);

        // Status 0, or any value outside 1 to 3, leaves the tag background cleared.
        helper.setBackgroundRes(R.id.iv_tag, 0);
        // Rows are recycled, so the reset above is what stops a tag from an earlier binding
        // staying on a reused row; item.name must be non-null since equals is called on it.
        if (status != 0) {
            if (item.name.equals("我的粮票")) {
                switch (status) {
                    case 1:
                        helper.setBackgroundRes(R.id.iv_tag, R.mipmap.icon_mine_food_stamp_new);
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.iv_tag, R.mipmap.icon_mine_food_stamp_already_open);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.iv_tag, R.mipmap.icon_mine_food_stamp_overdue);
                        break;
                }
            }
        }
    }
}
