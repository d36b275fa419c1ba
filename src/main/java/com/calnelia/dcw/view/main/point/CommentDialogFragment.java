/*
 * Shows a comment input dialog pinned to the bottom of the screen, with an emoji board, and passes
 * what the user types to a CommentListener. onCreateDialog builds the window and reads the "text",
 * "hint" and "isEmotion" arguments. It then wires the emoji board and focus handling, and creates
 * a WeakHandler that checks the comment bar position every 200 ms. Sending, through the send view
 * or the Enter key, goes through sendComment, which passes the trimmed text to onSend and
 * dismisses. When a listener is set, each dismissal or cancel passes the current field text to
 * onDraftChanged. onStop dismisses the dialog and drops the handler so no further position checks
 * are queued.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelia.dcw.R;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiAdapter;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiIndicatorView;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiPagerAdapter;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmojiResources;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmotionInputHelper;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmotionKeyboard;
import com.calnelia.framework.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    EditText editText;
    TextView sendView;
    Dialog dialog;
    InputMethodManager inputMethodManager;
    CommentListener listener;
    String text;
    String hint;
    EditableText emotionData;
    public static final String EMOTION_MAP_TYPE="EMOTION_MAP_TYPE";
    LinearLayout emotionBoardLayout;
    EmotionKeyboard emotionKeyboard;
    ImageView emotionButton;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_layout);
        dialog.setCanceledOnTouchOutside(true);

        // Pins the window to the bottom edge at full screen width.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // These lookups must come before initArguments, which writes into editText, and before the
        // handler, which reads commentLayout.
        editText = (EditText) dialog.findViewById(R.id.edt_comment);
        sendView = (TextView) dialog.findViewById(R.id.tv_send);
        commentLayout = (LinearLayout) dialog.findViewById(R.id.ll_comment);
        initArguments();
        // Must run after initArguments, because it sets emotionMode, which bindToEditText reads.
        initEmotionBoard();
        initFocusAndKeyboard();
        sendView.setOnClickListener(this);
        // The layout listener registered above only posts to the handler when it is non-null, so
        // checks start once this assignment has run and a layout pass follows.
        handler = new WeakHandler(getActivity());
        bindKeyListener();

        return dialog;
    }

    private void initEmotionBoard(){
        emotionBoardLayout = (LinearLayout) dialog.findViewById(R.id.ll_emotion_board);
        emotionPager = (ViewPager) dialog.findViewById(R.id.vp_complate_emotion_layout);
        indicator = (EmojiIndicatorView) dialog.findViewById(R.id.ll_point_group);
        emotionButton = (ImageView) dialog.findViewById(R.id.iv_emotion);
        emotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionLayout(emotionBoardLayout)
                .bindToLayout(emotionBoardLayout)
                .bindToEditText(editText, emotionMode, null)
                .bindToEmotionButton(emotionButton)
                .build();
        EmotionInputHelper.getInstance(getActivity()).setEditText(editText);
        initEmotionPages();
    }

    /**
     * With no bundle, the fields and emotionMode keep their defaults. An empty or null "text" or
     * "hint" clears the field instead of keeping the layout's value.
     */
    private void initArguments(){
        if(getArguments() != null){
            text = getArguments().getString("text");
            hint = getArguments().getString("hint");
            emotionMode = getArguments().getBoolean("isEmotion");
            if(!TextUtils.isEmpty(text)){
                editText.setText(text);
            } else {
                editText.setText("");
            }
            if(!TextUtils.isEmpty(hint)){
                editText.setHint(hint);
            } else {
                editText.setHint("");
            }
        }
    }

    @Override
    public void onStop() {
        // Dismissing here means the dialog does not stay up once the fragment stops, and allowing
        // state loss avoids the exception a plain dismiss throws after state is saved.
        super.onStop();
        dismissAllowingStateLoss();
        if (handler != null) {
            // Clearing message 1 and nulling the handler ends the polling loop, because both the
            // layout listener and handleMessage re-post only through a non-null handler.
            handler.removeMessages(1);
            handler = null;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of zero leaves the screen behind the dialog undimmed, and it is applied on
        // every start.
        params.dimAmount = 0.00f;
        window.setAttributes(params);
    }

    private void bindKeyListener() {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter sends on key-down and consumes that event. Back dismisses but returns
                // false, so the event still reaches the view.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    sendComment(view);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK&&keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }


        });
    }

    private void sendComment(View view) {
        // The trimmed text is checked, so input made only of spaces counts as empty: it shows a
        // toast and leaves the dialog open.
        String commentStr = editText.getText().toString().trim();
        if (TextUtils.isEmpty(commentStr)) {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive(view)) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            if (listener != null) {
                listener.onSend(commentStr);
            }
            // dismiss leads to onDismiss, which reports the text still in the field through
            // saveDraft.
            dismiss();
        }
    }

    /**
     * Without a listener, sends and drafts are dropped while the dialog still closes.
     */
    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    private void initFocusAndKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // This fires on every layout pass until showSoftInput succeeds. Each pass that runs also
        // restarts the single 200 ms position check on the handler.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // While showSoftInput returns false the listener stays registered and tries again
                // on the next layout pass.
                if (inputMethodManager != null && inputMethodManager.showSoftInput(editText, 0)) {
                    editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (handler != null) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the send view is registered with this click listener.
        if (view.getId() == R.id.tv_send) {
            sendComment(editText);
        }
    }



    LinearLayout commentLayout;
    Handler handler;

    @Override
    public void onDismiss(DialogInterface dialog) {
        saveDraft();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        saveDraft();
        super.onCancel(dialog);
    }

    public void saveDraft(){
        if (listener != null && editText!=null) {
            listener.onDraftChanged(editText.getText().toString());
        }
        // Resetting the count lets a later showing start its position checks from zero.
        dismissCounter = 0;
    }

    // Polls the comment bar position and closes the dialog once it stays near the screen bottom
    public class WeakHandler extends Handler {
        /**
         * Held weakly so a queued delayed message does not keep the activity reachable.
         */
        private final WeakReference<Activity> activityRef;

        private WeakHandler(Activity aty) {
            activityRef = new WeakReference<Activity>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity aty = activityRef.get();
            // A gone or finishing activity ends the loop, since nothing is re-posted.
            if (aty != null && !aty.isFinishing()) {
                switch (msg.what) {
                    case 1:
                        int location[] = new int[2];
                        if (commentLayout != null) {
                            commentLayout.getLocationOnScreen(location);
                        }
                        // location[1] is the on-screen y of the layout's top-left corner. If
                        // commentLayout is null it stays 0, below the threshold on any screen
                        // taller than 200 px, so polling just continues.
                        int bottom = location[1];
                        // For example, on a 1920 px tall screen the threshold is 1720, so a bar at
                        // y 1800 counts and one at y 1000 does not.
                        if (bottom > (SysUtils.getScreenSize(getActivity())[1] - 200)) {
                            dismissCounter++;
                            // The counter is not reset between checks, so the second low reading,
                            // not necessarily in a row, closes the dialog and returns without
                            // re-posting.
                            if (dismissCounter > 1) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                return;
                            }
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(1, 200);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * onSend receives trimmed text, while onDraftChanged receives the untrimmed field text.
     */
    interface CommentListener {
        String getDraft();

        void onSend(String comment);

        void onDraftChanged(String draft);
    }

    /**
     * Set from the "isEmotion" argument and passed to bindToEditText.
     */
    boolean emotionMode = false;
    private boolean keyboardVisible;
    private Rect visibleRect = new Rect();
    ViewPager emotionPager;
    EmojiIndicatorView indicator;
    EmojiPagerAdapter pagerAdapter;

    /**
     * Counts checks that found the comment bar near the screen bottom. It is reset only in
     * saveDraft.
     */
    int dismissCounter = 0;
    int extraCounter = 0;

    /**
     * Splits the normal emoji keys into pages of 20, each a seven-column grid as tall as the
     * keyboard height minus 60 dp.
     */
    private void initEmotionPages() {
        int screenWidth = SysUtils.getScreenSize(getActivity())[0];
        int gridPadding = SysUtils.dip2px(getActivity(), 12);
        // Seven columns share the width with eight gaps: two side paddings and six spacings. For
        // example, 1080 px wide at 3x density gives padding 36 and emoji size (1080 - 288) / 7 =
        // 113.
        int emojiSize = (screenWidth - gridPadding * 8) / 7;
        List<GridView> pageViews = new ArrayList<>();
        List<String> pageKeys = new ArrayList<>();
        // The height reported by EmotionKeyboard, less 60 dp, becomes both the pager height and
        // each grid's height.
        int mCurrentKbHeight = (emotionKeyboard.getKeyboardHeight() - SysUtils.dip2px(getActivity(), 60));
        for (String k : EmojiResources.getEmojiMap(EmojiResources.EMOJI_TYPE_NORMAL).keySet()) {
            pageKeys.add(k);
            // Twenty emojis plus the adapter's extra delete cell make 21 cells, exactly three rows
            // of seven.
            if (pageKeys.size() == 20) {
                pageViews.add(createEmotionGrid(pageKeys, screenWidth, gridPadding, emojiSize, mCurrentKbHeight));
                pageKeys = new ArrayList<>();
            }
        }
        // Leftover keys form a shorter last page, so 45 keys give pages of 20, 20 and 5.
        if (pageKeys.size() > 0) {
            pageViews.add(createEmotionGrid(pageKeys, screenWidth, gridPadding, emojiSize, mCurrentKbHeight));
        }
        // This must run before page changes arrive, because updateSelection uses the dot views
        // that setCount creates.
        indicator.setCount(pageViews.size());
        pagerAdapter = new EmojiPagerAdapter(pageViews);
        emotionPager.setAdapter(pagerAdapter);
        LinearLayout.LayoutParams epl = new LinearLayout.LayoutParams(screenWidth, mCurrentKbHeight);
        emotionPager.setLayoutParams(epl);
        bindPageListener();
    }

    private void bindPageListener() {
        emotionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the previously selected page so its dot can be reset. It starts at 0 to match
            // the dot setCount marks as selected.
            int mCurrentPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.updateSelection(mCurrentPage, position);
                mCurrentPage = position;
            }

        });
    }

    private GridView createEmotionGrid(List<String> data, int w, int padding, int emojiSize, int gridHeight) {
        // Three rows leave four vertical gaps: top padding, two spacings and bottom padding. For
        // example, a height of 600 and an emoji size of 113 give (600 - 339) / 4 = 65.
        int vSpace = (gridHeight - (emojiSize) * 3) / 4;
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(7);
        gridView.setPadding(padding, vSpace, padding, vSpace);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(vSpace);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(w, gridHeight));
        gridView.setAdapter(new EmojiAdapter(getActivity(), data, emojiSize, EmojiResources.EMOJI_TYPE_NORMAL));
        // Taps go to the shared EmotionInputHelper, which was given editText in initEmotionBoard.
        gridView.setOnItemClickListener(EmotionInputHelper.getInstance(getActivity()).createItemClickListener(EmojiResources.EMOJI_TYPE_NORMAL));
        return gridView;
    }
}
