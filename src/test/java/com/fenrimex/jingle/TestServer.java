package com.fenrimex.jingle;

import android.os.Looper;

import com.fenrimex.jingle.manager.UserInfoManager;
import com.fenrimex.jingle.model.bean.UserBean;
import com.fenrimex.jingle.util.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server behind the app's settings, started once for the test run, and waiting for the app's calls. */
public final class TestServer {
    private static String url;

    public static synchronized String url() throws Exception {
        if (url == null) {
            url = "http://127.0.0.1:" + StubServer.start(0) + "/";
            System.setProperty("jingle.api.url", url);
            System.setProperty("jingle.store.url", url + "store");
            System.setProperty("aliyun.vod.endpoint", url);
        }
        return url;
    }

    /** Calls the server as the app's envelope does: {token, data:{fields}}; returns the answer's data. */
    public static JsonObject call(String path, String token, JsonObject fields) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("token", token);
        envelope.add("data", fields);
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(envelope.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        if (answer.get("errorCode").getAsInt() != 0) throw new AssertionError(path + ": " + answer);
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
    }

    /** Logs the user in on the server and keeps it as the app does after its own login (seeded: 13800000000 / 123456). */
    public static UserBean login(String tel, String password) throws Exception {
        JsonObject fields = new JsonObject();
        fields.addProperty("areaCode", "86");
        fields.addProperty("userTel", tel);
        fields.addProperty("userPwd", Md5Utils.INSTANCE.md5(password));
        fields.addProperty("loginType", 0);
        UserBean user = new Gson().fromJson(call("user/login", null, fields), UserBean.class);
        UserInfoManager.Companion.getMInstance().setUserBean(user);
        return user;
    }

    /** Registers a new user on the server (verify code, register) and keeps it as the app does after its own register. */
    public static UserBean register(String tel, String password) throws Exception {
        JsonObject fields = new JsonObject();
        fields.addProperty("areaCode", "86");
        fields.addProperty("userTel", tel);
        fields.addProperty("flag", 0);
        call("user/sendVerifyCode", null, fields);
        fields.addProperty("verifyCode", StubServer.lastCode(tel));
        call("user/checkVerifyCode", null, fields);
        fields.addProperty("userPwd", Md5Utils.INSTANCE.md5(password));
        UserBean user = new Gson().fromJson(call("user/register", null, fields), UserBean.class);
        UserInfoManager.Companion.getMInstance().setUserBean(user);
        return user;
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the server down, then starts it again on its port (which reseeds its data). */
    public static void whileDown(Steps steps) throws Exception {
        int port = java.net.URI.create(url()).getPort();
        StubServer.stop();
        try {
            steps.run();
        } finally {
            StubServer.start(port);
        }
    }

    /** A phone number no other test has used. */
    public static String freshTel() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /** The app's own logout (the user kept in memory outlives each test's Application). */
    public static void logout() {
        UserInfoManager.Companion.getMInstance().logout();
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds: the app's calls answer on other threads, then post to the main one. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
