/*
 * Binds VR recommendation entries to rows of the item_vr layout and opens a web page for the
 * tapped entry. The list library calls convert for each row it shows, and convert hands off to
 * bindItem. bindItem loads the cover image, sets the two title lines and installs a click
 * listener. A click goes to openVrDetail, which builds a detail URL from the configured server
 * address and passes it, with the entry id, to the web screen route.
 */
package com.calnelia.dcw.view.main.doings;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;

public class RecommendVrItemAdapter extends BaseQuickAdapter<NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean, BaseViewHolder> {

    public RecommendVrItemAdapter() {
        super(R.layout.item_vr);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean vrDTOListBean) {
        bindItem(baseViewHolder, vrDTOListBean);
    }

    protected void bindItem(BaseViewHolder holder, NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean vrDTOListBean) {
        GlideHelper.getInstance().loadImage(mContext, vrDTOListBean.vrImgPath, (ImageView) holder.getView(R.id.image), R.drawable.bg_banner);
        holder.setText(R.id.name, vrDTOListBean.firstVRTitle);
        holder.setText(R.id.desc, vrDTOListBean.secondVRTitle);
        // The listener is replaced on every bind, so a recycled row always opens the entry it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            openVrDetail(vrDTOListBean, v);
        });
    }

    private static void openVrDetail(NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean vrDTOListBean, View v) {
        // The two config parts are joined with no separator, so server_url must end where
        // queryVrDetail begins; an entry with vrId 7 gets "?id=7" appended.
        String url = String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.queryVrDetail) + "?id=" + vrDTOListBean.vrId;
        ARouter
                .getInstance()
                .build("/core/WebActivity")
                .withString("url", url)
                .withString("type", "share_vrDetail")
                .withInt("id", vrDTOListBean.vrId)
                .greenChannel() // 使用绿色通道（跳过所有的拦截器）
                .navigation();
    }
}
