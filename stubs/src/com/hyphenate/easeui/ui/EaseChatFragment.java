// Stand-in for the Easemob IM EaseUI's EaseChatFragment (com.hyphenate.easeui, not served).
package com.hyphenate.easeui.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The IM chat page's base fragment, with the hooks a subclass hands in through its helper. The
 * chat view itself runs on the hyphenate-chat SDK's device libraries and is not rebuilt here.
 */
public class EaseChatFragment extends Fragment {

    protected EaseChatFragmentHelper chatFragmentHelper;

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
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
