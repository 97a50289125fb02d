// Stand-in for the Hyphenate chat SDK: sends messages through the chat server and fetches new ones.
package com.hyphenate.chat;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The logged-in user's conversations. While logged in, a background thread asks the server every
 * second for the messages after the last one it has, puts them into their conversations and tells
 * the listeners of those that are new to this user.
 */
public class EMChatManager {

    private static final long POLL_MILLIS = 1000;

    private final EMClient client;
    /** One thread for all sends, so that messages reach the server in the order they were sent. */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private volatile Thread poller;
    private int lastId;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Puts the message into its conversation and sends it on the sending thread; an image is
     * uploaded, and its body then has the remote URL.
     */
    public void sendMessage(final EMMessage message) {
        conversation(message.getTo()).add(message);
        final String token = String.valueOf(client.token());
        sender.execute(new Runnable() {
            @Override
            public void run() {
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("access_token", token)
                        .addFormDataPart("conversation", message.getTo())
                        .addFormDataPart("msg_id", message.getMsgId());
                if (message.getType() == EMMessage.Type.IMAGE) {
                    File file = new File(((EMImageMessageBody) message.getBody()).getLocalUrl());
                    form.addFormDataPart("type", "image")
                            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                } else {
                    form.addFormDataPart("type", "txt")
                            .addFormDataPart("text", ((EMTextMessageBody) message.getBody()).getMessage());
                }
                try {
                    JsonObject data = client.request("chat/messages", form.build()).getAsJsonObject("data");
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        ((EMImageMessageBody) message.getBody()).setRemoteUrl(data.get("url").getAsString());
                    }
                } catch (HyphenateException e) {
                    Log.w("EMChatManager", "send failed: " + e.getMessage());
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation with this id, or null when it has no message on this device yet.
     */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    private synchronized EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Back to a client just initialised: no fetching, conversations or listeners.
     */
    synchronized void reset() {
        poller = null;
        conversations.clear();
        listeners.clear();
    }

    /**
     * Starts fetching for the user just logged in, from the first message on.
     */
    synchronized void start() {
        conversations.clear();
        lastId = 0;
        final Thread thread = new Thread() {
            @Override
            public void run() {
                while (poller == this) {
                    try {
                        poll();
                    } catch (HyphenateException e) {
                        Log.w("EMChatManager", "fetch failed: " + e.getMessage());
                    }
                    try {
                        Thread.sleep(POLL_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    /**
     * Fetches the messages after the last one. Those the server had already handed to this user
     * (up to "delivered") and the user's own are history: kept as read, told to no one.
     */
    private void poll() throws HyphenateException {
        JsonObject answer = client.request("chat/messages?access_token=" + client.token() + "&after=" + lastId, null);
        int delivered = answer.get("delivered").getAsInt();
        List<EMMessage> received = new ArrayList<>();
        synchronized (this) {
            if (poller != Thread.currentThread()) {
                return;
            }
            for (JsonElement element : answer.getAsJsonArray("data")) {
                JsonObject row = element.getAsJsonObject();
                int id = row.get("id").getAsInt();
                lastId = Math.max(lastId, id);
                EMConversation conversation = conversation(row.get("conversation").getAsString());
                if (conversation.contains(row.get("msg_id").getAsString())) {
                    continue;
                }
                boolean image = "image".equals(row.get("type").getAsString());
                EMMessage message = new EMMessage(row.get("msg_id").getAsString(),
                        image ? EMMessage.Type.IMAGE : EMMessage.Type.TXT,
                        image ? new EMImageMessageBody(null, row.get("url").getAsString())
                                : new EMTextMessageBody(row.get("text").getAsString()),
                        row.get("from").getAsString(), row.get("conversation").getAsString());
                boolean isNew = id > delivered && !message.getFrom().equals(client.currentUser());
                message.setUnread(isNew);
                conversation.add(message);
                if (isNew) {
                    received.add(message);
                }
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }
}
