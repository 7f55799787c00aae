/*
 * Stands in for the server's whereabouts paths (/skyids/mobile/quxiang/*): entries (list "wheres",
 * each with its author's uid and company; status 0 under way, 1 past, 2 not started, from its times
 * and now), quick inputs (list "quickInputs"), the do-not-disturb switch and the company's groups.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;

import java.text.SimpleDateFormat;
import java.util.Date;

final class WhereApi implements Backend.Api {
    private static final String PATH = "/skyids/mobile/quxiang/";
    private static final int PAGE_SIZE = 10;

    static void register() throws Exception {
        WhereApi api = new WhereApi();
        for (String path : new String[]{"getQuickInput", "getQuxiangByUser", "getQuxiangByCompany", "getQuxiangByGroup",
                "saveQuxiang", "editQuxiang", "deleteQuxiang", "changeDisturbStatus", "getGroupList"}) {
            Backend.serve(api, PATH + path);
        }
    }

    public Object answer(Backend.Request request) throws Exception {
        JsonObject me = request.user;
        String uid = Backend.text(me, "uid");
        JsonObject json = request.json;
        switch (request.path.substring(PATH.length())) {
            case "getQuickInput":
                return Backend.list("quickInputs");
            case "getGroupList":
                return TeamApi.groupList(me);
            case "changeDisturbStatus":
                me.add("disturbStatus", json.get("status"));
                return null;
            case "getQuxiangByUser":
            case "getQuxiangByCompany":
            case "getQuxiangByGroup": {
                JsonArray authors = request.path.endsWith("Group") ? TeamApi.uids(me, request.text("groupId")) : null;
                long mark = json.has("mark") ? json.get("mark").getAsLong() : 0;
                JsonArray page = new JsonArray();
                // newest first; a page starts after the entry whose id is mark
                for (int i = Backend.list("wheres").size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    JsonObject where = Backend.list("wheres").get(i).getAsJsonObject();
                    boolean mine = request.path.endsWith("User") ? uid.equals(Backend.text(where, "uid"))
                            : authors == null ? TeamApi.sameCompany(where, me) : authors.contains(where.get("uid"));
                    if (mine && (mark == 0 || where.get("id").getAsLong() < mark)) page.add(view(where));
                }
                // my whereabouts: an empty page comes without data (MyWherePresenter clears the list then)
                return page.size() == 0 && request.path.endsWith("User") ? null : page;
            }
            case "saveQuxiang": {
                allow(me, "QUXIANG_APP:PUBLISH");
                String content = content(request.text("content"));
                JsonArray dates = json.has("dates") ? json.getAsJsonArray("dates") : new JsonArray();
                if (dates.size() == 0) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "请选择时间");
                for (JsonElement date : dates) times(date.getAsJsonObject(), "stime", "etime");
                JsonArray saved = new JsonArray();
                for (JsonElement date : dates) {
                    JsonObject where = new JsonObject();
                    where.addProperty("id", Backend.nextId());
                    where.addProperty("uid", uid);
                    where.add("companyId", me.get("companyId"));
                    where.addProperty("content", content);
                    where.add("startTime", date.getAsJsonObject().get("stime"));
                    where.add("esTime", date.getAsJsonObject().get("etime"));
                    where.addProperty("createTime", now());
                    Backend.list("wheres").add(where);
                    saved.add(view(where));
                }
                return saved;
            }
            case "editQuxiang": {
                allow(me, "QUXIANG_APP:PUBLISH");
                JsonObject where = own(uid, request.text("id"));
                String content = content(request.text("content"));
                times(json, "startTime", "esTime");
                where.addProperty("content", content);
                where.add("startTime", json.get("startTime"));
                where.add("esTime", json.get("esTime"));
                return view(where);
            }
            default: { // deleteQuxiang
                allow(me, "QUXIANG_APP:DELETE");
                JsonObject where = own(uid, request.text("id"));
                Backend.list("wheres").remove(where);
                JsonObject deleted = new JsonObject();
                deleted.add("id", where.get("id"));
                return deleted;
            }
        }
    }

    private static void allow(JsonObject me, String permission) {
        for (JsonElement granted : me.getAsJsonArray("permissions")) {
            if (granted.getAsString().equals(permission)) return;
        }
        throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "您没有使用该功能的权限");
    }

    private static String content(String content) {
        if (content == null || content.trim().isEmpty()) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "请输入去向内容");
        if (content.length() > 50) throw new Backend.Fail(ApiErrorCode.SAVE_FAILED, "内容不能超过50个字");
        return content;
    }

    /** Times are "yyyy-MM-dd HH:mm:ss", so their text order is their time order. */
    private static void times(JsonObject times, String start, String end) {
        String from = Backend.text(times, start);
        String to = Backend.text(times, end);
        if (from == null || to == null) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "请选择时间");
        if (to.compareTo(from) <= 0) throw new Backend.Fail(ApiErrorCode.SAVE_FAILED, "结束时间必须晚于开始时间");
    }

    private static JsonObject own(String uid, String id) {
        JsonObject where = Backend.find("wheres", "id", id);
        if (where == null || !uid.equals(Backend.text(where, "uid"))) {
            throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "去向不存在");
        }
        return where;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The entry as Where: its fields, its status now, and its author. */
    private static JsonObject view(JsonObject where) {
        JsonObject view = where.deepCopy();
        view.remove("uid");
        view.remove("companyId");
        String now = now();
        view.addProperty("status", now.compareTo(Backend.text(where, "startTime")) < 0 ? 2
                : now.compareTo(Backend.text(where, "esTime")) > 0 ? 1 : 0);
        JsonObject author = Backend.user(Backend.text(where, "uid"));
        for (String key : new String[]{"name", "department", "position"}) view.add(key, author.get(key));
        view.add("headURL", author.get("headUrl"));
        return view;
    }
}
