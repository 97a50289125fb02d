// Stand-in for the Hyphenate chat SDK's client, whose service can't be had: it talks to the chat
// routes ("chat/...") of the server set in EMOptions.
package com.hyphenate.chat;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat client: accounts, login and the chat manager. Calls to the server answer with the
 * envelope {"status", "msg", ...}; a refusal becomes a HyphenateException with its msg.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final OkHttpClient http = new OkHttpClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private String server;
    private volatile String username;
    private volatile String token;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client afresh for the app: no user logged in, nothing fetched, no listeners.
     */
    public void init(Context context, EMOptions options) {
        server = options.getRestServer();
        username = null;
        token = null;
        chatManager.reset();
    }

    /**
     * Registers a chat user; fails when the name is taken. Blocks: call it off the main thread.
     */
    public void createAccount(String username, String password) throws HyphenateException {
        request("chat/users", new FormBody.Builder().add("username", username).add("password", password).build());
    }

    /**
     * Logs in on a thread of its own; from then on new messages are fetched for this user.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JsonObject answer = request("chat/token", new FormBody.Builder()
                            .add("username", username).add("password", password).build());
                    EMClient.this.username = username;
                    token = answer.get("access_token").getAsString();
                    chatManager.start();
                    callback.onSuccess();
                } catch (HyphenateException e) {
                    callback.onError(1, e.getMessage());
                }
            }
        }.start();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    String currentUser() {
        return username;
    }

    String token() {
        return token;
    }

    /**
     * Posts the body to a chat path, or gets the path when the body is null, and returns the answer.
     */
    JsonObject request(String path, RequestBody body) throws HyphenateException {
        Request.Builder builder = new Request.Builder().url(server + path);
        if (body != null) {
            builder.post(body);
        }
        try (Response response = http.newCall(builder.build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (!answer.get("status").getAsBoolean()) {
                throw new HyphenateException(answer.get("msg").getAsString());
            }
            return answer;
        } catch (IOException | RuntimeException e) {
            throw new HyphenateException(String.valueOf(e.getMessage()));
        }
    }
}
