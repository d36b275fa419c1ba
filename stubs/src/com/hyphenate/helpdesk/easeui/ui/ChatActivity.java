// Stand-in for the Easemob Kefu EaseUI's chat screen (com.hyphenate.helpdesk, not served): no customer-service server here.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with a customer-service number: its title, the product card the chat was opened for,
 * and the messages saved on the phone for that number. With no server, nothing new arrives.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imNumber = getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER);
        String title = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        setTitle(TextUtils.isEmpty(title) ? imNumber : title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String shopName = getIntent().getStringExtra(EXTRA_SHOP_NAME);
        if (!TextUtils.isEmpty(shopName)) {
            TextView card = new TextView(this);
            String price = getIntent().getStringExtra(EXTRA_PRICE);
            card.setText(TextUtils.isEmpty(price) ? shopName : shopName + "  " + price);
            root.addView(card);
        }
        List<String> texts = new ArrayList<>();
        for (Message message : ChatClient.getInstance().chatManager().getMessages(imNumber)) {
            if (message.body() instanceof EMTextMessageBody) {
                texts.add(((EMTextMessageBody) message.body()).getMessage());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
