/*
 * Keeps app-wide state for the whole process. onCreate stores the single instance, opens the
 * "login" preferences, builds the image loader, starts the chat client with its new-message
 * listener, and creates a main-thread handler that logs the chat client in when it gets message 0.
 * The login state lives only in the preferences: token, user id and chat username. Code elsewhere
 * reads it through getInstance() or the static getters, which need onCreate to have run. The
 * volatile chatRoom flag decides whether incoming chat messages raise a notification. Static
 * helpers create and hand out the photo, tmp and compress folders on external storage.
 */
package com.norriro.task;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.norriro.task.home.manager.ImageManager;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The application: the login (token, customer id, chat username) kept across starts, the chat
 * client, the shared image loader and the folders for photos.
 */
public class App extends Application {

    /**
     * Set once in onCreate. Both getInstance() and the static username accessors depend on it, so
     * calling them before onCreate throws a NullPointerException.
     */
    private static App instance;
    /**
     * Message 0: a customer has just logged in; the chat client logs in as them.
     */
    public static Handler handler;

    /**
     * The "login" preferences file holds the keys "token", "user_id" and "username".
     */
    private SharedPreferences preferences;
    private ImageManager imageManager;
    private IWXAPI mIwapi;
    private String wxOpenId;
    /**
     * Volatile so that a value written by setChatRoom is seen by the message listener, whichever
     * thread the chat client calls it on.
     */
    private volatile boolean chatRoom;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        imageManager = new ImageManager(this);
        EMOptions options = new EMOptions();
        // The chat client's REST server address comes from the same api_base_url resource the app
        // uses for its own API.
        options.setRestServer(getString(R.string.api_base_url));
        EMClient.getInstance().init(this, options);
        // Registered straight after init, on the application object, so notifications work
        // whichever screen is open.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Bound to the main looper, so a message sent from any thread runs loginChat on the main
        // thread. Other message codes are still consumed, because the callback returns true, but
        // they do nothing.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    loginChat();
                }
                return true;
            }
        });
    }

    public String getToken() {
        // Returns "" when nothing is stored, never null; isLogined depends on this.
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        // A null token is stored as "", so clearing it with null reads as logged out.
        preferences.edit().putString("token", token == null ? "" : token).apply();
    }

    public boolean isLogined() {
        // Only checks locally that a token is stored; the server is not asked whether it is still
        // valid.
        return getToken().length() > 0;
    }

    public int getUserID() {
        // Returns 0 when no id was stored.
        return preferences.getInt("user_id", 0);
    }

    public void setUserID(int userID) {
        preferences.edit().putInt("user_id", userID).apply();
    }

    public static String getUsername() {
        return instance.preferences.getString("username", "");
    }

    public static void setUsername(String username) {
        instance.preferences.edit().putString("username", username == null ? "" : username).apply();
    }

    public ImageManager getImageManager() {
        return imageManager;
    }

    public IWXAPI getmIwapi() {
        return mIwapi;
    }

    public void setmIwapi(IWXAPI mIwapi) {
        this.mIwapi = mIwapi;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    /**
     * Logs the chat client in as the current customer, with the password RegisterActivity gave
     * the chat account.
     */
    private void loginChat() {
        String username = getUsername();
        // The username is read from preferences at call time, so setUsername must happen before
        // message 0 is sent. The password is built from that username, so it has to match how the
        // chat account was created.
        EMClient.getInstance().login(username, "tat" + username, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both outcomes are only logged. A failed login is not retried here.
                Log.i("chunk", "chat login: " + getUsername());
            }

            @Override
            public void onError(int code, String error) {
                Log.i("chunk", "chat login failed: " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Tells of new chat messages with a notification while no talk room is in front.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // While a talk room has set chatRoom to true, incoming messages raise no notification.
            if (!chatRoom) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // it on each batch. Tapping the notification opens RegisterActivity.
                PendingIntent intent = PendingIntent.getActivity(App.this, 0,
                        new Intent(App.this, RegisterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Notification id 0 makes each batch replace the previous notification. The count
                // covers only this batch, so 3 messages give "收到3条新消息". Auto-cancel removes the
                // notification when it is tapped.
                manager.notify(0, new NotificationCompat.Builder(App.this)
                        .setSmallIcon(android.R.drawable.stat_notify_chat)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("收到" + messages.size() + "条新消息")
                        .setContentIntent(intent)
                        .setAutoCancel(true)
                        .build());
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Whether a talk room is in front.
     */
    public void setChatRoom(boolean chatRoom) {
        this.chatRoom = chatRoom;
    }

    /**
     * Builds the folder as <external storage>/task/<name> and calls mkdirs on every call. The
     * result of mkdirs is ignored, so the path is returned even when the folder could not be made.
     */
    private static String directory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "task" + File.separator + name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getPhotoPath() {
        return directory("photo");
    }

    public static String getTmpPath() {
        return directory("tmp");
    }

    /**
     * Where compressed copies of photos wait for their upload.
     */
    public static String getCompressPath() {
        return directory("compress");
    }

    /**
     * Deletes the compressed copies once they were uploaded or the upload failed.
     */
    public static void releaseCompressPath() {
        // listFiles gives null when the folder is missing or unreadable, hence the check. Only
        // direct children are deleted, a non-empty subfolder stays, and failed deletes are
        // ignored.
        File[] files = new File(getCompressPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * A new file in the photo folder for the camera to write.
     */
    public static File generateImageFile() {
        // The name carries the time to the millisecond, with Locale.US so the digits are ASCII.
        // Two calls in the same millisecond give the same name. Only the File object is made; the
        // camera creates the file itself.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(getPhotoPath(), name);
    }
}
