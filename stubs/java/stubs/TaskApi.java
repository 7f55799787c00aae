/*
 * Stands in for the app's own server, which can't be had: the task and daily report paths (home
 * page counts, task lists, save, status change, rankings; report lists, save, approval, comments).
 * Rows live in Backend.list("tasks") (userId: the executor's uid, creator) and list("reports")
 * (uid: the writer). Status of a task: 0 not started, 1 in progress, 2 done, 3 cancelled; astatus
 * of a report: 0 waiting, 1 approved.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TaskApi implements Backend.Api {

    static void register() throws Exception {
        TaskApi api = new TaskApi();
        String task = "/skyids/mobile/task/", report = "/skyids/mobile/report/";
        Backend.serve(api, task + "getHomePageInfo", task + "getTaskList", task + "save", task + "completeTask",
                task + "ranking", report + "getReportList", report + "save", report + "audit", report + "comment");
    }

    public Object answer(Backend.Request request) throws Exception {
        JsonObject user = request.user;
        switch (request.path.substring("/skyids/mobile/".length())) {
            case "task/getHomePageInfo": {
                JsonObject page = new JsonObject();
                page.addProperty("taskNum", String.valueOf(tasks(user, null, Backend.GSON.fromJson("[0,1]", JsonArray.class)).size()));
                page.addProperty("auditNum", String.valueOf(reports(user, null, "0").size()));
                return page;
            }
            case "task/getTaskList":
                return tasks(user, request.text("gid"), request.json.getAsJsonArray("status"));
            case "task/save": {
                required(request, "name", "userId", "sdate", "edate");
                if (request.json.has("status")) status(request, 3);
                JsonObject executor = Backend.user(request.text("userId"));
                if (executor == null) throw new Backend.Fail(ApiErrorCode.ACCOUNT_NOT_EXIST, "执行人不存在");
                if (request.text("sdate").compareTo(request.text("edate")) > 0) {
                    throw new Backend.Fail(ApiErrorCode.SAVE_FAILED, "结束日期不能早于开始日期");
                }
                JsonObject task = Backend.find("tasks", "id", request.text("id"));
                if (task == null) {
                    task = new JsonObject();
                    task.addProperty("id", Backend.nextId());
                    task.addProperty("status", 0);
                    task.addProperty("creator", Backend.text(user, "uid"));
                    task.add("companyId", user.get("companyId"));
                    Backend.list("tasks").add(task);
                }
                for (Map.Entry<String, JsonElement> field : request.json.entrySet()) {
                    if (!field.getKey().equals("id")) task.add(field.getKey(), field.getValue());
                }
                task.addProperty("executor", Backend.text(executor, "name"));
                task.addProperty("executive", Backend.text(executor, "name"));
                return null;
            }
            case "task/completeTask":
                found("tasks", request.text("taskId")).add("status", status(request, 3));
                return null;
            case "task/ranking": {
                required(request, "sdate", "edate");
                int type = range(request.json.has("type") ? request.json.get("type").getAsInt() : 0, 1, 2);
                String sdate = request.text("sdate"), edate = request.text("edate");
                JsonArray rates = new JsonArray();
                for (JsonElement element : Backend.list("users")) {
                    JsonObject member = element.getAsJsonObject();
                    if (!same(member, user)) continue;
                    int total = 0, done = 0;
                    for (JsonElement row : Backend.list("tasks")) {
                        JsonObject task = row.getAsJsonObject();
                        int status = task.get("status").getAsInt();
                        // tasks of the member that run within the window, cancelled ones left out
                        if (Backend.text(member, "uid").equals(Backend.text(task, "userId")) && status != 3
                                && Backend.text(task, "sdate").compareTo(edate) <= 0 && Backend.text(task, "edate").compareTo(sdate) >= 0) {
                            total++;
                            if (status == 2) done++;
                        }
                    }
                    JsonObject rate = new JsonObject();
                    rate.addProperty("userName", Backend.text(member, "name"));
                    if (type == 1) rate.addProperty("percent", total == 0 ? "0" : String.valueOf(Math.round(done * 1000.0 / total) / 10.0));
                    else rate.addProperty("amount", String.valueOf(done));
                    rates.add(rate);
                }
                return rates;
            }
            case "report/getReportList":
                return reports(user, request.text("gid"), request.text("astatus"));
            case "report/save": {
                required(request, "rdate", "customer", "coordinator", "content");
                found("tasks", request.text("taskId"));
                JsonObject report = Backend.find("reports", "id", request.text("id"));
                if (report == null) {
                    report = new JsonObject();
                    report.addProperty("id", Backend.nextId());
                    report.addProperty("uid", Backend.text(user, "uid"));
                    report.add("companyId", user.get("companyId"));
                    report.addProperty("salesman", Backend.text(user, "name"));
                    report.addProperty("position", Backend.text(user, "position"));
                    for (JsonObject group : groups(Backend.list("groups"), new ArrayList<JsonObject>())) {
                        if (same(group, user) && group.getAsJsonArray("member").contains(user.get("uid"))) {
                            report.add("groupName", group.get("groupName"));
                            break;
                        }
                    }
                    Backend.list("reports").add(report);
                }
                for (Map.Entry<String, JsonElement> field : request.json.entrySet()) {
                    if (!field.getKey().equals("id")) report.add(field.getKey(), field.getValue());
                }
                report.addProperty("astatus", 0);
                return null;
            }
            case "report/audit":
                found("reports", request.text("reportId")).add("astatus", status(request, 1));
                return null;
            default: { // report/comment
                JsonObject report = found("reports", request.text("reportId"));
                required(request, "comment");
                if (!report.has("comments")) report.add("comments", new JsonArray());
                JsonObject comment = new JsonObject();
                comment.add("uid", user.get("uid"));
                comment.add("comment", request.json.get("comment"));
                report.getAsJsonArray("comments").add(comment);
                return null;
            }
        }
    }

    /**
     * Tasks the caller sees, of the given statuses (a JSON array; all when absent): with gid -1 the
     * company's, with a group's id those of its members (sub-groups included), else those executed
     * or created by the caller.
     */
    private static JsonArray tasks(JsonObject user, String gid, JsonArray statuses) {
        JsonArray out = new JsonArray();
        Set<String> uids = members(user, gid);
        for (JsonElement element : Backend.list("tasks")) {
            JsonObject task = element.getAsJsonObject();
            boolean seen = gid == null ? uids.contains(Backend.text(task, "userId")) || uids.contains(Backend.text(task, "creator"))
                    : uids.contains(Backend.text(task, "userId"));
            if (seen && (statuses == null || statuses.contains(task.get("status")))) {
                out.add(task);
            }
        }
        return out;
    }

    /** Reports the caller sees as tasks(), written by those users, of astatus (all when null). */
    private static JsonArray reports(JsonObject user, String gid, String astatus) {
        JsonArray out = new JsonArray();
        Set<String> uids = members(user, gid);
        for (JsonElement element : Backend.list("reports")) {
            JsonObject report = element.getAsJsonObject();
            if (uids.contains(Backend.text(report, "uid")) && (astatus == null || astatus.equals(Backend.text(report, "astatus")))) {
                out.add(report);
            }
        }
        return out;
    }

    /** The uids gid stands for: -1 the caller's company, a group's id its members, null the caller. */
    private static Set<String> members(JsonObject user, String gid) {
        Set<String> uids = new HashSet<>();
        if (gid == null) {
            uids.add(Backend.text(user, "uid"));
        } else if (gid.equals("-1")) {
            for (JsonElement member : Backend.list("users")) {
                if (same(member.getAsJsonObject(), user)) uids.add(Backend.text(member.getAsJsonObject(), "uid"));
            }
        } else {
            for (JsonObject group : groups(Backend.list("groups"), new ArrayList<JsonObject>())) {
                if (!gid.equals(Backend.text(group, "id"))) continue;
                JsonArray one = new JsonArray();
                one.add(group);
                for (JsonObject part : groups(one, new ArrayList<JsonObject>())) {
                    for (JsonElement uid : part.getAsJsonArray("member")) uids.add(uid.getAsString());
                }
            }
        }
        return uids;
    }

    /** Every group of groups and their sub-groups, parents first. */
    private static List<JsonObject> groups(JsonArray groups, List<JsonObject> out) {
        for (JsonElement element : groups) {
            out.add(element.getAsJsonObject());
            groups(element.getAsJsonObject().getAsJsonArray("children"), out);
        }
        return out;
    }

    private static boolean same(JsonObject member, JsonObject user) {
        return Backend.text(user, "companyId").equals(Backend.text(member, "companyId"));
    }

    /** The request's "status", refused unless 0..max. */
    private static JsonElement status(Backend.Request request, int max) {
        range(request.json.has("status") ? request.json.get("status").getAsInt() : -1, 0, max);
        return request.json.get("status");
    }

    private static int range(int value, int min, int max) {
        if (value < min || value > max) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "参数无效");
        return value;
    }

    private static JsonObject found(String key, String id) {
        JsonObject row = Backend.find(key, "id", id);
        if (row == null) throw new Backend.Fail(ApiErrorCode.SAVE_FAILED, "记录不存在");
        return row;
    }

    private static void required(Backend.Request request, String... keys) {
        for (String key : keys) {
            if (request.text(key) == null || request.text(key).isEmpty()) {
                throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "请填写完整");
            }
        }
    }
}
