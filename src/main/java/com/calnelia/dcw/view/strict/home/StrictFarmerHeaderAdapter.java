/*
 * Supplies a single header row to a vlayout DelegateAdapter that shows a section title and a
 * "more" link, both chosen by the userType string passed at construction. onCreateViewHolder
 * inflates the header layout into a StrictFarmerViewHolder, and onBindViewHolder sets the title.
 * The adapter itself is the click listener that sends the user to the matching list screen. Only
 * "farmer" and "landlord" are handled; any other userType leaves the title as the layout sets it,
 * and the link then does nothing.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

/**
 * 农场主 / DC预售 列表的标题栏
 */
public class StrictFarmerHeaderAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

  private Context context;
  private LayoutHelper layoutHelper;
  /**
   * This stays at one, so this adapter always adds exactly one header row.
   */
  private int itemCount = 1;


  /**
   * It is compared against "farmer" and "landlord" both when binding and when clicking, so the
   * title and the target screen always match.
   */
  private String userType;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindFarmerViewHolder((BaseViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createFarmerViewHolder(parent, viewType);
  }

  public StrictFarmerHeaderAdapter(Context context, LayoutHelper layoutHelper, String userType) {
    this.context = context;
    this.layoutHelper = layoutHelper;
    this.userType = userType;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  public BaseViewHolder createFarmerViewHolder(ViewGroup parent, int viewType) {
    return new StrictFarmerViewHolder(LayoutInflater.from(context).inflate(R.layout.select_farmer, parent, false));
  }

  public void bindFarmerViewHolder(BaseViewHolder baseViewHolder, int position) {
    if (baseViewHolder instanceof StrictFarmerViewHolder) {
      StrictFarmerViewHolder strictFarmerViewHolder = (StrictFarmerViewHolder) baseViewHolder;

      if ("farmer".equals(userType)) {
        strictFarmerViewHolder.mName.setText("农场主");
      } else if ("landlord".equals(userType)){
        strictFarmerViewHolder.mName.setText("DC预售");
      }
      // 点击查看更多
      strictFarmerViewHolder.farmerMore.setOnClickListener(this);
    }
  }

  @Override
  public int getItemCount() {
    return itemCount;
  }

  @Override
  public void onClick(View v) {
    if ("farmer".equals(userType)) {
      // 农场主更多
      ARouter.getInstance().build("/core/SingleFragmentActivity")
          .withString("FRAGMENT_NAME", "/strict/farmer/FarmerListFragment")
          .greenChannel()
          .navigation();
    } else if ("landlord".equals(userType)) {
      // DC预售更多
      ARouter.getInstance().build("/core/SingleFragmentActivity")
          .withString("FRAGMENT_NAME", "/strict/LandlordListFragment")
          .greenChannel()
          .navigation();
    }
  }

  public class StrictFarmerViewHolder extends BaseViewHolder {
    // 农场主更多
    @BindView(R.id.farmer_more)
    TextView farmerMore;

    @BindView(R.id.name)
    TextView mName;

    public StrictFarmerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
