/*
 * Shows one ordered item and submits either a first review or a follow-up review for it. initView
 * reads the item and the "append" flag from the host activity's intent, fills the item header and
 * sets up a four-column picture grid. onActivityResult uploads each picked image, and uploadImage
 * keeps the string the server returns in imagePaths. Tapping the evaluation view calls
 * submitEvaluation, which sends the text and up to three stored image strings, plus three ratings
 * for a first review. On success it posts an order event, sets result 1030 and finishes the
 * activity. A text watcher keeps the input at 120 characters and updates a remaining-count tip.
 */
package com.calnelia.dcw.view.me.order.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.view.me.order.refund.RefundPictureAdapter;
import com.calnelia.dcw.widget.RatingBarView;
import com.calnelia.dcw.widget.recyler.FullyGridLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/order/EvaluationFragment")
public class EvaluationFragment extends BaseNoLazyFragment implements View.OnClickListener {

    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.weight)
    TextView mWeight;
    @BindView(R.id.evaluation)
    TextView evaluation;
    @BindView(R.id.commodity_img)
    ImageView commodityImg;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ratingbar1)
    RatingBarView ratingbar1;
    @BindView(R.id.ratingbar2)
    RatingBarView ratingbar2;
    @BindView(R.id.ratingbar3)
    RatingBarView ratingbar3;
    @BindView(R.id.layout_score)
    LinearLayout layoutScore;


    //图片路径
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Shows the local file path of each uploaded image, while imagePaths holds the string each
     * upload returned; uploadImage adds to both, so they grow in step.
     */
    private RefundPictureAdapter imageAdapter;

    //接口
    private ApiRepository uploadService;
    /**
     * Both services are created in initView: evaluationService sends the review in
     * submitEvaluation and uploadService sends each picked image in uploadImage.
     */
    private ShopApiLoader evaluationService;

    /**
     * Raw intent extra. Only an OrderDetail or a ShopDetailOrderListBean is used, and it fills the
     * matching field below; any other type leaves both fields null.
     */
    private Object good;
    /**
     * Set from the intent's "append" extra, which defaults to false; true means a follow-up
     * review, which hides the scores and calls appendComment instead of createComment.
     */
    private boolean isAppend;
    int maxLength = 120;//最多输入的数量
    /**
     * Both are written by onTextChanged and read by afterTextChanged, so afterTextChanged can see
     * the span of the latest edit.
     */
    int changeStart = 0;//EditText发生改变的起始位置
    int changeCount = 0;//本次插入字段的长度
    private OrderDetail orderDetail;
    private OrderHistoryItem.RecordListBean.ShopDetailOrderListBean shopDetailOrder;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_evaluation;
    }

    @Override
    protected void initView() {
        super.initView();
        uploadService = new ApiRepository();
        evaluationService = new ShopApiLoader();

        // Read from the host activity's intent, so this fragment relies on that activity having
        // put the item under "good".
        good = getActivity().getIntent().getSerializableExtra("good");

        if (good instanceof OrderDetail) {
            orderDetail = (OrderDetail) good;
        } else if (good instanceof OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) {
            shopDetailOrder = (OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) good;
        }

        isAppend = getActivity().getIntent().getBooleanExtra("append", false);

        if (isAppend) {
            mToolbarTitle.setText("追加评价");
        } else {
            mToolbarTitle.setText("评价");
        }
        // Scores are sent only with a first review, so the score row is hidden for a follow-up.
        if (isAppend) {
            layoutScore.setVisibility(View.GONE);
        }
        // Both item types are shown the same way: the price gets a ¥ prefix and the count an x
        // prefix, so counts 3 shows x3.
        if (orderDetail != null) {
            GlideHelper.getInstance().loadImage(this, orderDetail.goodsImg, commodityImg);
            commodityName.setText(orderDetail.goodsName);
            mWeight.setText(orderDetail.specName);
            mMoney.setText(SysUtils.goToString("¥" + SysUtils.getTwoPoint(orderDetail.price)));
            mNum.setText(SysUtils.goToString("x" + orderDetail.counts));
        }
        if (shopDetailOrder != null) {
            GlideHelper.getInstance().loadImage(this, shopDetailOrder.goodsImg, commodityImg);
            commodityName.setText(shopDetailOrder.goodsName);
            mWeight.setText(shopDetailOrder.specName);
            mMoney.setText(SysUtils.goToString("¥" + SysUtils.getTwoPoint(shopDetailOrder.price)));
            mNum.setText(SysUtils.goToString("x" + shopDetailOrder.counts));
        }

        evaluation.setOnClickListener(this);

        setupRecyclerView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //输入框文字变化
        edit.addTextChangedListener(new TextWatcher() {
            // changeStart and changeCount are kept so afterTextChanged can find the span
            // just inserted and trim only that.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            /***
             * start:光标所在位置
             * before:改变前选中字段的长度
             * count:插入字段的长度
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 变化时EditText开始发生变化的位置
                changeStart = start;
                changeCount = count;
                // At exactly 120 a fixed limit message shows; otherwise the tip shows 120 minus
                // the length, so 30 characters give 90. A length above 120 briefly shows a
                // negative count, until afterTextChanged trims the text and setText runs this
                // again with 120.
                if (s.length() == 120) {
                    mTvTip.setText("最多可输入120个字");
                } else {
                    int num = maxLength - s.length();
                    mTvTip.setText("还可输入" + num + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the span just inserted is trimmed, so text before and after the cursor
                // survives. Example: with 118 characters, pasting 5 at position 10 gives length
                // 123 and overflow 3. Then newIndex is 10 + (5 − 3) = 12 and end is 15, so
                // deleting 12 to 15 leaves 120 characters with the cursor at 12.
                int length = s.length();
                // 如果变化后的长度大于限制的长度
                // 删除新输入的字符
                if (length > maxLength) {
                    // 超过的字符个数
                    int overFlow = length - maxLength;

                    // 新输入字符的个数为：本次插入字段的长度
                    int newInputCount = changeCount;
                    // 删除后光标所在的位置
                    int newIndex = changeStart + (newInputCount - overFlow);

                    // 删除范围的结束位置
                    int end = changeStart + newInputCount;
                    // 调用截取方法
                    Editable newable = s.delete(newIndex, end);
                    // The trimmed text is written back and the cursor moved to newIndex; the pass
                    // through the watcher that setText causes sees length 120 and changes nothing.
                    String numberText = newable.toString();
                    // 设置重新截取之后的字段
                    edit.setText(numberText);
                    // 光标的位置应该是EditText可编辑的位置
                    edit.setSelection(newIndex);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // set back event
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Four images per row. The adapter is built with the "evaluation" tag and later receives paths
     * from uploadImage.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new FullyGridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(mLayoutManager);
        imageAdapter = new RefundPictureAdapter(getActivity(), "evaluation");
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the evaluation view is handled, and the flag it passes is simply isAppend.
            case R.id.evaluation:
                if (isAppend) {
                    submitEvaluation(true);
                } else {
                    submitEvaluation(false);
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are ignored. Only request code 2001 uploads the "filePath" extra;
        // other codes are dropped.
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String filePath = bundle.getString("filePath");
        switch (requestCode) {
            case 2001:
                uploadImage(filePath);
                break;
        }
    }

    public void submitEvaluation(boolean append) {
        String good1 = "";
        String good2 = "";
        String good3 = "";
        // Fills the three image slots in upload order. Slots with no image stay empty, and images
        // past the third are not sent; for example, two uploads set good1 and good2 and leave
        // good3 empty.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (i == 0) {
                good1 = imagePaths.get(i);
            } else if (i == 1) {
                good2 = imagePaths.get(i);
            } else if (i == 2) {
                good3 = imagePaths.get(i);
            }
        }
        // Both requests send the trimmed input text and the item id, taken from orderDetail when
        // it is set and otherwise from shopDetailOrder. Only createComment adds a fixed 0 and the
        // three ratings.
        if (append) {
            LoadingSubscriber loadingSubscriber = new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object t) {
                    EventBus2.post(new EventMessages.OrderReceivedEvent());
                    toast("评价成功");
                    // Result code 1030 goes back to whatever started the host activity, which then
                    // closes.
                    getActivity().setResult(1030);
                    getActivity().finish();
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    // Only these three code values are handled as success: the same event,
                    // result and finish as _onNext. Any other code goes to the default error
                    // handling.
                    if (!"100".equals(code) && !"200".equals(code) && !"104".equals(code)) {
                        super._onError(message, code, isShow);
                    } else {
                        EventBus2.post(new EventMessages.OrderReceivedEvent());
                        toast("评价成功");
                        getActivity().setResult(1030);
                        getActivity().finish();
                    }
                }
            };
            //网络请求
            RxHelper.toSubscribe(evaluationService
                    .appendComment(edit.getText().toString().trim(), orderDetail == null ? shopDetailOrder.id : orderDetail.id, good1, good2, good3), loadingSubscriber, true);
        } else {
            LoadingSubscriber loadingSubscriber = new LoadingSubscriber(getActivity()) {
                // Unlike the follow-up branch, a plain success here shows no toast. The toast
                // appears only when one of the three code values arrives as an error.
                @Override
                protected void _onNext(Object t) {
                    EventBus2.post(new EventMessages.OrderReceivedEvent());
                    getActivity().setResult(1030);
                    getActivity().finish();
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    if (!"100".equals(code) && !"200".equals(code) && !"104".equals(code)) {
                        super._onError(message, code, isShow);
                    } else {
                        EventBus2.post(new EventMessages.OrderReceivedEvent());
                        toast("评价成功");
                        getActivity().setResult(1030);
                        getActivity().finish();
                    }
                }
            };
            //网络请求
            RxHelper.toSubscribe(evaluationService
                    .createComment(edit.getText().toString().trim(), orderDetail == null ? shopDetailOrder.id : orderDetail.id, 0, ratingbar1.getRating(), ratingbar2.getRating(), ratingbar3.getRating(), good1, good2, good3), loadingSubscriber, true);
        }
    }

    /**
     * On a String result the returned string is kept in imagePaths for submission and the local
     * filePath is added to the grid. A non-String result adds nothing to either list.
     */
    public void uploadImage(String filePath) {
        LoadingSubscriber loadingSubscriber = new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                if (t instanceof String) {
                    imagePaths.add((String) t);
                    imageAdapter.addPath(filePath);
                }
            }
        };
        RxHelper.toSubscribe(uploadService.uploadImage(filePath), loadingSubscriber, true);
    }
}
