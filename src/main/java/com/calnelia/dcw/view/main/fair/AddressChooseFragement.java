/*
 * Shows the user's addresses so one can be picked. Both the toolbar menu and the add button on the
 * empty-state panel open the address manager screen. `initData` creates the adapter and
 * `AccountLoader` only once, attaches the adapter and loads the list. `loadAddresses` subscribes
 * to `getAddressList` through `RxHelper` and a `LoadingSubscriber`, switches between the list and
 * the empty panel, and passes the rows to the adapter. The manager is opened for a result with
 * request code 1010, and a 1101 result triggers a reload. The pick itself is returned by the
 * adapter, which finishes the activity.
 */
package com.calnelia.dcw.view.main.fair;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

/**
 * Registered with ARouter under this path string so other screens can reach it by that string.
 */
@Route(path = "/view/main/fair/AddressChooseFragement")
public class AddressChooseFragement extends BaseNoLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.error_desc)
    TextView mErrorDesc;
    @BindView(R.id.add_address)
    Button mAddAddress;
    @BindView(R.id.not_address_container)
    LinearLayout mNotAddressContainer;
    /**
     * Supplies the address list request; created in `initData` only if absent.
     */
    private AccountLoader addressRepository;
    /**
     * Kept across `initData` calls so the same instance stays attached to the list.
     */
    private AddressChooseAdatper adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_address_choose;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar treat the toolbar as the title bar, so the toolbar's layout
        // accounts for the status bar.
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.selected));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_white));
        mToolbarTitle.setText(R.string.choose_address);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow takes the same path as the system back action.
                onBackPressed();
            }
        });

        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_white));
        mToolbarMenu.setText("管理");
        mToolbarMenu.setVisibility(View.VISIBLE);
        // The menu item opens the same manager screen as the empty-state add button.
        mToolbarMenu.setOnClickListener(view->onToolbarMenuClick(view));
    }

    private void onToolbarMenuClick(View view){
        openAddressManager();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Null checks mean a repeated `initData` reuses the existing adapter and loader instead of
        // replacing them.
        if(adapter == null){
            adapter = new AddressChooseAdatper(mActivity);
        }
        // The adapter is attached before loading, so the callback's `setNewData` fills the list
        // that is on screen.
        mRecyclerView.setAdapter(adapter);
        if(addressRepository == null){
            addressRepository = new AccountLoader();
        }
        loadAddresses();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload after the address manager reports a change
        if (requestCode == 1010 &&
                resultCode == 1101) {
            // 1010 matches the request code that `openAddressManager` passes to `navigation`; any
            // other request or result code leaves the list as it is.
            loadAddresses();
        }
    }

    /**
     * Public, so a caller can trigger a refresh. The `LoadingSubscriber` is built from the current
     * activity, and `_onNext` receives the loaded value as a plain `Object`.
     */
    public void loadAddresses(){
        RxHelper.toSubscribe(addressRepository.getAddressList(), new LoadingSubscriber(getActivity()){

            @Override
            protected void _onNext(Object o) {
                // Unchecked cast to a raw `List`; the adapter later treats its items as `Address`.
                List addrList = (List) o;
                // A size of 0 shows the empty panel and hides the list; any other size does the
                // reverse.
                if (addrList.size() <= 0 ) {
                    mNotAddressContainer.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mNotAddressContainer.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                // Runs for empty results too, so rows from an earlier load are cleared when the
                // list becomes empty.
                adapter.setNewData(addrList);
            }

            @Override
            protected void _onError(String msg) {
                // Errors fall through to the `LoadingSubscriber` handling; the visible panel is
                // not changed.
                super._onError(msg);
            }
        },true);
    }

    /**
     * Bound to the empty-state add button through the generated view binding.
     */
    @OnClick(R.id.add_address)
    public void onViewClicked() {

        openAddressManager();
    }

    private void openAddressManager() {
        // Opens the single-fragment host with the manager's route as `FRAGMENT_NAME`, passing the
        // two flags as given. `greenChannel` makes ARouter skip its interceptors. Navigating with
        // request code 1010 starts the screen for a result, which is the code `onActivityResult`
        // checks.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment")
                .withBoolean("isStrict", true)
                .withBoolean("isSelectAddress", false)
                .greenChannel()
                .navigation(getActivity(),1010);
    }
}
