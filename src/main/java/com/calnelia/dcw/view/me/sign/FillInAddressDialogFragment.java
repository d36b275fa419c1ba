/*
 * Shows a centred dialog that collects a recipient's name, phone, region and detailed address for
 * a reward, then sends them through SignLoader. The region is picked on a separate screen opened
 * by route. The choice comes back as an event to onAddress, which fills the regions map and the
 * region text, so the fragment registers with EventBus2 in onCreate and unregisters in onDestroy.
 * save checks the fields in a fixed order and stops with a toast at the first failure. It then
 * copies ids and names out of regions and, once the request succeeds, posts ReceiveAddressSaved
 * and dismisses the dialog.
 */
package com.calnelia.dcw.view.me.sign;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.view.me.address.ChooseAddressFragment;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;

public class FillInAddressDialogFragment extends DialogFragment {

    public static final String TAG = "FillInAddressDialogFragment";
    /**
     * Argument key that save reads for the reward id.
     */
    public static final String USER_REWARD_ID = "user_reward_id";
    public static final String RECEIVE_ID = "receive_id";
    /**
     * Re-read from the arguments on every save. If the key is absent, it keeps its earlier value
     * (null at first) and save stops with a toast.
     */
    String rewardId;
    Unbinder unbinder;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 收货相关接口
     */
    private SignLoader signLoader;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * 收货信息：省、市、区(省市id和名称都赋值）
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String address;
    private String region;
    //选中的省市区
    private HashMap<String, Region> regions = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.register(this);
        // Element 0 is taken as the width. onCreateView needs it to size the window, so it must be
        // read here, before the view is created.
        screenWidth = SysUtils.getScreenSize(getContext())[0];
        // Created only once, so a second onCreate on the same instance reuses the loader.
        if (signLoader == null) {
            signLoader = new SignLoader();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_fill_in_address, container);
        Window dialogWindow = getDialog().getWindow();
        //设置背景透明
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        // Clears the decor view's padding so the content fills the width set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口内尺寸大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the dialog to 80% of the screen width; for example, a 1080 px screen gives 864 px,
        // while the height follows the content.
        lp.width = (int) (screenWidth * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // The bound fields are null until this call, and the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.et_remark, R.id.iv_right, R.id.iv_close, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.iv_right:
            // Tapping the region text or the arrow image both open the region chooser.
            case R.id.et_remark:
                chooseAddress();
                break;
            case R.id.iv_close:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which leaves the fields null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * 保存收货地址
     */
    private void save() {
        // getArguments is dereferenced directly, so the fragment must be shown with an arguments
        // Bundle.
        Bundle bundle = getArguments();
        if (bundle.containsKey(USER_REWARD_ID)) {
            rewardId = bundle.getString(USER_REWARD_ID);
        }
        if (StringUtils.isEmpty(rewardId)) {
            ToastUtils.showNormalShort(getActivity(), "奖赏id为空");
            return;
        }
        //收货人姓名
        String receiveName = etName.getText().toString();
        if (StringUtils.isEmpty(receiveName)) {
            ToastUtils.showNormalShort(getActivity(), "请输入收货人姓名");
            return;
        }
        //手机号
        String receivePhone = etPhone.getText().toString();
        // Requires exactly 11 characters, with no check that they are digits. For example, a
        // 10-character entry is rejected and "12345678901" passes.
        if (StringUtils.isEmpty(receivePhone) || receivePhone.length() != 11) {
            ToastUtils.showNormalShort(getActivity(), "收货人手机号码为空或有误，请重新输入");
            return;
        }
        //区域选择
        String txtRegion = etRemark.getText().toString();
        // The region text is only filled by onAddress, so an empty value means no region has been
        // chosen yet.
        if (StringUtils.isEmpty(txtRegion)) {
            ToastUtils.showNormalShort(getActivity(), "请选择所在区域");
            return;
        } else {
            // The displayed region text is kept and sent as the request's last parameter.
            region = txtRegion;
        }
        //详细地址
        address = etAddress.getText().toString();
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showNormalShort(getActivity(), "请填写详细收货地址");
            return;
        }
        //省,市,区
        provinceId = provinceName = cityId = cityName = areaId = areaName = null;
        if (regions != null) {
            // Keys are "province", "city" and "area", filled only by onAddress; a missing key
            // leaves that id and name null.
            if (regions.containsKey("province")&&regions.get("province")!=null) {
                Region region = regions.get("province");
                provinceId = region.regionId;
                provinceName = region.regionName;
            }
            if (regions.containsKey("city")&&regions.get("city")!=null) {
                Region region = regions.get("city");
                cityId = region.regionId;
                cityName = region.regionName;
            }
            if (regions.containsKey("area")&&regions.get("area")!=null) {
                Region region = regions.get("area");
                areaId = region.regionId;
                areaName = region.regionName;
            }
        }

        //网络请求保存
        RxHelper.toSubscribe(signLoader.saveReceiveAddress(rewardId, receiveName, receivePhone, provinceId,
                provinceName, cityId, cityName, areaId, areaName, address, region), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object baseBean) {
                // The event is posted before dismissing, so listeners learn that the address was
                // saved even though the dialog is closing.
                EventBus2.post(new EventMessages.ReceiveAddressSaved());
                FillInAddressDialogFragment.this.dismiss();
            }
        }, true);
    }

    /**
     * 跳转到选择地址页面
     */
    private void chooseAddress() {
        // Opens a generic single-fragment screen told which fragment to show by FRAGMENT_NAME. The
        // selection returns through onAddress, not as a result.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/address/ChooseAddressFragment").navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddress(ChooseAddressFragment.SelectedRegions bean) {
        // Clears the map before copying so keys absent from the new selection do not survive from
        // an older one.
        regions.clear();
        regions.putAll(bean.regions);
        StringBuilder builder = new StringBuilder();
        // Names are joined in province, city, area order with no separator; for example, "A", "B"
        // and "C" give "ABC".
        if (regions.containsKey("province")) {
            builder.append(regions.get("province").regionName);
        }
        if (regions.containsKey("city")) {
            builder.append(regions.get("city").regionName);
        }
        if (regions.containsKey("area")) {
            builder.append(regions.get("area").regionName);
        }

        // Writing this text is what lets save pass its region check.
        etRemark.setText(builder.toString());
    }
}
