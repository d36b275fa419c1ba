/*
 * Fills the poverty zone list, giving each AppDiscountDTO.RecordListBean one item_help_poor row
 * whose only bound content is the project image. BaseQuickAdapter calls convert for each row it
 * shows, and convert hands off to bindItem. The holder binds its views with ButterKnife when it is
 * created.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class PovertyZoneAdapter
        extends
        BaseQuickAdapter<AppDiscountDTO.RecordListBean, PovertyZoneAdapter.PovertyViewHolder> {


    public PovertyZoneAdapter(@Nullable List<AppDiscountDTO.RecordListBean> data) {
        super(R.layout.item_help_poor, data);
    }

    @Override
    protected void convert(PovertyViewHolder helper,
                           AppDiscountDTO.RecordListBean
                                   item) {

        bindItem(helper, item);

    }

    protected void bindItem(PovertyViewHolder holder,
                            AppDiscountDTO.RecordListBean
                                    item) {


        // Loads the record's projectHeadMaxPicture URL into ivImg, with bg_default_banner passed
        // as the default drawable.
        GlideHelper.getInstance().loadImage(mContext,
                item.projectHeadMaxPicture, holder.ivImg, R.drawable.bg_default_banner);
    }

    public class PovertyViewHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public PovertyViewHolder(View view) {
            super(view);
            // Binding runs once per holder, so ivImg is set before bindItem ever uses it.
            ButterKnife.bind(this, view);
        }
    }


}
