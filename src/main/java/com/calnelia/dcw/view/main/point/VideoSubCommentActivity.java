/*
 * Comment entry screen with an emotion keyboard. initView looks up the views, loads the text, hint
 * and isEmotion from the launching intent, builds the emotion board and wires up send and key
 * handling. The order matters because the board reads isEmotion and the grid reads the built
 * keyboard's height. Every exit goes through finishWithResult, which returns the trimmed comment
 * and an isSend flag under COMMENT_RESULTCODE and finishes with the pop_exit animation.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiAdapter;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiIndicatorView;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiPagerAdapter;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiResources;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmotionInputHelper;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmotionKeyboard;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmotionSpanBuilder;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSubCommentActivity extends BaseActivity implements View.OnClickListener{

    private boolean keyboardShown;


    EditText commentEdit;

    TextView sendButton;

    View rootView;

    EditableText commentText;

    LinearLayout commentLayout;

    public static final String EMOTION_MAP_TYPE = "EMOTION_MAP_TYPE";



    String initialText;
    String hintText;

    LinearLayout emotionBoard;

    ViewPager emotionPager;

    EmojiIndicatorView emotionIndicator;

    ImageView emotionButton;

    private Rect visibleRect = new Rect();





    EmotionKeyboard emotionKeyboard;

    InputMethodManager inputMethodManager;

    EmojiPagerAdapter emotionAdapter;

    Handler handler;

    Dialog dialog;

    /**
     * Set on every finish, whether the comment was sent or cancelled; callers tell the two cases
     * apart by the isSend extra.
     */
    public static final int COMMENT_RESULTCODE = 2000;

    /**
     * Returns the activity itself for helpers that take an Activity or a Context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }




    @Override
    protected int setLayoutId() {
        return R.layout.act_comment_layout;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView = getView();

        commentEdit = (EditText) rootView.findViewById(R.id.edt_comment);

        sendButton = (TextView) rootView.findViewById(R.id.tv_send);

        commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_comment);
        // Must follow the findViewById calls above, since it writes text and hint into
        // commentEdit. It must also precede initEmotionBoard, which passes isEmotion to the
        // keyboard builder.
        initIntentData();
        initEmotionBoard();

        sendButton.setOnClickListener(this);


        initKeyListener();


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.transparent).init();
    }

    private void initEmotionBoard() {
        emotionBoard = (LinearLayout) rootView.findViewById(R.id.ll_emotion_board);
        emotionPager = (ViewPager) rootView.findViewById(R.id.vp_complate_emotion_layout);

        emotionIndicator = (EmojiIndicatorView) rootView.findViewById(R.id.ll_point_group);

        emotionButton = (ImageView) rootView.findViewById(R.id.iv_emotion);

        emotionAnchor = rootView.findViewById(R.id.view);


        // Binds the board, the anchor view, the edit text with the isEmotion flag and the toggle
        // button. initEmotionGrid later reads this keyboard's height, so the keyboard has to exist
        // first.
        emotionKeyboard = EmotionKeyboard.with(getActivity()).setEmotionView(emotionBoard)
                .bindToContent(emotionAnchor).bindToEditText(commentEdit, isEmotion, this).bindToEmotionButton(emotionButton).build();

        // Pointed at commentEdit before the grids are built, because their item click listeners
        // come from the helper obtained the same way.
        EmotionInputHelper.getInstance(getActivity()).setEditText(commentEdit);
        initEmotionGrid();
    }

    private void initIntentData() {

        // Without an intent, the field keeps the layout's own text and hint.
        if (getIntent() != null) {
            initialText = getIntent().getStringExtra("text");
            hintText = getIntent().getStringExtra("hint");
            isEmotion = getIntent().getBooleanExtra("isEmotion", false);

            if (!TextUtils.isEmpty(initialText)) {

                // The type here matches the one passed to getEmojiMap, EmojiAdapter and
                // createItemClickListener, so prefilled text and picked emotions use the same map.
                SpannableString spannableString = EmotionSpanBuilder.buildEmotionSpannable(EmojiResources.EMOJI_TYPE_NORMAL, getActivity(), commentEdit, initialText);
                commentEdit.setText(spannableString);

            } else {
                commentEdit.setText("");
            }

            if (!TextUtils.isEmpty(hintText)) {
                commentEdit.setHint(hintText);


            } else {
                commentEdit.setHint("");
            }

        }

    }


    boolean isEmotion = false;

    View emotionAnchor;

    int offsetY = 0;
    int offsetX = 0;

    private void initKeyListener() {

        commentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter on key-down sends the comment and consumes the key. Back on key-down
                // records an unsent result but returns false, so the key still reaches normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    sendComment(v);

                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {


                    finishWithResult(false);

                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set after super.onBackPressed and carries the current trimmed text with
        // isSend false.
        super.onBackPressed();
        finishWithResult(false);
    }

    private void sendComment(View v) {

        // Whitespace-only input counts as empty: a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }


        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the soft keyboard only if the input method is active for v; onClick passes
        // commentEdit here.
        if (imm.isActive(v)) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        finishWithResult(true);

    }

    private void finishWithResult(boolean isSend) {
        Intent intent = new Intent();

        // The comment is trimmed, so leading and trailing spaces never reach the caller.
        intent.putExtra("comment", commentEdit.getText().toString().trim());
        intent.putExtra("isSend", isSend);
        setResult(COMMENT_RESULTCODE, intent);
        finish();
        overridePendingTransition(R.anim.pop_exit, 0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_send:
                sendComment(commentEdit);

                break;
        }
    }


    private void initEmotionGrid() {


        int screenWidth = SysUtils.getScreenSize(getActivity())[0];

        int emotionItemPadding = SysUtils.dip2px(getActivity(), 12);

        // Sizes square cells for 7 columns, taking 8 gaps of 12 dp (two side paddings plus six
        // spacings) off the width. Example: with a width of 1080 px and dip2px(12) giving 36, the
        // cells are (1080 - 288) / 7 = 113 px.
        int emotionItemWH = (screenWidth - emotionItemPadding * 8) / 7;

        List<GridView> rv_list = new ArrayList<>();

        List<String> rv_arr = new ArrayList<>();


        int keybordHeight = emotionKeyboard.getKeyBoardHeight();

        // Page height is the keyboard height less 60 dp; an 800 px keyboard with 180 px for 60 dp
        // leaves 620 px.
        int realEmotionItemHeight = keybordHeight - SysUtils.dip2px(getActivity(), 60);

        // 每页20个表情
        for (String emotionText : EmojiResources.getEmojiMap(EmojiResources.EMOJI_TYPE_NORMAL).keySet()) {

            rv_arr.add(emotionText);

            // Each full group of 20 becomes a page, and the leftover check below adds the last
            // partial page. For example, 45 emotions give pages of 20, 20 and 5. An empty map
            // yields no pages and an indicator count of 0.
            if (rv_arr.size() == 20) {

                GridView childView = createEmotionGridView(rv_arr, screenWidth, emotionItemPadding, emotionItemWH, realEmotionItemHeight);
                rv_list.add(childView);
                rv_arr = new ArrayList<>();
            }

        }

        if (rv_arr.size() > 0) {

            GridView childView = createEmotionGridView(rv_arr, screenWidth, emotionItemPadding, emotionItemWH, realEmotionItemHeight);

            rv_list.add(childView);

        }


        emotionIndicator.setCount(rv_list.size());

        emotionAdapter = new EmojiPagerAdapter(rv_list);

        emotionPager.setAdapter(emotionAdapter);

        // The pager gets the same width and height as each page grid.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, realEmotionItemHeight);

        emotionPager.setLayoutParams(params);

        initPageListener();

    }

    private void initPageListener() {

        emotionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the pager's initial page, so the indicator can move its mark
            // from the previous page to the new one.
            int lastPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                emotionIndicator.updateSelection(lastPage, position);
                lastPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private GridView createEmotionGridView(List<String> rv_arr, int screenWidth, int emotionItemPadding, int emotionItemWH, int realEmotionItemHeight) {

        // Splits the leftover height into four vertical gaps around three rows. Continuing the
        // example, (620 - 3 × 113) / 4 = 70 px, used as both top and bottom padding and as row
        // spacing. Seven columns by three rows leave room for the 20 emotions of a page.
        int realPadding = (realEmotionItemHeight - emotionItemWH * 3) / 4;


        GridView childView = new GridView(getActivity());


        childView.setSelector(android.R.color.transparent);
        childView.setNumColumns(7);
        childView.setPadding(emotionItemPadding, realPadding, emotionItemPadding, realPadding);
        childView.setHorizontalSpacing(emotionItemPadding);
        childView.setVerticalSpacing(realPadding);


        childView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, realEmotionItemHeight));

        // The adapter and the click listener both use EMOJI_TYPE_NORMAL, the same map the pages
        // were filled from.
        EmojiAdapter mGifAdapter = new EmojiAdapter(getActivity(), rv_arr, emotionItemWH, EmojiResources.EMOJI_TYPE_NORMAL);
        childView.setAdapter(mGifAdapter);


        childView.setOnItemClickListener(EmotionInputHelper.getInstance(getActivity()).createItemClickListener(EmojiResources.EMOJI_TYPE_NORMAL));

        return childView;
    }


}
