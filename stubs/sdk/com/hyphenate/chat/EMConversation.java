// Stand-in for the Hyphenate chat SDK: a conversation kept by the client.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation's messages on this device, oldest first, and which of them are unread.
 */
public class EMConversation {

    private final List<EMMessage> messages = new ArrayList<>();

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Up to pageSize messages older than the one with startMsgId, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(startMsgId)) {
                end = i;
                break;
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    synchronized boolean contains(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return true;
            }
        }
        return false;
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
