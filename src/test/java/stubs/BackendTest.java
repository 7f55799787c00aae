package stubs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the backend stand-in that the account jobs rest on. */
public class BackendTest {

    private static final String USER = "/skyids/mobile/user/";
    private static final String PHONE = "13800000002";

    @Before
    public void start() throws Exception {
        Backend.start(0);
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /** A form POST as the app sends it: signed fields and the encrypted JSON. */
    private static JsonObject post(String path, String uid, String ak, String json) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("appkey", "1234567890");
        fields.put("time", "" + System.currentTimeMillis());
        if (uid != null) fields.put("uid", uid);
        if (ak != null) fields.put("ak", ak);
        fields.put("sign", SignUtil.getSign(fields));
        if (json != null) fields.put("ciphertext", AESUtil.getInstance().encrypt(json));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.append(body.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return Backend.GSON.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), JsonObject.class);
    }

    private static String code(JsonObject answer) {
        return answer.get("code").getAsString();
    }

    private static JsonObject login(String account, String password) throws Exception {
        return post(USER + "login", null, null, "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}");
    }

    private static String validate(String captcha) throws Exception {
        return code(post("/skyids/mobile/captcha/validate", null, null,
                "{\"phone\":\"" + PHONE + "\",\"bid\":2,\"captcha\":\"" + captcha + "\"}"));
    }

    @Test
    public void wrongAkIsRefused() throws Exception {
        JsonObject login = login("zhangwei@example.com", "123456").getAsJsonObject("data");
        String uid = login.get("uid").getAsString();
        String ak = login.get("ak").getAsString();
        assertEquals("0", code(post(USER + "getUser", uid, ak, null)));
        assertEquals("40001", code(post(USER + "getUser", uid, ak + "0", null)));
        assertEquals("40001", code(post(USER + "getUser", "10002", ak, null)));
    }

    @Test
    public void smsCodeValidatesOnce() throws Exception {
        assertEquals("0", code(post("/skyids/mobile/captcha/send", null, null, "{\"phone\":\"" + PHONE + "\",\"bid\":2}")));
        String code = Backend.lastSmsCode(PHONE);
        assertEquals(4, code.length());
        assertEquals("40117", validate(code.equals("0000") ? "0001" : "0000"));
        assertEquals("0", validate(code));
        assertEquals("40123", validate(code));
    }

    @Test
    public void changedPasswordIsSeenByNextLogin() throws Exception {
        post("/skyids/mobile/captcha/send", null, null, "{\"phone\":\"" + PHONE + "\",\"bid\":2}");
        assertEquals("0", validate(Backend.lastSmsCode(PHONE)));
        assertEquals("0", code(post(USER + "resetPassword", null, null, "{\"phone\":\"" + PHONE + "\",\"password\":\"654321\"}")));
        assertEquals("40102", code(login(PHONE, "123456")));
        assertEquals("0", code(login(PHONE, "654321")));
    }
}
