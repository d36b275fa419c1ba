// Stand-in for the Easemob IM EaseUI's EaseChatFragment (com.hyphenate.easeui, not served): the chat through hyphenate-chat's EMClient.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM chat page's base fragment: the single chat with the user named in its arguments
 * ("userId"). It shows the text messages of that conversation (the user's own on the right), a box
 * to write a text and "发送", which sends it through EMClient's chat manager once the helper has
 * set its attributes; messages that arrive show as they come. A subclass hands in its hooks
 * through its helper.
 */
public class EaseChatFragment extends Fragment {

    protected EaseChatFragmentHelper chatFragmentHelper;

    private String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<EMMessage> adapter;
    private ListView list;

    /** The SDK tells of new messages on its own thread: the list is shown again on the main one. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            list.post(() -> showMessages());
        }
    };

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments().getString("userId");
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(context);
        adapter = new ArrayAdapter<EMMessage>(context, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) (convertView != null ? convertView
                        : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
                EMMessage message = getItem(position);
                row.setText(((EMTextMessageBody) message.getBody()).getMessage());
                row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return row;
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String content = input.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onSetMessageAttributes(message);
            }
            EMClient.getInstance().chatManager().sendMessage(message);
            input.setText("");
            showMessages();
        });
        inputBar.addView(send);
        root.addView(inputBar);
        showMessages();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return root;
    }

    /** The conversation's text messages, oldest first, the latest in sight. */
    private void showMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.getBody() instanceof EMTextMessageBody) {
                messages.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        list.setSelection(messages.size() - 1);
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    public interface EaseChatFragmentHelper {

        /** Sets attributes on each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** @return true when the click is handled */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** @return true when the click is handled */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** @return the provider of custom rows, or null for the default rows */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
