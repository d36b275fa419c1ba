/*
 * Binds the fragment's layout views into its fields and routes taps on seven of them to one click
 * handler, with unbind undoing both. The constructor looks up each view by resource ID in the
 * source hierarchy, checks its type, and stores it on the target fragment. Seven clickable views
 * are also kept in this object so their listeners can be removed later. The target is held from
 * construction until unbind, which must run at most once and clears every field this constructor
 * set.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * Holds the bound fragment plus the clickable views whose listeners must later be detached.
 */
public class SelftSaleNumberChooseFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind sets it to null, and a second unbind call
     * throws when it finds null.
     */
    private SelftSaleNumberChooseFragment target;

    /**
     * Kept only so unbind can remove the listener set in the constructor. The target's own field
     * is nulled separately, so this reference is needed.
     */
    private View platformSubView;

    private View platformAddView;

    private View selftSupportSubView;

    private View selftSupportAddView;

    private View sumbtView;

    private View discountVisiView;

    private View selectQuestionView;

    /**
     * Must run on the UI thread, since it reads views and attaches listeners. Any ID missing from
     * source, or bound to a view of the wrong class, makes the Butterknife lookups throw
     * IllegalStateException naming the field in the description string. A partly bound fragment is
     * therefore never returned.
     */
    @UiThread
    public SelftSaleNumberChooseFragment_ViewBinding(final SelftSaleNumberChooseFragment target, View source) {
        this.target = target;

        // Each plain binding finds the view by ID, casts it to the given class, and assigns it
        // straight to the fragment's field. These fields have no listener to clear later.
        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
        target.mGoodsStatus = Utils.findRequiredViewAsType(source, R.id.goods_status, "field 'mGoodsStatus'", TextView.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mGoodsSpace = Utils.findRequiredViewAsType(source, R.id.goods_space, "field 'mGoodsSpace'", TextView.class);
        target.mGoodsPriceName = Utils.findRequiredViewAsType(source, R.id.goods_price_name, "field 'mGoodsPriceName'", TextView.class);
        target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
        target.mGoodsTimeName = Utils.findRequiredViewAsType(source, R.id.goods_time_name, "field 'mGoodsTimeName'", TextView.class);
        target.mGoodsTime = Utils.findRequiredViewAsType(source, R.id.goods_time, "field 'mGoodsTime'", TextView.class);
        target.mSelectTitle = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'mSelectTitle'", TextView.class);
        target.mPlatformTitle = Utils.findRequiredViewAsType(source, R.id.platform_title, "field 'mPlatformTitle'", TextView.class);
        target.mPlatformMin = Utils.findRequiredViewAsType(source, R.id.platform_min, "field 'mPlatformMin'", TextView.class);
        target.mPlatformLeftNumb = Utils.findRequiredViewAsType(source, R.id.platform_left_numb, "field 'mPlatformLeftNumb'", TextView.class);
        // Reused for each clickable view. The raw View is needed both for the cast into the typed
        // field and for keeping a reference that unbind detaches.
        View view;
        // The description names both the field and the handler, so a failure message shows which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.platform_sub, "field 'mPlatformSub' and method 'onViewClicked'");
        target.mPlatformSub = Utils.castView(view, R.id.platform_sub, "field 'mPlatformSub'", ImageView.class);
        // Stored before the listener is attached. unbind calls setOnClickListener(null) on this
        // reference without a null check.
        platformSubView = view;
        // Butterknife's debouncing listener drops a tap that arrives while an earlier tap is still
        // pending. The guard is shared by all such listeners, so a quick tap on a second bound
        // view right after the first is also ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same handler serves all seven click sources: both sub and add buttons on
                // each of the two quantity rows, the submit view, the discount toggle and the
                // question icon. It gets the clicked view as its argument.
                target.onViewClicked(v);
            }
        });
        // The edit field sits between its sub and add buttons but has no click binding. Only the
        // two buttons report taps.
        target.mPlatformEdit = Utils.findRequiredViewAsType(source, R.id.platform_edit, "field 'mPlatformEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.platform_add, "field 'mPlatformAdd' and method 'onViewClicked'");
        target.mPlatformAdd = Utils.castView(view, R.id.platform_add, "field 'mPlatformAdd'", ImageView.class);
        platformAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Containers such as this RelativeLayout are bound by the same lookup as leaf views. Only
        // the class passed in changes.
        target.mRlPlatform = Utils.findRequiredViewAsType(source, R.id.rl_platform, "field 'mRlPlatform'", RelativeLayout.class);
        target.mSelftSupportTitle = Utils.findRequiredViewAsType(source, R.id.selft_support_title, "field 'mSelftSupportTitle'", TextView.class);
        target.mSelftSupportMin = Utils.findRequiredViewAsType(source, R.id.selft_support_min, "field 'mSelftSupportMin'", TextView.class);
        target.mSelftSupportLeftNumb = Utils.findRequiredViewAsType(source, R.id.selft_support_left_numb, "field 'mSelftSupportLeftNumb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selft_support_sub, "field 'mSelftSupportSub' and method 'onViewClicked'");
        target.mSelftSupportSub = Utils.castView(view, R.id.selft_support_sub, "field 'mSelftSupportSub'", ImageView.class);
        selftSupportSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSelftSupportEdit = Utils.findRequiredViewAsType(source, R.id.selft_support_edit, "field 'mSelftSupportEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.selft_support_add, "field 'mSelftSupportAdd' and method 'onViewClicked'");
        target.mSelftSupportAdd = Utils.castView(view, R.id.selft_support_add, "field 'mSelftSupportAdd'", ImageView.class);
        selftSupportAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlSelftSupport = Utils.findRequiredViewAsType(source, R.id.rl_selft_support, "field 'mRlSelftSupport'", RelativeLayout.class);
        // This one, rl_total, the two layouts around the discount views and the reserve condition
        // layout are bound as containers. The fragment can then change whole groups at once, not
        // their children one by one.
        target.mRlNumb = Utils.findRequiredViewAsType(source, R.id.rl_numb, "field 'mRlNumb'", RelativeLayout.class);
        target.mSelectExplain = Utils.findRequiredViewAsType(source, R.id.select_explain, "field 'mSelectExplain'", TextView.class);
        target.mTotalNumbName = Utils.findRequiredViewAsType(source, R.id.total_numb_name, "field 'mTotalNumbName'", TextView.class);
        target.mTotalNumb = Utils.findRequiredViewAsType(source, R.id.total_numb, "field 'mTotalNumb'", TextView.class);
        target.mTotalCountName = Utils.findRequiredViewAsType(source, R.id.total_count_name, "field 'mTotalCountName'", TextView.class);
        target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCount'", TextView.class);
        target.mRlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'mRlTotal'", RelativeLayout.class);
        target.mPlatformCondition = Utils.findRequiredViewAsType(source, R.id.platform_condition, "field 'mPlatformCondition'", TextView.class);
        target.mSelftSupportCondition = Utils.findRequiredViewAsType(source, R.id.selft_support_condition, "field 'mSelftSupportCondition'", TextView.class);
        // The submit view is cast to TextView, not ImageView like the other clickable views. The
        // class passed to castView must match the layout, or binding throws.
        view = Utils.findRequiredView(source, R.id.sumbt, "field 'mSumbt' and method 'onViewClicked'");
        target.mSumbt = Utils.castView(view, R.id.sumbt, "field 'mSumbt'", TextView.class);
        sumbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields are bound roughly in layout order, but the order carries no meaning. Each lookup
        // stands alone, and any missing ID aborts the whole constructor.
        target.mDiscountTitle = Utils.findRequiredViewAsType(source, R.id.discount_title, "field 'mDiscountTitle'", TextView.class);
        target.mDiscountNumb = Utils.findRequiredViewAsType(source, R.id.discount_numb, "field 'mDiscountNumb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.discount_visi, "field 'mDiscountVisi' and method 'onViewClicked'");
        target.mDiscountVisi = Utils.castView(view, R.id.discount_visi, "field 'mDiscountVisi'", ImageView.class);
        discountVisiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDiscountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'mDiscountLayout'", LinearLayout.class);
        target.mSelectDiscountLl = Utils.findRequiredViewAsType(source, R.id.select_discount_ll, "field 'mSelectDiscountLl'", ConstraintLayout.class);
        target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
        target.mGiftCondition = Utils.findRequiredViewAsType(source, R.id.gift_condition, "field 'mGiftCondition'", TextView.class);
        target.mRemainTotal = Utils.findRequiredViewAsType(source, R.id.remain_total, "field 'mRemainTotal'", TextView.class);
        target.mTvOldTip = Utils.findRequiredViewAsType(source, R.id.tv_old_tip, "field 'mTvOldTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_question, "field 'mSelectQuestion' and method 'onViewClicked'");
        target.mSelectQuestion = Utils.castView(view, R.id.select_question, "field 'mSelectQuestion'", ImageView.class);
        selectQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mReserveConditionLayout = Utils.findRequiredViewAsType(source, R.id.reserve_condition_layout, "field 'mReserveConditionLayout'", LinearLayout.class);
        // Bound without a cast, as a bare View. Any view class in the layout satisfies it.
        target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and the field is cleared before any other work. A second
        // call then fails fast with "Bindings already cleared." instead of nulling fields twice.
        SelftSaleNumberChooseFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Every view field assigned in the constructor is set back to null, including the seven
        // clickable ones. After this the fragment's view fields are all null, so fragment code
        // that runs later must not touch them.
        fragment.mGoodsIcon = null;
        fragment.mGoodsStatus = null;
        fragment.mGoodsTitle = null;
        fragment.mGoodsSpace = null;
        fragment.mGoodsPriceName = null;
        fragment.mGoodsPrice = null;
        fragment.mGoodsTimeName = null;
        fragment.mGoodsTime = null;
        fragment.mSelectTitle = null;
        fragment.mPlatformTitle = null;
        fragment.mPlatformMin = null;
        fragment.mPlatformLeftNumb = null;
        fragment.mPlatformSub = null;
        fragment.mPlatformEdit = null;
        fragment.mPlatformAdd = null;
        fragment.mRlPlatform = null;
        fragment.mSelftSupportTitle = null;
        fragment.mSelftSupportMin = null;
        fragment.mSelftSupportLeftNumb = null;
        fragment.mSelftSupportSub = null;
        fragment.mSelftSupportEdit = null;
        fragment.mSelftSupportAdd = null;
        fragment.mRlSelftSupport = null;
        fragment.mRlNumb = null;
        fragment.mSelectExplain = null;
        fragment.mTotalNumbName = null;
        fragment.mTotalNumb = null;
        fragment.mTotalCountName = null;
        fragment.mTotalCount = null;
        fragment.mRlTotal = null;
        fragment.mPlatformCondition = null;
        fragment.mSelftSupportCondition = null;
        fragment.mSumbt = null;
        fragment.mDiscountTitle = null;
        fragment.mDiscountNumb = null;
        fragment.mDiscountVisi = null;
        fragment.mDiscountLayout = null;
        fragment.mSelectDiscountLl = null;
        fragment.mGiftName = null;
        fragment.mGiftCondition = null;
        fragment.mRemainTotal = null;
        fragment.mTvOldTip = null;
        fragment.mSelectQuestion = null;
        fragment.mReserveConditionLayout = null;
        fragment.mViewSplit = null;

        // Each listener is an anonymous class that captures the target. Removing it from every
        // stored view lets the fragment be released even if the view hierarchy lives longer. This
        // relies on all seven stored views being non-null, which a completed constructor ensures.
        platformSubView.setOnClickListener(null);
        platformSubView = null;
        platformAddView.setOnClickListener(null);
        platformAddView = null;
        selftSupportSubView.setOnClickListener(null);
        selftSupportSubView = null;
        selftSupportAddView.setOnClickListener(null);
        selftSupportAddView = null;
        sumbtView.setOnClickListener(null);
        sumbtView = null;
        discountVisiView.setOnClickListener(null);
        discountVisiView = null;
        selectQuestionView.setOnClickListener(null);
        selectQuestionView = null;
    }
}
