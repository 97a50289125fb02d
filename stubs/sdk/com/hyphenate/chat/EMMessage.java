// Stand-in for the Hyphenate chat SDK: a chat message.
package com.hyphenate.chat;

import java.util.UUID;

/**
 * A message of a conversation: who sent it, the conversation (a group id) it goes to, and its
 * text or image. A message made here is from the logged-in user.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Type {
        TXT, IMAGE
    }

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    /** Only received messages are ever unread. */
    private volatile boolean unread;

    EMMessage(String msgId, Type type, EMMessageBody body, String from, String to) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(newId(), Type.TXT, new EMTextMessageBody(content),
                EMClient.getInstance().currentUser(), toChatUsername);
    }

    /**
     * An image message of a file on this device; the stand-in uploads the file as it is, whatever
     * sendOriginalImage says.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String toChatUsername) {
        return new EMMessage(newId(), Type.IMAGE, new EMImageMessageBody(filePath, null),
                EMClient.getInstance().currentUser(), toChatUsername);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    boolean isUnread() {
        return unread;
    }

    public String getFrom() {
        return from;
    }

    /**
     * The conversation the message belongs to.
     */
    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
