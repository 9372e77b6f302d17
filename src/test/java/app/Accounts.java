package app;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.ApiServer;

/** Calls on the stand-in server as a given user, and a sign-in kept the way the login screen keeps it. */
public final class Accounts {

    private Accounts() {
    }

    /** Posts a form to the server with the given token and gives its answer. */
    public static JsonObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.base() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token", token);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs in as a test account (password abc123), or as a new guest for "", and keeps its token; gives the token. */
    public static String login(String account) throws Exception {
        String token = post("/api/user/login", "", "account=" + account + "&password=abc123")
                .getAsJsonObject("result").get("token").getAsString();
        SPUtils.getInstance().put(ZdzSPKey.appToken, token);
        return token;
    }
}
