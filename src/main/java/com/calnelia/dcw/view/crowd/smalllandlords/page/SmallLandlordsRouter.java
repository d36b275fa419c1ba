/*
 * Opens the small-landlord screens through ARouter and shows two dialogs that lead into the shop.
 * Almost every open method builds a "/core/SingleFragmentActivity" route, names the hosted
 * fragment in the FRAGMENT_NAME extra, and adds the values that screen needs as string, int,
 * boolean or Serializable extras. openSpellGroupDetail instead routes straight to its fragment
 * path, and openSmallLandlordShop hands off to JumpUtils. checkGiftAndShowDialog either shows a
 * "no gift" dialog at once or runs a network lookup whose result feeds showGiftDialog, and that
 * dialog's buttons call back into openShopSellMain and openCloudUserPage. The only shared state is
 * the lazily created static loader.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.bean.crowd.shopsell.GiftDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;

public class SmallLandlordsRouter {

    /**
     * Navigates with greenChannel(), which in ARouter skips registered interceptors. The id
     * travels under the plain key "id".
     */
    public static void openCloudProDetail(String id) {
        ARouter.getInstance().
                build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                .withString("id", id).greenChannel().navigation();
    }

    /**
     * The whole detail bean travels as a Serializable extra, so SmallLandProjectDetailBean must
     * stay serializable for this route to carry it. Status and project name go separately as plain
     * strings.
     */
    public static void openPreBuyDetail(SmallLandProjectDetailBean detail, String statusName,
                                        String projectName) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/shopsell/SmallLandlordsPreBuyDetailFragment")
                .withSerializable("SmallLandProjectDetailBean", detail)
                .withString("STATUS_NAME", statusName)
                .withString("PROJECT_NAME", projectName)
                .greenChannel().navigation();
    }

    /**
     * Three string extras identify the project, its display name and the investment, and
     * greenChannel() skips interceptors.
     */
    public static void openSalingPage(String projectId, String projectName, String investId) {
        ARouter.getInstance().
                build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/SmallLandlordsSalingFragment")
                .withString("projectId", projectId)
                .withString("PROJECT_NAME", projectName)
                .withString("investId", investId).greenChannel().navigation();
    }

    //进入生产页面
    public static void openProductionPage(String projectId, String buyMainId, String businessType, String statusOfSale, String projectName, String investId) {
        // Unlike most routes here, this one does not call greenChannel(), so ARouter interceptors
        // run before navigation. The key "StatusOfSale" starts with a capital letter while the
        // other id keys do not, and keys are matched by exact string.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/SmallLandlordsProductionFragment")
                .withString("projectId", projectId)
                .withString("buyMainId", buyMainId)
                .withString("businessType", businessType)
                .withString("StatusOfSale", statusOfSale)
                .withString("PROJECT_NAME", projectName)
                .withString("investId", investId)
                .navigation();
    }

    /**
     * Carries the same three extras under the same keys as openSalingPage, but opens the settled
     * fragment.
     */
    public static void openSettledPage(String projectId, String projectName, String investId) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/SmallLandlordsSettledFragment")
                .withString("projectId", projectId)
                .withString("PROJECT_NAME", projectName)
                .withString("investId", investId)
                .greenChannel()
                .navigation();
    }

    /**
     * The project id is stored under "id", not "projectId", so a receiver reading "projectId"
     * would not find it.
     */
    public static void openPickUpRecord(String projectId) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/SmallLandlordsPickUpRecordFragment")
                .withString("id", projectId)
                .greenChannel()
                .navigation();
    }

    //我的提货详情页
    public static void openPickUpDetail(String planVOId, String businessType, String statues) {
        // The plan id and business type go under the upper-case keys "BUSID" and "BUSTYPE", and
        // the status goes under "PickUpRecrodStatus" as spelled. Renaming any of these changes
        // which extra the target gets.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/SmallLandlordsPickUpDetailFragment")
                .withString("BUSID", planVOId)
                .withString("BUSTYPE", businessType)
                .withString("PickUpRecrodStatus", statues)
                .greenChannel()
                .navigation();
    }

    //小地主入账详情
    public static void openShopAccountDetail() {
        // Passes no extras, so the hosted fragment receives only its name.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/shopsell/ShopAccountDetailFragment")
                .greenChannel().navigation();

    }


    /**
     * The sell type is the only int extra in this router and is stored under "shop_sell_type"; it
     * travels with the serialized detail bean and the project id.
     */
    public static void openApplyPage(SmallLandProjectDetailBean detail, String projectId, int shopSellType) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/SmallLandlordsApplyFm")
                .withSerializable("SmallLandProjectDetailBean", detail)
                .withString("projectId", projectId)
                .withInt("shop_sell_type", shopSellType)
                .greenChannel().navigation();
    }

    /**
     * Sends only the serialized detail bean and, without greenChannel(), goes through
     * interceptors.
     */
    public static void openGiftsDetail(SmallLandProjectDetailBean detail) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/shopsell/ShopGiftsDetailsFragment")
                .withSerializable("SmallLandProjectDetailBean", detail)
                .navigation();
    }

    /**
     * Routes directly to the group-detail fragment path instead of wrapping it in
     * SingleFragmentActivity, so no FRAGMENT_NAME extra is needed.
     */
    public static void openSpellGroupDetail(String buyMainId) {
        //拼团详情页
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel().navigation();
    }

    /**
     * 提示前往商城的弹窗
     */
    public static void showGoToShopDialog(Context context, FragmentManager fragmentManager) {
        // Builds a cancelable dialog 0.8 of the screen wide with 0.8 dim. Only the two button ids
        // registered in addOnClickListener reach onViewClick, and bindView sets the confirm
        // button's text when the dialog is bound.
        new CommonDialogFragment.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_smallandlords_sell)
                .setScreenWidthAspect(context, 0.8f)
                .setDimAmount(0.8f)
                .setCancelable(true)
                .setDialogAnimationRes(R.style.dialogAnim)
                .addOnClickListener(new int[]{R.id.tv_bt_cancel, R.id.tv_bt_qure})
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_bt_qure, "立即前往");
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialogFragment) {
                        // Cancel just dismisses. Confirm requests the shop with isShop true and
                        // then dismisses. Any other id falls through the switch with no action.
                        switch (view.getId()) {
                            case R.id.tv_bt_cancel:
                                dialogFragment.dismiss();
                                break;
                            case R.id.tv_bt_qure:
                                openShopSellMain(true);
                                dialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    /**
     * isShop is passed straight through as a boolean extra; the gift dialog sets it from whether a
     * gift bean was loaded. There is no greenChannel(), so interceptors apply.
     */
    public static void openShopSellMain(boolean isShop) {
        //去小地主商城
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/shopsell/ShopSellMainFragment")
                .withBoolean("isShop", isShop)
                .navigation();
    }


    /**
     * Delegates entirely to JumpUtils; no route is built here.
     */
    public static void openSmallLandlordShop() {
        JumpUtils.jumpSmallLandlordShop();
    }

    /**
     * Opens the order list for one project with interceptors applied, since greenChannel() is not
     * called.
     */
    public static void openShopSellOrder(String projectId) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/shopsell/ShopSellOrderFragment")
                .withString("projectId", projectId)
                .navigation();
    }

    /**
     * Package-visible static loader, created on the first gift check that passes the count test
     * and reused by every later call.
     */
    static CrowdLoader apiService;

    /**
     * Takes the gift count as a string. For example, "" or "0" shows the no-gift dialog at once
     * with no request, while "2" fetches details for giftId and shows the gift dialog once they
     * arrive.
     */
    public static void checkGiftAndShowDialog(Context context,
                                              String giftCount,
                                              String giftName,
                                              String giftId,
                                              FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(giftCount) || Integer.valueOf(giftCount) <= 0) {
            showGiftDialog(context, null, fragmentManager);
            return;
        }
        if (apiService == null) {
            apiService = new CrowdLoader();
        }
        // _onNext shows the dialog only for a non-null GiftDetailBean. Any other result leaves the
        // screen with no dialog at all, not even the no-gift variant.
        RxHelper.toSubscribe(apiService.getGiftDetail(giftId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && o instanceof GiftDetailBean) {
                    GiftDetailBean bean = (GiftDetailBean) o;
                    showGiftDialog(context, bean, fragmentManager);
                }
            }
        }, true);
    }

    /**
     * A null bean selects the no-gift state and a non-null bean fills the gift block. The dialog
     * is not cancelable, so it closes only through one of its two buttons, each of which dismisses
     * it after navigating.
     */
    private static void showGiftDialog(Context context,
                                       GiftDetailBean giftBean,
                                       FragmentManager fragmentManager) {
        new CommonDialogFragment.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_smallandlords_have_gifts)
                .setScreenWidthAspect(context, 0.82f)
                .setDimAmount(0.8f)
                .setCancelable(false)
                .setDialogAnimationRes(R.style.dialogAnim)
                .addOnClickListener(new int[]{R.id.tv_to_shop, R.id.tv_wait_check})
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder viewHolder) {
                        // Toggles tv_no_gifts and ll_have_gifts in opposite directions, so exactly
                        // one of the two blocks is visible in either branch.
                        if (giftBean != null) {
                            viewHolder.setText(R.id.tv_title, "~赠品领取~");
                            viewHolder.setVisible(R.id.tv_no_gifts, false);
                            viewHolder.setVisible(R.id.ll_have_gifts, true);
                            GlideHelper.getInstance().loadImage(context, giftBean.giftImage,
                                    (ImageView) viewHolder.getView(R.id.iv_goods),
                                    R.drawable.bg_crowd);
                            viewHolder.setText(R.id.tv_goods, giftBean.giftName);
                            viewHolder.setText(R.id.tv_spec, giftBean.giftSpec);
                            // A null giftCount prints "x0份", and a count of 3 prints "x3份".
                            viewHolder.setText(R.id.tv_num, String.format("x%s份",
                                    giftBean.giftCount == null ? "0" : String.valueOf(giftBean.giftCount)));
                        } else {
                            viewHolder.setText(R.id.tv_title, "~温馨提示~");
                            viewHolder.setVisible(R.id.tv_no_gifts, true);
                            viewHolder.setVisible(R.id.ll_have_gifts, false);
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialogFragment) {
                        switch (view.getId()) {
                            case R.id.tv_to_shop:
                                //去小地主商城
                                openShopSellMain(giftBean == null);
                                dialogFragment.dismiss();
                                break;
                            case R.id.tv_wait_check:
                                // The other button opens the user's cloud project page in both
                                // variants.
                                openCloudUserPage();
                                dialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    /**
     * Private target of the gift dialog's second button; it sets no extras and does not call
     * greenChannel().
     */
    private static void openCloudUserPage() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                .navigation();
    }

}
