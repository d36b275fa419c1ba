/*
 * Presents a bottom-sheet payment chooser. It reads a list of payment types and an amount from the
 * fragment arguments, shows the types with one preselected, and on submit checks the amount
 * against the chosen type's range before passing that type to an OnSubmitListener. ButterKnife
 * binds the views in onCreateView, and they are released in onDestroyView. onStart forces the
 * sheet fully expanded over a strong dim, and onResume reloads the arguments and rebuilds the
 * adapter each time. selectedPayType is shared by the preselection, the adapter's selection
 * callback and the submit handler.
 */
package com.calnelia.dcw.widget.dialog.cloud;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.view.crowd.cloud.adapter.ClaimPayAdapter;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;

public class PayCommentFragmentDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private Unbinder unbinder;
    @BindView(R.id.pay_count_money)
    TextView mPayCountMoney;
    @BindView(R.id.pay_sumb)
    TextView mPaySumb;
    @BindView(R.id.pay_recyclerView)
    RecyclerView mPayRecyclerView;
    private Context context;

    /**
     * This list is never null. It is cleared and refilled from the arguments, so entries do not
     * pile up across resumes.
     */
    private ArrayList<ClaimBean.PayTypeListBean> payTypes = new ArrayList<>();
    private ClaimPayAdapter payAdapter;

    private ClaimBean.PayTypeListBean selectedPayType;
    private String payCount;
    private OnSubmitListener submitListener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // With no context the default dialog is used. Otherwise a BottomSheetDialog is built
            // with the transparent sheet style.
            return new BottomSheetDialog(getContext(), R.style.TransparentCommentBottomSheetStyle);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fm_cloud_claim_pay_popw, container, false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));

        // ButterKnife.bind fills the @BindView fields and wires the @OnClick method. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        //蒙层
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dim amount ranges from 0 (no dim) to 1 (black), so 0.8 darkens the screen behind the
        // sheet heavily.
        attributes.dimAmount = 0.8f;
        window.setAttributes(attributes);

        // design_bottom_sheet is the sheet's container. Setting STATE_EXPANDED shows the full
        // content instead of the peek height. If the container is not found, the default state is
        // kept.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id
                .design_bottom_sheet);

        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the fragment builds a fresh adapter and
        // resets the selection to the default entry. Any type the user tapped earlier is dropped.
        loadArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 加载参数
     */
    private void loadArguments() {
        // The list is replaced only when the key exists with a non-null value. Otherwise payTypes
        // keeps its previous contents.
        if (getArguments().containsKey("payTypeList") && (getArguments().getParcelableArrayList("payTypeList") != null)) {
            payTypes.clear();
            payTypes.addAll(getArguments().getParcelableArrayList("payTypeList"));
        }

        // The amount string is shown as given. It is also kept for the range check on submit; it
        // stays null if it was never supplied.
        if (getArguments().containsKey("payCount") && getArguments().getString("payCount") != null) {
            payCount = getArguments().getString("payCount");
            mPayCountMoney.setText(payCount);
        }

        payAdapter = new ClaimPayAdapter(getContext());
        mPayRecyclerView.setAdapter(payAdapter);

        // With an empty list, no entry is preselected, the adapter gets no data, and
        // selectedPayType keeps its earlier value (null on the first load).
        if (payTypes != null && payTypes.size() > 0) {
            // For types [A, "alipay", C], the loop stops at i = 1 and index 1 is preselected. With
            // no "alipay" entry, index 0 is used.
            int selectItem = 0;
            //默认选支付宝支付
            for (int i = 0; i < payTypes.size(); i++) {
                boolean select = "alipay".equals(payTypes.get(i).payType);
                if (select) {
                    selectItem = i;
                    break;
                }
            }
            // The index is handed to the adapter before its data. selectedPayType is set directly
            // here because the selection callback is only registered below.
            payAdapter.setSelectedPositionSilently(selectItem);
            selectedPayType = payTypes.get(selectItem);
            payAdapter.setNewData(payTypes);
        }

        payAdapter.setOnPayTypeSelectedListener(new ClaimPayAdapter.OnPayTypeSelectedListener() {
            @Override
            public void onPayTypeSelected(ClaimBean.PayTypeListBean payTypeListBean) {
                // selectedPayType starts at the preselected entry and is updated here on each tap.
                selectedPayType = payTypeListBean;
            }
        });

    }

    @OnClick(R.id.pay_sumb)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_sumb:
                // With no selected type, the range check is skipped and onSubmit receives null.
                if (selectedPayType != null) {
                    if (!checkAmount(selectedPayType.minAmount, selectedPayType.maxAmount, payCount)) {//支付金额范围判断，验证失败，直接return
                        return;
                    }
                }
                if (submitListener != null) {
                    submitListener.onSubmit(selectedPayType);
                }
                break;
        }
    }

    private boolean checkAmount(String minAmount, String maxAmount, String payCount) {
        // Amounts are compared as doubles. For example, payCount "50" with minAmount "100" gives
        // 50 < 100, shows the minimum and returns false. The maximum is checked only after the
        // minimum passes, and a value equal to either bound passes.
        if (SysUtils.getDouble(payCount) < SysUtils.getDouble(minAmount)) {
            ToastUtils.showToast(getContext(), "最小支付金额为" + SysUtils.strToDouble(minAmount), Toast.LENGTH_LONG);
            return false;
        } else if (SysUtils.getDouble(payCount) > SysUtils.getDouble(maxAmount)) {
            ToastUtils.showToast(getContext(), "最大支付金额为" + SysUtils.strToDouble(maxAmount), Toast.LENGTH_LONG);
            return false;
        }

        return true;
    }

    public interface OnSubmitListener {
        void onSubmit(ClaimBean.PayTypeListBean payTypeListBean);
    }

    /**
     * The listener is stored and read at tap time. If it is null, a valid submit does nothing.
     */
    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
