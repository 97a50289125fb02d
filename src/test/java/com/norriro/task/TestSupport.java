package com.norriro.task;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;

import backend.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on the port of the app's api_base_url setting (one JVM at a time on
 * this machine holds it) and waits for answers that arrive on the main looper.
 */
public final class TestSupport {

    public interface Condition {
        boolean holds();
    }

    private static FileLock lock;

    private TestSupport() {
    }

    /** The backend running (again, if a test stopped it) in its seeded state. */
    public static synchronized void startBackend() throws Exception {
        if (lock == null) {
            File file = new File(System.getProperty("java.io.tmpdir"), "task-backend.lock");
            lock = new RandomAccessFile(file, "rw").getChannel().lock();
        }
        Server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        Server.reset();
    }

    /** Logged in as a seeded customer, as RegisterActivity leaves a login. */
    public static void loginAs(int customerId) {
        App.getInstance().setToken(Server.state().byId("customers", customerId).getAsJsonArray("tokens").get(0).getAsString());
        App.getInstance().setUserID(customerId);
        App.setUsername(String.valueOf(customerId));
    }

    /**
     * POSTs a form to the backend stand-in, as another device or the back office would; the path
     * is relative to the app's api_base_url. Returns the answer.
     */
    public static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * The device's media scanner, which the camera intent's file output is handed to (the host has
     * none): it gives no content URI, so the file URI stays.
     */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Registers the MediaScanner, so that a screen can start the camera. */
    public static void mediaScanner() {
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not reached");
    }
}
