package com.norriro.task;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.norriro.task.home.manager.ImageManager;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The application: the login (token, customer id, chat username) kept across starts, the shared
 * image loader and the folders for photos.
 */
public class App extends Application {

    private static App instance;
    /**
     * Message 0: a customer has just logged in.
     */
    public static Handler handler;

    private SharedPreferences preferences;
    private ImageManager imageManager;
    private IWXAPI mIwapi;
    private String wxOpenId;
    private boolean chatRoom;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        imageManager = new ImageManager(this);
        handler = new Handler(Looper.getMainLooper());
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token == null ? "" : token).apply();
    }

    public boolean isLogined() {
        return getToken().length() > 0;
    }

    public int getUserID() {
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
     * Whether a talk room is in front.
     */
    public void setChatRoom(boolean chatRoom) {
        this.chatRoom = chatRoom;
    }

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
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(getPhotoPath(), name);
    }
}
