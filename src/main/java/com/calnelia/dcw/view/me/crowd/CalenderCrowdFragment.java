/*
 * Shows a month calendar grid whose days with a loaded crowd entry are highlighted, and below it a
 * list of that month's entries, or of one day's entries after a marked day is tapped. initView
 * builds the list and the grid for the current month, and initData starts the load, whose response
 * replaces crowds and calls refreshItems. The arrow buttons step the month and rerun showMonth,
 * which rebuilds dayLabels and refills items and markedDays. Both adapters read these shared lists
 * when binding, so every change ends in notifyDataSetChanged, and the type argument picks which
 * entries count and which status text rows show.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CalenderCrowd;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.widget.CalendarHelper;
import com.calnelia.dcw.widget.recyler.FullyGridLayoutManager;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Covers the casts of each load response to List<CalenderCrowd> in loadCrowds.
 */
@SuppressWarnings("unchecked")
public class CalenderCrowdFragment extends BaseLazyFragment {

    private static final String TAG = CalenderCrowdFragment.class.getSimpleName();

    @BindView(R.id.header_recyclerView)
    RecyclerView mHeaderRecyclerView;
    @BindView(R.id.content_recyclerView)
    RecyclerView mContentRecyclerView;

    //控件
    @BindView(R.id.left)
    ImageView mLeft; //往前一个月
    @BindView(R.id.right)
    ImageView mRight;//往后一个月
    @BindView(R.id.date)
    TextView mTimeTitle;//标题

    //底部列表
    private ContentAdapter contentAdapter;
    private DateAdapter headerAdapter;
    /**
     * Rows of the bottom list: the whole shown month after refreshItems, or one day after
     * filterByDay.
     */
    private List<CalenderCrowd> items = new ArrayList<>();
    /**
     * Result of the last non-empty load; an empty response leaves the previous list in place.
     */
    private List<CalenderCrowd> crowds = new ArrayList<>();
    //日期列表
    private List<String> dayLabels = new ArrayList<>();
    /**
     * Day numbers of the shown month's entries in SysUtils.goToString form; the grid tests its
     * labels against them with contains, so both must come out in the same text, and a day with
     * several entries just appears more than once.
     */
    private List<String> markedDays = new ArrayList<>();
    //日历帮助
    private String[][] days;
    //当前日期
    private int year, month;
    //api
    private CrowdLoader crowdApi;
    /**
     * Read from the "type" argument in loadCrowds and left at 0 when absent; 0 picks IN_PRODUCE or
     * ON_SALE entries dated by predictRepayTime, any other value picks status "5" entries dated by
     * repayDate.
     */
    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_calender;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        crowdApi = new CrowdLoader();

        //设置数据列表
        contentAdapter = new ContentAdapter();
        // Nested scrolling is turned off below, so the list sizes to its rows inside the page
        // rather than scrolling on its own.
        mContentRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mContentRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mContentRecyclerView.setAdapter(contentAdapter);
        mContentRecyclerView.setNestedScrollingEnabled(false);

        //设置日历
        Calendar date = Calendar.getInstance();
        year = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to keep month in 1..12, the range the
        // arrow handlers and the date comparisons expect.
        month = date.get(Calendar.MONTH) + 1;
        // Runs after contentAdapter is set, because showMonth ends in refreshItems, which notifies
        // it.
        setupCalendar();

        // Set only once both adapters exist, since the load started from initData ends in
        // refreshItems, which notifies both.
        mIsPrepare = true;
    }

    @Override
    protected void initData() {
        super.initData();

        loadCrowds();
    }

    public void setupCalendar() {
        //头部日历
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setAutoMeasureEnabled(true);
        mHeaderRecyclerView.setLayoutManager(gridLayoutManager);
        headerAdapter = new DateAdapter();
        mHeaderRecyclerView.setAdapter(headerAdapter);

        // Must follow the headerAdapter assignment, because refreshItems notifies it.
        showMonth(year, month, mTimeTitle);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month--;
                // Stepping back from month 1 gives 0, which wraps to 12 of the previous year.
                if (month <= 0) {
                    month = 12;
                    year--;
                }
                showMonth(year, month, mTimeTitle);
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month++;
                // Stepping past 12 wraps to month 1 of the next year.
                if (month > 12) {
                    month = 1;
                    year++;
                }
                showMonth(year, month, mTimeTitle);
            }
        });
    }

    /**
     * The grid comes from the parameters, while the title and refreshItems read the fields; both
     * callers pass the fields, so they agree.
     */
    public void showMonth(int year, int month, TextView mTimeTitle) {
        // Cleared first because refreshItems only appends; without this the previous month's rows
        // and marks would remain.
        this.dayLabels.clear();
        this.markedDays.clear();
        this.items.clear();
        days = CalendarHelper.getInstance().buildMonthGrid(year, month);
        int length = days.length;
        // Each row is read as seven cells, so 5 rows give 35 labels and 6 rows give 42.
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < 7; j++) {
                dayLabels.add(days[i][j]);
            }
        }
        mTimeTitle.setText(this.year + "年" + this.month + "月");
        refreshItems();
    }

    /**
     * Appends each entry of crowds that passes the type test and falls in the shown month, its row
     * to items and its day to markedDays; it clears neither list.
     */
    public void refreshItems() {
        if (crowds.size() > 0) {
            for (CalenderCrowd item : crowds) {
                if (type == 0) {
                    if ("IN_PRODUCE".equals(item.borrowStatus) || "ON_SALE".equals(item.borrowStatus)) {
                        // Compares "<year>年<month>月" strings built from the entry's timestamp and
                        // from the fields; Integer.valueOf drops any leading zero, so "03" becomes
                        // 3 and equals the field's 3. The timestamp is unboxed here, so it must be
                        // non-null.
                        if ((DateHelper.formatDataToYY(item.predictRepayTime) + "年" + Integer.valueOf(DateHelper.formatDataToMM(item.predictRepayTime.longValue())) + "月")
                                .equals(year + "年" + month + "月")) {
                            items.add(item);
                            markedDays.add(SysUtils.goToString(Integer.valueOf(DateHelper.formatDataToD(item.predictRepayTime.longValue()))));
                        }
                    }
                } else {
                    // equals is called on borrowStatus itself, so in this branch each entry needs
                    // a non-null status.
                    if (item.borrowStatus.equals("5")) {
                        if ((DateHelper.formatDataToYY(item.repayDate) + "年" + Integer.valueOf(DateHelper.formatDataToMM(item.repayDate)) + "月")
                                .equals(year + "年" + month + "月")) {
                            items.add(item);
                            markedDays.add(SysUtils.goToString(Integer.valueOf(DateHelper.formatDataToD(item.repayDate))));
                        }
                    }
                }
            }
        }
        // The grid needs refreshing for its highlights, the list for its rows.
        headerAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbarTitle.setText(getResources().getString(R.string.calender));
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.drawable.ic_calender_h5);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "investCalendar");
            }
        });

        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * getArguments must be non-null; the page fragment sets a bundle with "type" on each instance
     * it creates.
     */
    public void loadCrowds() {
        if (getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }

        if (type == 0) {
            RxHelper.toSubscribe(crowdApi.getCalenderCrowdList("", ""), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    List<CalenderCrowd> list = (List<CalenderCrowd>) o;
                    // An empty list neither replaces crowds nor refreshes, so the current marks
                    // and rows stay.
                    if (list.size() > 0) {
                        crowds = list;
                        refreshItems();
                    }
                }
            }, true);
        } else {
            RxHelper.toSubscribe(crowdApi.getCalenderCrowdsByRange("", ""), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    List<CalenderCrowd> list = (List<CalenderCrowd>) o;
                    if (list.size() > 0) {
                        crowds = list;
                        refreshItems();
                    }
                }
            }, true);
        }
    }

    /**
     * Applies the same type and month tests as refreshItems plus an equal day, rebuilding items
     * only; markedDays stays as it is, so every marked day keeps its highlight, and only the list
     * is notified.
     */
    public void filterByDay(String date) {
        items.clear();
        if (crowds.size() > 0) {
            for (CalenderCrowd item : crowds) {
                if (type == 0) {
                    if ("IN_PRODUCE".equals(item.borrowStatus) || "ON_SALE".equals(item.borrowStatus)) {
                        if ((DateHelper.formatDataToYY(item.predictRepayTime) + "年" + Integer.valueOf(DateHelper.formatDataToMM(item.predictRepayTime.longValue())) + "月")
                                .equals(year + "年" + month + "月")) {
                            if (SysUtils.goToString(Integer.valueOf(DateHelper.formatDataToD(item.predictRepayTime.longValue()))).equals(date)) {
                                items.add(item);
                            }
                        }
                    }
                } else {
                    if (item.borrowStatus.equals("5")) {
                        if ((DateHelper.formatDataToYY(item.repayDate) + "年" + Integer.valueOf(DateHelper.formatDataToMM(item.repayDate)) + "月")
                                .equals(year + "年" + month + "月")) {
                            if (SysUtils.goToString(Integer.valueOf(DateHelper.formatDataToD(item.repayDate))).equals(date)) {
                                items.add(item);
                            }
                        }
                    }
                }
            }
        }
        contentAdapter.notifyDataSetChanged();
    }

    public class ContentAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calender_content, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            if (holder instanceof ContentHolder) {
                ContentHolder mHolder = (ContentHolder) holder;
                CalenderCrowd item = getItem(position);
                mHolder.name.setText(item.projectName);
                // The amount passes through SysUtils.getTwoPoint into the calender_money format
                // string.
                mHolder.money.setText(String.format(getResources().getString(R.string.calender_money), SysUtils.getTwoPoint(item.totalMoney)));
                // For type 0 only IN_PRODUCE and ON_SALE entries reach items, so one of the two
                // texts is set; other types hold only status "5" entries, which share one label.
                if (type == 0) {
                    if (!TextUtils.isEmpty(item.borrowStatus)) {
                        if (item.borrowStatus.equals("IN_PRODUCE")) {
                            mHolder.status.setText("生产中");
                        } else if (item.borrowStatus.equals("ON_SALE")) {
                            mHolder.status.setText("售卖中");
                        }
                    }
                } else {
                    mHolder.status.setText("待回报");
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public CalenderCrowd getItem(int position) {
            return items.get(position);
        }
    }

    /**
     * Filled by ButterKnife.bind through the generated holder binding; each field is optional and
     * stays null if the row layout lacks its id.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.money)
        TextView money;
        @Nullable
        @BindView(R.id.name)
        TextView name;
        @Nullable
        @BindView(R.id.status)
        TextView status;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One cell per entry of dayLabels, in the row order showMonth flattened them.
     */
    public class DateAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createDateHolder only returns DateViewHolder.
            bindDateHolder((DateViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return dayLabels.size();
        }

        public DateViewHolder createDateHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_date_item, parent, false));
        }

        public void bindDateHolder(DateViewHolder holder, final int position) {
            final String label = dayLabels.get(position);

            // Empty labels are padding cells, drawn blank with the divider shown, except in a
            // sixth row whose first cell is empty. dayLabels.get(35) is reached only when position
            // exceeds 34, so at least 36 labels exist; with 42 labels and label 35 empty, empty
            // cells 35 to 41 lose their divider.
            if (TextUtils.isEmpty(label)) {
                holder.dateText.setText("");
                holder.line.setVisibility(View.VISIBLE);
                if (position > 34 && TextUtils.isEmpty(dayLabels.get(35))) {
                    holder.line.setVisibility(View.GONE);
                }
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // Both branches set color and background because recycled holders would otherwise keep
            // an earlier cell's highlight.
            if (markedDays.contains(label)) {
                holder.dateText.setTextColor(getResources().getColor(R.color.text_white));
                holder.dateText.setBackgroundResource(R.drawable.bg_date);
            } else {
                holder.dateText.setTextColor(getResources().getColor(R.color.text_four));
                holder.dateText.setBackgroundResource(0);
            }

            holder.dateText.setText(label);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on unmarked days do nothing; a marked day narrows the list to that day.
                    if (markedDays.contains(label)) {
                        filterByDay(label);
                    }
                }
            });
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        View line;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date);
            line = itemView.findViewById(R.id.line);
        }
    }
}
