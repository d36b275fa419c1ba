// Stand-in for the Easemob Kefu EaseUI's chat screen (com.hyphenate.helpdesk, not served): the chat through the Kefu stand-in's host.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with a customer-service number: its title, the product card the chat was opened for,
 * the messages of that number (saved on the phone, sent, and the replies that arrive), and a box
 * to write and send a text.
 */
public class ChatActivity extends Activity {

    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_SHOW_NICK = "show_nick";
    public static final String EXTRA_NICK_NAME = "nick_name";
    public static final String EXTRA_HEAD_ICON = "head_icon";
    public static final String EXTRA_VISITOR_INFO = "visitor_info";
    public static final String EXTRA_QUEUE_INFO = "queue_info";
    public static final String EXTRA_SHOP_NAME = "shop_name";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_JUMP_URL = "jump_url";

    private String imNumber;
    private final List<String> texts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final ChatManager.MessageListener listener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imNumber = getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER);
        String title = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        setTitle(TextUtils.isEmpty(title) ? imNumber : title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(getTitle());
        root.addView(titleView);
        String shopName = getIntent().getStringExtra(EXTRA_SHOP_NAME);
        if (!TextUtils.isEmpty(shopName)) {
            TextView card = new TextView(this);
            String price = getIntent().getStringExtra(EXTRA_PRICE);
            card.setText(TextUtils.isEmpty(price) ? shopName : shopName + "  " + price);
            root.addView(card);
        }
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(content, imNumber));
                input.setText("");
                showMessages();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);
        showMessages();
        ChatClient.getInstance().chatManager().addMessageListener(listener);
    }

    private void showMessages() {
        texts.clear();
        for (Message message : ChatClient.getInstance().chatManager().getMessages(imNumber)) {
            // Only text bodies are listed here, as plain strings, so image, voice and other
            // messages are left out, while the Kefu chat screen shows each kind of message in its
            // own row.
            if (message.body() instanceof EMTextMessageBody) {
                texts.add(((EMTextMessageBody) message.body()).getMessage());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        ChatClient.getInstance().chatManager().removeMessageListener(listener);
        super.onDestroy();
    }
}
