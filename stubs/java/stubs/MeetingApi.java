/*
 * Stands in for the server's meeting paths (/skyids/mobile/meeting/*): the company's rooms and their
 * free times, bookings (list "meetings", one object per booked date, members with their sign-in and
 * attend state), approval, sign-in (a dynamic QR code per meeting, "qrCode"), cancel, early end and
 * room captions (list "captions").
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class MeetingApi implements Backend.Api {
    private static final String PATH = "/skyids/mobile/meeting/";
    private static final int PAGE_SIZE = 10;

    static void register() throws Exception {
        MeetingApi api = new MeetingApi();
        for (String path : new String[]{"getALLMeetingRoom", "getMeetingRoomIdle", "bespeakMeetingByRoomId", "saveMeeting",
                "myMeeting", "inviteMeeting", "getMeetingById", "attend", "cancel", "advanceEnd", "needAuditList",
                "needAuditCount", "audit", "checkConflict", "getSignInMeetingList", "signInMeeting", "innercut"}) {
            Backend.serve(api, PATH + path);
        }
    }

    public Object answer(Backend.Request request) throws Exception {
        JsonObject me = request.user;
        String uid = Backend.text(me, "uid");
        JsonObject json = request.json;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JsonObject> found = new ArrayList<>();
        switch (request.path.substring(PATH.length())) {
            case "getALLMeetingRoom": {
                JsonArray rooms = new JsonArray();
                for (JsonObject room : rooms(me)) rooms.add(room(room));
                return rooms;
            }
            case "getMeetingRoomIdle": {
                // the edit screen asks {meetingId, dates: [...]}, the free-room search {sdate, stime, etime};
                // a room taken then (by a meeting not refused) carries isConflict 1 and its meetings of those days
                boolean search = !json.has("dates");
                JsonArray dates = search ? new JsonArray() : json.getAsJsonArray("dates");
                if (search) dates.add(json);
                JsonArray rooms = new JsonArray();
                for (JsonObject room : rooms(me)) {
                    JsonArray meetings = new JsonArray();
                    int busy = 0;
                    for (JsonObject meeting : meetings()) {
                        if (!same(room, "id", meeting, "roomID") || same(meeting, "id", json, "meetingId")
                                || "2".equals(Backend.text(meeting, "auditStatus"))) continue;
                        for (JsonElement date : dates) {
                            JsonObject asked = date.getAsJsonObject();
                            if (!same(meeting, "sdate", asked, "sdate")) continue;
                            int clash = overlaps(meeting, start(asked), end(asked)) ? 1 : 0;
                            busy |= clash;
                            JsonObject view = view(meeting, uid);
                            view.addProperty("isConflict", clash);
                            meetings.add(view);
                            break;
                        }
                    }
                    if (search && busy == 1) continue; // the search lists the free rooms only
                    JsonObject answer = room(room);
                    answer.addProperty("isConflict", busy);
                    answer.add("meetings", meetings);
                    rooms.add(answer);
                }
                return rooms;
            }
            case "bespeakMeetingByRoomId":
                for (JsonObject meeting : meetings()) if (same(meeting, "roomID", json, "roomId")) found.add(meeting);
                return views(found, uid, -1, false);
            case "saveMeeting":
                return save(me, json, now);
            case "myMeeting":
                for (JsonObject meeting : meetings()) if (uid.equals(Backend.text(meeting, "applyUserId"))) found.add(meeting);
                return views(found, uid, page(json), true);
            case "inviteMeeting":
                for (JsonObject meeting : meetings()) {
                    if (member(meeting, uid) != null && !uid.equals(Backend.text(meeting, "applyUserId"))) found.add(meeting);
                }
                return views(found, uid, page(json), true);
            case "getMeetingById":
                return view(meeting(Backend.text(json, "id")), uid);
            case "attend": {
                JsonObject member = member(meeting(Backend.text(json, "meetingId")), uid);
                if (member == null) throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "不是参会人员");
                member.add("attend", json.get("attend"));
                return null;
            }
            case "cancel": {
                JsonObject meeting = own(Backend.text(json, "meetingId"), uid);
                if (Backend.text(meeting, "stime").compareTo(now) <= 0) {
                    throw new Backend.Fail(ApiErrorCode.MEETING_CAN_NOT_CANCEL, "会议已开始，不能取消");
                }
                Backend.list("meetings").remove(meeting);
                return null;
            }
            case "advanceEnd": {
                JsonObject meeting = own(Backend.text(json, "meetingId"), uid);
                if (Backend.text(meeting, "stime").compareTo(now) > 0 || Backend.text(meeting, "etime").compareTo(now) <= 0) throw new Backend.Fail(ApiErrorCode.ENABLE_REQUEST, "会议不在进行中");
                meeting.addProperty("etime", now);
                return null;
            }
            case "needAuditList":
            case "needAuditCount": {
                if (!allowed(me, "MEETING_APP:APPROVE")) throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "没有权限");
                for (JsonObject meeting : meetings()) {
                    if (same(meeting, "companyId", me, "companyId") && "0".equals(Backend.text(meeting, "auditStatus"))) found.add(meeting);
                }
                if (request.path.endsWith("needAuditList")) return views(found, uid, page(json), false);
                JsonObject count = new JsonObject();
                count.addProperty("needAuditCount", found.size());
                return count;
            }
            case "audit":
                if (!allowed(me, "MEETING_APP:APPROVE")) throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "没有权限");
                for (JsonElement id : json.getAsJsonArray("meetingIds")) {
                    meeting(id.getAsString()).add("auditStatus", json.get("auditStatus"));
                }
                return null;
            case "checkConflict": {
                // meetings on that day and time that any of the users organises or attends
                JsonObject asked = new JsonObject();
                asked.add("sdate", json.get("sdate"));
                asked.addProperty("stime", time(Backend.text(json, "stime")));
                asked.addProperty("etime", time(Backend.text(json, "etime")));
                for (JsonObject meeting : meetings()) {
                    if (same(meeting, "id", json, "meetingId") || !same(meeting, "sdate", asked, "sdate")
                            || !overlaps(meeting, start(asked), end(asked))) continue;
                    for (JsonElement user : json.getAsJsonArray("userIds")) {
                        if (member(meeting, user.getAsString()) != null || user.getAsString().equals(Backend.text(meeting, "applyUserId"))) {
                            found.add(meeting);
                            break;
                        }
                    }
                }
                JsonArray conflicts = views(found, uid, -1, false);
                return found.isEmpty() ? conflicts : Backend.reply(String.valueOf(ApiErrorCode.MEETING_TIME_CONFLICT), "会议时间冲突", conflicts);
            }
            case "getSignInMeetingList": {
                // the caller's next approved meeting today that has not ended, not declined nor signed
                JsonObject next = null;
                for (JsonObject meeting : meetings()) {
                    JsonObject member = member(meeting, uid);
                    if (member != null && now.startsWith(Backend.text(meeting, "sdate")) && "1".equals(Backend.text(meeting, "auditStatus"))
                            && Backend.text(meeting, "etime").compareTo(now) > 0 && !"2".equals(Backend.text(member, "attend"))
                            && !"1".equals(Backend.text(member, "signIn"))
                            && (next == null || Backend.text(meeting, "stime").compareTo(Backend.text(next, "stime")) < 0)) {
                        next = meeting;
                    }
                }
                return next == null ? null : view(next, uid);
            }
            case "signInMeeting": {
                JsonObject meeting = meeting(Backend.text(json, "meetingId"));
                JsonObject member = member(meeting, uid);
                if (member == null) throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "不是参会人员");
                if ("2".equals(Backend.text(meeting, "signType")) && !Backend.text(meeting, "qrCode").equals(Backend.text(json, "signCode"))) {
                    throw new Backend.Fail(ApiErrorCode.VERIFICATIOM_CODE_INCONSISTENCY, "二维码无效");
                }
                member.addProperty("signIn", 1);
                return null;
            }
            case "innercut": {
                JsonObject room = Backend.find("rooms", "id", Backend.text(json, "roomId"));
                String text = Backend.text(json, "context");
                if (room == null || !same(room, "companyId", me, "companyId") || text == null || text.trim().isEmpty()) {
                    throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "参数不能为空");
                }
                JsonObject caption = json.deepCopy();
                caption.addProperty("uid", uid);
                Backend.list("captions").add(caption);
                return null;
            }
        }
        return null;
    }

    /** saveMeeting: a new booking (one meeting per date) or, with id, an edit of one meeting. */
    private static Object save(JsonObject me, JsonObject json, String now) {
        String uid = Backend.text(me, "uid");
        String id = Backend.text(json, "id");
        JsonObject room = Backend.find("rooms", "id", Backend.text(json, "roomId"));
        String subject = Backend.text(json, "subject");
        JsonArray dates = json.getAsJsonArray("dates");
        if (room == null || subject == null || subject.trim().isEmpty() || dates == null || dates.size() == 0) {
            throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "参数不能为空");
        }
        for (JsonElement element : dates) {
            JsonObject date = element.getAsJsonObject();
            if (start(date).compareTo(end(date)) >= 0) throw new Backend.Fail(ApiErrorCode.ENABLE_REQUEST, "结束时间必须晚于开始时间");
            for (JsonObject meeting : meetings()) {
                if (same(meeting, "roomID", room, "id") && !same(meeting, "id", json, "id") && !"2".equals(Backend.text(meeting, "auditStatus"))
                        && overlaps(meeting, start(date), end(date))) {
                    throw new Backend.Fail(ApiErrorCode.COLLISION_TIME, "会议室时间冲突");
                }
            }
        }
        if (id != null) {
            JsonObject meeting = meeting(id);
            if (uid.equals(Backend.text(meeting, "applyUserId"))) {
                fill(meeting, json, room, dates.get(0).getAsJsonObject());
                members(meeting, json.getAsJsonArray("member"), uid, true);
            } else if ("1".equals(Backend.text(meeting, "editable")) && member(meeting, uid) != null) {
                // an invited member may only add people to a meeting that allows it
                members(meeting, json.getAsJsonArray("member"), uid, false);
            } else {
                throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "没有权限");
            }
            return null;
        }
        for (JsonElement date : dates) {
            JsonObject meeting = new JsonObject();
            meeting.addProperty("id", Backend.nextId());
            meeting.add("companyId", me.get("companyId"));
            meeting.addProperty("applyUserId", uid);
            meeting.add("applyName", me.get("name"));
            meeting.add("userName", me.get("name"));
            meeting.add("groupName", me.get("department"));
            meeting.add("position", me.get("position"));
            meeting.add("headUrl", me.get("headUrl"));
            meeting.addProperty("mtime", now.substring(0, 16));
            meeting.addProperty("qrCode", new BigInteger(64, Backend.RANDOM).toString(16));
            fill(meeting, json, room, date.getAsJsonObject());
            members(meeting, json.getAsJsonArray("member"), uid, true);
            Backend.list("meetings").add(meeting);
        }
        return null;
    }

    private static void fill(JsonObject meeting, JsonObject json, JsonObject room, JsonObject date) {
        for (String key : new String[]{"subject", "content", "context", "signType"}) meeting.add(key, json.get(key));
        meeting.addProperty("editable", Backend.text(json, "editable"));
        meeting.add("roomID", room.get("id"));
        meeting.add("roomName", room.get("name"));
        meeting.add("sdate", date.get("sdate"));
        meeting.addProperty("stime", start(date));
        meeting.addProperty("etime", end(date));
        // rooms that need approval hold the meeting as waiting (0) until it is approved
        meeting.addProperty("auditStatus", "1".equals(Backend.text(room, "needAudit")) ? 0 : 1);
    }

    /** Sets the members to uids (replace) or adds the uids not yet in; new members attend by default. */
    private static void members(JsonObject meeting, JsonArray uids, String inviter, boolean replace) {
        JsonArray old = meeting.has("member") ? meeting.getAsJsonArray("member") : new JsonArray();
        JsonArray list = replace ? new JsonArray() : old;
        for (JsonElement element : uids == null ? new JsonArray() : uids) {
            JsonObject member = member(meeting, element.getAsString());
            if (member == null) {
                JsonObject user = Backend.user(element.getAsString());
                if (user == null) continue;
                member = new JsonObject();
                for (String key : new String[]{"uid", "name", "department", "headUrl"}) member.add(key, user.get(key));
                member.addProperty("signIn", 0);
                member.addProperty("attend", 1);
                member.addProperty("inviter", inviter);
            } else if (!replace) {
                continue;
            }
            list.add(member);
        }
        meeting.add("member", list);
    }

    /** The meeting as the caller sees it: the caller's own sign-in, answer and inviter. */
    private static JsonObject view(JsonObject meeting, String uid) {
        JsonObject view = meeting.deepCopy();
        view.remove("qrCode");
        JsonObject member = member(meeting, uid);
        view.addProperty("signIn", member == null ? "0" : Backend.text(member, "signIn"));
        view.addProperty("attend", member == null ? 0 : member.get("attend").getAsInt());
        if (member != null) view.add("inviter", member.get("inviter"));
        return view;
    }

    /** The views of one page (page -1: all), the latest first when newest, else in time order. */
    private static JsonArray views(List<JsonObject> meetings, String uid, int page, final boolean newest) {
        Collections.sort(meetings, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Backend.text(a, "stime").compareTo(Backend.text(b, "stime"));
                return newest ? -order : order;
            }
        });
        JsonArray views = new JsonArray();
        int from = page < 0 ? 0 : page * PAGE_SIZE;
        for (int i = from; i < meetings.size() && (page < 0 || i < from + PAGE_SIZE); i++) views.add(view(meetings.get(i), uid));
        return views;
    }

    private static int page(JsonObject json) {
        return json.has("page") ? json.get("page").getAsInt() : 0;
    }

    private static List<JsonObject> meetings() {
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : Backend.list("meetings")) meetings.add(element.getAsJsonObject());
        return meetings;
    }

    private static JsonObject meeting(String id) {
        JsonObject meeting = Backend.find("meetings", "id", id);
        if (meeting == null) throw new Backend.Fail(ApiErrorCode.MEETING_DOES_NOT_EXIST, "会议不存在");
        return meeting;
    }

    /** A meeting the caller organises. */
    private static JsonObject own(String id, String uid) {
        JsonObject meeting = meeting(id);
        if (!uid.equals(Backend.text(meeting, "applyUserId"))) throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "没有权限");
        return meeting;
    }

    private static JsonObject member(JsonObject meeting, String uid) {
        if (!meeting.has("member")) return null;
        for (JsonElement element : meeting.getAsJsonArray("member")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) return element.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> rooms(JsonObject me) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement element : Backend.list("rooms")) {
            if (same(element.getAsJsonObject(), "companyId", me, "companyId")) rooms.add(element.getAsJsonObject());
        }
        return rooms;
    }

    /** A room as the app reads it; type 0 means no approval is needed. */
    private static JsonObject room(JsonObject room) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "name", "capacity", "position", "facility"}) answer.add(key, room.get(key));
        answer.add("type", room.get("needAudit"));
        return answer;
    }

    private static boolean allowed(JsonObject user, String permission) {
        for (JsonElement element : user.getAsJsonArray("permissions")) if (element.getAsString().equals(permission)) return true;
        return false;
    }

    private static boolean same(JsonObject a, String keyA, JsonObject b, String keyB) {
        String value = Backend.text(a, keyA);
        return value != null && value.equals(Backend.text(b, keyB));
    }

    /** Whether the meeting's time and [start, end] overlap ("yyyy-MM-dd HH:mm:ss" compares as text). */
    private static boolean overlaps(JsonObject meeting, String start, String end) {
        return Backend.text(meeting, "stime").compareTo(end) < 0 && Backend.text(meeting, "etime").compareTo(start) > 0;
    }

    private static String start(JsonObject date) {
        return Backend.text(date, "sdate") + " " + time(Backend.text(date, "stime"));
    }

    private static String end(JsonObject date) {
        return Backend.text(date, "sdate") + " " + time(Backend.text(date, "etime"));
    }

    /** "HH:mm:ss" of a time sent alone or with its date. */
    private static String time(String text) {
        return text.substring(text.length() - 8);
    }
}
