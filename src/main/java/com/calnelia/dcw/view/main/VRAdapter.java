/*
 * Renders VR records in a BaseQuickAdapter list. convert hands each row to bindItem, which loads
 * the record's image through the hosting fragment, sets name and description, and opens the web
 * route with the detail URL on click. VRHolder binds its own views with ButterKnife.
 */
package com.calnelia.dcw.view.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.VR;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;

public class VRAdapter extends BaseQuickAdapter<VR.RecordListBean, VRAdapter.VRHolder> {
    private Fragment fragment;

    public VRAdapter(Fragment fragment) {
        super(R.layout.item_vr);
        this.fragment = fragment;
    }

    @Override
    protected void convert(VRHolder helper, VR.RecordListBean item) {
        VRHolder vrHolder = helper;
        bindItem(vrHolder, item);
    }

    protected void bindItem(VRHolder holder, final VR.RecordListBean item) {
        // The image is loaded with the fragment passed to the constructor.
        GlideHelper.getInstance().loadImage(fragment, item.img, holder.image);
        holder.name.setText(item.name);
        holder.desc.setText(item.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/core/WebActivity")
                        .withString("url", String.format("%s%s",
                                AppConfig.HttpUrlConfig.server_url,
                                AppConfig.HttpUrlConfig.queryVrDetail)+"?id="+item.id)
                        .withInt("id", item.id)
                        .withString("type", "share_vrDetail")
                        .greenChannel()
                        .navigation();
            }
        });
    }

    public class VRHolder extends BaseViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.desc) TextView desc;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.play) ImageView play;

        public VRHolder(View view) {
            super(view);
            // This fills the @BindView fields through VRAdapter$VRHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
