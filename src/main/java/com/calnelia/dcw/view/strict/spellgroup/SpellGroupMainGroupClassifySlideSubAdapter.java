/*
 * Shows a row of shortcut icons (BarsEntity) sized from the screen width and routes each tap by
 * the entry's type. Most types open a screen through ARouter, "open_shop" goes through
 * H5SwitchHelper, and "group_new" and "super_regimental_commander" (when it has no h5Link) are
 * passed to the SlideActionListener set with setListener. convert hands each row to bindItem,
 * which sizes the views and sets a click handler that calls handleItemClick.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class SpellGroupMainGroupClassifySlideSubAdapter extends BaseQuickAdapter<SpellGroupMainBean.BarsEntity,BaseViewHolder> {

    private Context context;

    /**
     * May be null; each use checks for null first, so listener actions do nothing until
     * setListener has been called.
     */
    SlideActionListener listener;
    interface SlideActionListener {
        void onAction(String ADcode);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellGroupMainBean.BarsEntity item) {
        bindItem(helper,item);
    }

    public SpellGroupMainGroupClassifySlideSubAdapter(Context context) {
        super(R.layout.item_spell_group_main_classify_slide_sub);
        this.context = context;
    }
    protected void bindItem(final BaseViewHolder viewHolder, final SpellGroupMainBean.BarsEntity data) {
        int sw = SysUtils.getScreenSize(context)[0];
        // Sizes scale from a 360-unit-wide design. On a 1080 px screen percent is 3.0, so the icon
        // is 132 px square and the item is 144 px wide.
        double percent = sw /360.0;
        int width = (int) (44 * percent);
        final ImageView ivItem = (ImageView) viewHolder.getView(R.id.iv_item);
        final TextView mTvItemName = (TextView) viewHolder.getView(R.id.tv_item_name);
        final LinearLayout mLlItem = (LinearLayout) viewHolder.getView(R.id.ll_item);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivItem.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        ivItem.setLayoutParams(layoutParams);
        // The item root is cast to RecyclerView.LayoutParams, so ll_item must be the view attached
        // directly to the RecyclerView.
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) mLlItem.getLayoutParams();
        layoutParams1.width = (int) (48*percent);
        mLlItem.setLayoutParams(layoutParams1);
        // With null data, sizing and the click handler are still applied, but the icon and name
        // are not touched; handleItemClick then ignores the tap.
        if(data!=null){
            GlideHelper.getInstance().loadImage(context, data.icon, ivItem, R.drawable.bg_crowd);
            mTvItemName.setText(data.name);
        }

        mLlItem.setOnClickListener(v -> handleItemClick(data, v));
    }

    private void handleItemClick(SpellGroupMainBean.BarsEntity data, View v) {
        // A null or empty type, or a type not listed below, leads to no action; "partner" also has
        // no action.
        if (data != null && !StringUtils.isEmpty(data.type)) {
            switch (data.type) {
                case "fast_buy":
                    ARouter.getInstance().build("/strict/seckill/SeckillActivity").greenChannel().navigation();
                    break;

                case "H5":

                    // Opens the web screen with the entry's h5Link as its url.
                    ARouter.getInstance().build("/core/WebActivity").withString("url", data.h5Link).greenChannel().navigation();

                    break;

                case "group_buy":

                    ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel().navigation();
                    break;
                case "discount":
                    // "discount" and "help_poor" open the same single-fragment host and choose the
                    // fragment by the route passed in FRAGMENT_NAME.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment").greenChannel()
                            .navigation();

                    break;
                case "help_poor":
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment").greenChannel()
                            .navigation();

                    break;
                case "open_shop":

                    H5SwitchHelper.getInstance().getShowUrl(context, "partner");
                    break;
                case "partner":
                    break;
                case "reward_record":
                    // This route and the next two are built without greenChannel, so ARouter
                    // interceptors run for them.
                    ARouter.getInstance()
                            .build("/view/strict/goods/reward/MineRewardRecordActivity")
                            .navigation();
                    break;
                case "sign_in":

                    ARouter.getInstance()
                            .build("/me/sign/MeSignInActivity")
                            .navigation();

                    break;
                case "group_record":

                    ARouter.getInstance()
                            .build("/view/strict/group/MySpellGroupAct")
                            .navigation();

                    break;
                case "group_new":
                    if (listener != null) {
                        listener.onAction("group_new");
                    }
                    break;
                case "super_regimental_commander":
                    // A non-empty h5Link wins and opens the web screen; only without one is the
                    // action handed to the listener.
                    if (!TextUtils.isEmpty(data.h5Link)) {
                        ARouter.getInstance().build("/core/WebActivity").withString("url", data.h5Link).greenChannel().navigation();
                    } else {
                        if (listener != null) {
                            listener.onAction("super_regimental_commander");
                        }
                    }
                    break;
            }
        }

    }

    public void setListener(SlideActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView ivItem;
        public TextView  tvItemName;
        public LinearLayout llItem;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
            ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

}
