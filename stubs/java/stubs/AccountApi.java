/*
 * Stands in for the app's own server, which can't be had: the account, company, ad and user-list
 * paths (log in, SMS codes, register, passwords, profile, avatar, WeChat binding, join/switch
 * company, invites, feedback, about, ads, GET /users).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class AccountApi implements Backend.Api {

    private static final String USER = "/skyids/mobile/user/";
    /** phone (or e-mail) -> the SMS code sent and not yet validated */
    private static final Map<String, String> pending = new HashMap<>();
    /** phones whose code was validated: each allows one register or resetPassword */
    private static final Set<String> validated = new HashSet<>();

    static void register() throws Exception {
        pending.clear();
        validated.clear();
        AccountApi api = new AccountApi();
        Backend.serveOpen(api, USER + "login", USER + "logout", USER + "checkPhone", USER + "register",
                USER + "resetPassword", USER + "thirdPartyLogin_v2", USER + "thirdPartyBind_v2",
                "/skyids/mobile/captcha/send", "/skyids/mobile/captcha/validate", "/skyids/advert", "/users");
        Backend.serve(api, USER + "autoLogin", USER + "getUser", USER + "updateUser", USER + "uploadHeadPic",
                USER + "getCompany", USER + "joinCompany", USER + "chooseCompanyList", USER + "modifyCompany",
                USER + "sendInviteSms", USER + "feedback", USER + "aboutUs");
        JsonArray ads = Backend.list("ads");
        for (int i = 0; i < ads.size(); i++) {
            JsonObject ad = ads.get(i).getAsJsonObject();
            BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.decode(ad.get("color").getAsString()));
            graphics.fillRect(0, 0, 320, 160);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ad.addProperty("path", Backend.putFile("ad" + i + ".png", png.toByteArray()));
            ad.addProperty("size", png.size());
            ad.addProperty("md5", md5(png.toByteArray()));
        }
    }

    @Override
    public Object answer(Backend.Request request) throws Exception {
        JsonObject user = request.user;
        String phone = request.text("phone");
        switch (request.path.substring(request.path.lastIndexOf('/') + 1)) {
            case "login":
                user = account(request.text("account"));
                if (user == null) throw new Backend.Fail(ApiErrorCode.ACCOUNT_NOT_EXIST, "账号不存在");
                if (!Backend.text(user, "password").equals(request.text("password"))) {
                    throw new Backend.Fail(ApiErrorCode.INCORRECT_PASSWORD, "密码错误");
                }
                return login(user, Backend.issue(Backend.text(user, "uid")));
            case "autoLogin":
                return login(user, request.fields.get("ak"));
            case "logout":
                Backend.drop(request.fields.get("uid"), request.fields.get("ak"));
                return null;
            case "checkPhone": {
                JsonObject status = new JsonObject();
                status.addProperty("status", account(phone) != null ? "yes" : "no");
                return status;
            }
            case "send": {
                int bid = request.json.get("bid").getAsInt();
                if (bid != 1 && bid != 5 && account(phone) == null) {
                    throw new Backend.Fail(ApiErrorCode.PHONE_NUMBER_BOT_REGISTERED, "手机号未注册");
                }
                String code = String.format("%04d", Backend.RANDOM.nextInt(10000));
                pending.put(phone, code);
                Backend.sms(phone, "验证码 " + code, code);
                return null;
            }
            case "validate": {
                String code = pending.get(phone);
                if (code == null) throw new Backend.Fail(ApiErrorCode.VERIFICATION_CODE_FAILED, "请先获取验证码");
                if (!code.equals(request.text("captcha"))) {
                    throw new Backend.Fail(ApiErrorCode.VERIFICATIOM_CODE_INCONSISTENCY, "验证码不正确");
                }
                pending.remove(phone);
                int bid = request.json.get("bid").getAsInt();
                if (bid == 1 || bid == 2 || bid == 5) {
                    validated.add(phone);
                    return null;
                }
                // any other bid is the log-in with phone and code
                user = account(phone);
                if (user == null) throw new Backend.Fail(ApiErrorCode.PHONE_NUMBER_BOT_REGISTERED, "手机号未注册");
                return login(user, Backend.issue(Backend.text(user, "uid")));
            }
            case "register":
                if (account(phone) != null) throw new Backend.Fail(ApiErrorCode.SAVE_FAILED, "手机号已注册");
                if (!validated.remove(phone)) throw new Backend.Fail(ApiErrorCode.VERIFICATION_CODE_FAILED, "请先验证手机号");
                user = new JsonObject();
                user.addProperty("uid", String.valueOf(Backend.nextId()));
                user.addProperty("phone", phone);
                user.addProperty("name", request.text("realName"));
                user.addProperty("password", request.text("password"));
                user.add("companies", new JsonArray());
                user.add("permissions", new JsonArray());
                bind(user, request);
                Backend.list("users").add(user);
                return null;
            case "resetPassword":
                user = account(phone);
                if (user == null) throw new Backend.Fail(ApiErrorCode.PHONE_NUMBER_NOT_EXIST, "手机号不存在");
                if (Backend.text(user, "password").equals(request.text("password"))) {
                    throw new Backend.Fail(ApiErrorCode.SAME_PASSWORD, "新密码不能与原密码相同");
                }
                if (!validated.remove(phone)) throw new Backend.Fail(ApiErrorCode.VERIFICATION_CODE_FAILED, "请先验证手机号");
                user.addProperty("password", request.text("password"));
                return null;
            case "thirdPartyLogin_v2":
                user = Backend.find("users", "openId" + request.text("tpType"), request.text("openId"));
                if (user == null) throw new Backend.Fail(ApiErrorCode.THIRD_PARTY_NOBIND_ACC0UNT, "该第三方账号未绑定账号");
                return login(user, Backend.issue(Backend.text(user, "uid")));
            case "thirdPartyBind_v2":
                user = account(phone);
                if (user == null) throw new Backend.Fail(ApiErrorCode.ACCOUNT_NOT_EXIST, "账号不存在");
                bind(user, request);
                return login(user, Backend.issue(Backend.text(user, "uid")));
            case "getUser":
                return view(user);
            case "updateUser":
                user.addProperty("name", request.text("realName"));
                user.addProperty("address", request.text("address"));
                return null;
            case "uploadHeadPic": {
                if (request.files.isEmpty()) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "没有图片");
                String name = request.files.keySet().iterator().next();
                String type = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                user.addProperty("headUrl", Backend.putFile("head" + Backend.nextId() + type, request.files.get(name)));
                return null;
            }
            case "getCompany": {
                JsonObject company = Backend.find("companies", "inviteCode", request.text("inviteCode"));
                if (company == null) throw new Backend.Fail(ApiErrorCode.COMPANY_NOT_EXIST, "公司不存在");
                return company;
            }
            case "joinCompany":
            case "modifyCompany": {
                String id = request.text("companyId");
                JsonObject company = Backend.find("companies", "id", id);
                boolean member = false;
                for (JsonElement joined : user.getAsJsonArray("companies")) member |= joined.getAsString().equals(id);
                if (company == null || (!member && request.path.endsWith("modifyCompany"))) {
                    throw new Backend.Fail(ApiErrorCode.COMPANY_NOT_EXIST, "公司不存在");
                }
                if (!member) {
                    // joining waits for the company's audit
                    user.getAsJsonArray("companies").add(company.get("id"));
                    user.addProperty("companyType", 1);
                    user.addProperty("auditStatus", 0);
                }
                user.add("companyId", company.get("id"));
                return null;
            }
            case "chooseCompanyList": {
                JsonArray list = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("companies")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("companyId", id.getAsString());
                    item.addProperty("companyName", Backend.text(Backend.find("companies", "id", id.getAsString()), "name"));
                    list.add(item);
                }
                return list;
            }
            case "sendInviteSms": {
                JsonObject company = Backend.find("companies", "id", Backend.text(user, "companyId"));
                Backend.sms(phone, request.text("userName") + "邀请您加入" + request.text("companyName")
                        + "，邀请码 " + (company == null ? "" : Backend.text(company, "inviteCode")), null);
                return null;
            }
            case "feedback": {
                JsonObject feedback = new JsonObject();
                feedback.addProperty("uid", Backend.text(user, "uid"));
                feedback.addProperty("suggestion", request.text("suggestion"));
                Backend.list("feedback").add(feedback);
                return null;
            }
            case "aboutUs":
                return Backend.data().get("aboutUs");
            case "advert": {
                JsonArray ads = new JsonArray();
                for (JsonElement element : Backend.list("ads")) {
                    JsonObject ad = element.getAsJsonObject();
                    if (!ad.get("place").getAsString().equals(request.text("place"))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("url", Backend.url() + Backend.text(ad, "path"));
                    item.add("size", ad.get("size"));
                    item.add("md5", ad.get("md5"));
                    ads.add(item);
                }
                return ads;
            }
            default: { // GET /users?since=&per_page=: rows of the user list, by id
                JsonArray users = new JsonArray();
                long since = Long.parseLong(request.fields.get("since"));
                for (JsonElement element : Backend.list("users")) {
                    JsonObject view = view(element.getAsJsonObject());
                    if (view.get("id").getAsLong() > since && users.size() < Integer.parseInt(request.fields.get("per_page"))) {
                        users.add(view);
                    }
                }
                return Backend.json(users);
            }
        }
    }

    /** The user as getUser and the user list show it (entity User). */
    private static JsonObject view(JsonObject user) {
        JsonObject view = new JsonObject();
        view.addProperty("id", Long.parseLong(Backend.text(user, "uid")));
        for (String key : new String[]{"uid", "name", "phone", "email", "position", "department", "headUrl", "address"}) {
            view.addProperty(key, text(user, key));
        }
        JsonObject company = Backend.find("companies", "id", Backend.text(user, "companyId"));
        view.addProperty("companyName", company == null ? "" : Backend.text(company, "name"));
        return view;
    }

    /** The user whose phone or e-mail is account, or null. */
    private static JsonObject account(String account) {
        JsonObject user = Backend.find("users", "phone", account);
        return user != null ? user : Backend.find("users", "email", account);
    }

    private static JsonObject login(JsonObject user, String ak) {
        JsonObject login = new JsonObject();
        login.addProperty("uid", Backend.text(user, "uid"));
        login.addProperty("ak", ak);
        for (String key : new String[]{"companyId", "companyType", "auditStatus", "disturbStatus"}) {
            login.addProperty(key, user.has(key) ? user.get(key).getAsLong() : 0);
        }
        login.add("permissions", user.get("permissions"));
        return login;
    }

    /** Binds the third-party account of a register or bind call (openId, tpType) to user. */
    private static void bind(JsonObject user, Backend.Request request) {
        if (request.text("openId") != null) user.addProperty("openId" + request.text("tpType"), request.text("openId"));
    }

    private static String text(JsonObject object, String key) {
        String text = Backend.text(object, key);
        return text == null ? "" : text;
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
