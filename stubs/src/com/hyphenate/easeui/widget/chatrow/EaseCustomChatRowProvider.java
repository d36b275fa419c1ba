// Stand-in for the Easemob IM EaseUI's EaseCustomChatRowProvider (com.hyphenate.easeui, not served).
package com.hyphenate.easeui.widget.chatrow;

/** Supplies chat rows for custom message types; the app supplies none. */
public interface EaseCustomChatRowProvider {
}
