/*
 * Shows commodity categories as a sectioned list: header rows carry a category name, and content
 * rows show a subcategory's name and image. BaseSectionQuickAdapter chooses convertHead or convert
 * for each item. Both expect a CommodityTypeDetailBean, and content rows also expect its wrapped t
 * to be a ShopCommodityTypeListBean.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sort.CommodityTypeDetailBean;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class CommodityTypeDetailAdapter extends BaseSectionQuickAdapter {

    /**
     * Handed to GlideHelper with each image request.
     */
    private Fragment fragment;

    public CommodityTypeDetailAdapter(Fragment fragment, int layoutResId, int sectionHeadResId, List<CommodityTypeDetailBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SectionEntity sectionEntity) {
        bindHeader(baseViewHolder, (CommodityTypeDetailBean) sectionEntity);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object t) {
        bindContent(baseViewHolder, (CommodityTypeDetailBean) t);
    }

    protected void bindHeader(BaseViewHolder helper, CommodityTypeDetailBean item) {
        helper.setText(R.id.name, item.typeName);
    }

    protected void bindContent(BaseViewHolder helper, CommodityTypeDetailBean item) {
        // Declared final so that the click listener below can read it; the cast fails if t holds
        // another type.
        final ShopCommodityType.ShopCommodityTypeListBean t = (ShopCommodityType.ShopCommodityTypeListBean) item.t;
        helper.setText(R.id.content, t.typeName);
        GlideHelper.getInstance().loadImage(fragment, t.imgUrl, (ImageView) helper.getView(R.id.image));
        // A row click opens the commodity list for this subcategory inside a generic
        // single-fragment activity, passing the id as a string; for example, id 42 becomes typeId
        // "42".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // greenChannel skips ARouter interceptors for this navigation.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("typeId", String.valueOf(t.id))
                        .withString("FRAGMENT_NAME", "/strict/commodity/list/CommodityListFragment")
                        .greenChannel().navigation();


            }
        });
    }
}
