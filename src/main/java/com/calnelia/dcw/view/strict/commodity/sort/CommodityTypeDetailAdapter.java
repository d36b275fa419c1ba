/*
 * Binds a sectioned list of subcategories. Header entries show a group name. Item entries show a
 * subcategory's name and image and open that subcategory's commodity list when tapped. The section
 * base class routes headers to convertHead and the other entries to convert, which pass them to
 * bindHeader and bindItem.
 */
package com.calnelia.dcw.view.strict.commodity.sort;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sort.CommodityTypeDetailBean;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class CommodityTypeDetailAdapter extends BaseSectionQuickAdapter<CommodityTypeDetailBean,BaseViewHolder> {

    /**
     * Fragment handed to GlideHelper for every image load.
     */
    private Fragment fragment;

    @Override
    protected void convert(BaseViewHolder helper, final CommodityTypeDetailBean item) {
        bindItem(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommodityTypeDetailBean item) {
        bindHeader(helper, item);
    }


    public CommodityTypeDetailAdapter(Fragment fragment, int layoutResId, int sectionHeadResId, List<CommodityTypeDetailBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.fragment = fragment;
    }

    protected void bindHeader(BaseViewHolder helper, CommodityTypeDetailBean item) {
        helper.setText(R.id.name,item.typeName);
    }

    protected void bindItem(BaseViewHolder helper, CommodityTypeDetailBean item) {
        ShopCommodityType.ShopCommodityTypeListBean t = item.bean;

        helper.setText(R.id.content,t.typeName);

        GlideHelper.getInstance().loadImage(fragment,t.imgUrl,(ImageView) helper.getView(R.id.image),
                R.drawable.bg_crowd);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the single-fragment host on the commodity list route, passing the
                // subcategory id as a string under "typeId"; the listener captures t, so each cell
                // opens its own subcategory.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("typeId",String.valueOf(t.id))
                        .withString("FRAGMENT_NAME", "/strict/commodity/list/CommodityListFragment")
                        .greenChannel().navigation();
            }
        });
    }

}
