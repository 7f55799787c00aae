/*
 * Stands in for the app's own server, which can't be had: the guest meal paths (the applicant's
 * group, the approvers, apply, my applications, applications waiting for me, details, audit).
 * Applications live in list("guestMeals"); status 0 pending, 1 approved (the company's guest
 * auditors finish it), 2 finished, -1 rejected, -2 void (meal date passed before it was finished).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class GuestApi implements Backend.Api {

    private static final String GUEST = "/skyids/mobile/GuestMeals/";
    private static final int PAGE_SIZE = 10;
    private static final String[] FIELDS = {"groupid", "groupname", "mealtype", "mealcoupontype", "mealcouponnum",
            "mealtime", "visitors", "visitorsnum", "visitorpurpose", "remarks", "auditor", "applytime"};

    static void register() throws Exception {
        Backend.serve(new GuestApi(), GUEST + "getUserGroupInfo", GUEST + "auditorList", GUEST + "applyGuestMeals",
                GUEST + "myGuestMealsList", GUEST + "myGuestMealsDetail", GUEST + "myAuditGuestMealsByGroup",
                GUEST + "auditGuestMealsDetail", GUEST + "auditGuestMeals");
    }

    @Override
    public Object answer(Backend.Request request) throws Exception {
        JsonObject user = request.user;
        String uid = Backend.text(user, "uid");
        String companyId = Backend.text(user, "companyId");
        switch (request.path.substring(GUEST.length())) {
            case "getUserGroupInfo": {
                JsonObject group = group(Backend.list("groups"), uid, companyId);
                if (group == null) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "您还没有加入部门");
                JsonObject info = new JsonObject();
                info.addProperty("groupId", Backend.text(group, "id"));
                info.addProperty("groupName", Backend.text(group, "groupName"));
                return info;
            }
            case "auditorList": {
                JsonArray auditors = new JsonArray();
                for (JsonObject auditor : auditors(companyId)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("uuid", Backend.text(auditor, "uid"));
                    item.addProperty("realName", Backend.text(auditor, "name"));
                    auditors.add(item);
                }
                return auditors;
            }
            case "applyGuestMeals": {
                JsonObject auditor = Backend.user(request.text("auditor"));
                if (auditor == null || !auditors(companyId).contains(auditor)) {
                    throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "审批人无效");
                }
                JsonObject meal = new JsonObject();
                meal.addProperty("id", String.valueOf(Backend.nextId()));
                meal.addProperty("status", "0");
                meal.addProperty("companyId", companyId);
                meal.addProperty("creatorid", uid);
                meal.addProperty("creator", Backend.text(user, "name"));
                for (String field : FIELDS) meal.addProperty(field, request.text(field));
                meal.addProperty("refusalreason", "");
                Backend.list("guestMeals").add(meal);
                return null;
            }
            case "myGuestMealsList":
            case "myAuditGuestMealsByGroup": {
                boolean mine = request.path.endsWith("myGuestMealsList");
                boolean guestAuditor = auditors(companyId).contains(user);
                JsonArray found = new JsonArray();
                JsonArray meals = Backend.list("guestMeals");
                // newest first
                for (int i = meals.size() - 1; i >= 0; i--) {
                    JsonObject meal = current(meals.get(i).getAsJsonObject());
                    if (mine ? uid.equals(Backend.text(meal, "creatorid")) : turn(meal, uid, companyId, guestAuditor)) {
                        found.add(meal);
                    }
                }
                int from = request.json.get("page").getAsInt() * PAGE_SIZE;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) page.add(found.get(i));
                return page;
            }
            case "myGuestMealsDetail":
            case "auditGuestMealsDetail":
                return meal(request.text("id"), companyId);
            case "auditGuestMeals": {
                JsonObject meal = meal(request.text("id"), companyId);
                String status = Backend.text(meal, "status");
                String to = request.text("status");
                if (status.equals("-2")) throw new Backend.Fail(40502, "该申请已作废");
                // 1 needs a pending one, 2 an approved one, -1 either: else someone handled it first
                if (!(to.equals("1") ? status.equals("0") : to.equals("2") ? status.equals("1")
                        : to.equals("-1") && (status.equals("0") || status.equals("1")))) {
                    throw new Backend.Fail(40501, "该申请已被审批");
                }
                if (!turn(meal, uid, companyId, auditors(companyId).contains(user))) {
                    throw new Backend.Fail(ApiErrorCode.PERMISSON_DENIED, "您不是该申请的审批人");
                }
                meal.addProperty("status", to);
                meal.addProperty("refusalreason", request.text("refusalreason"));
                if (request.text("companyAuditor") != null) meal.addProperty("companyAuditor", request.text("companyAuditor"));
                meal.addProperty("handler", uid);
                return null;
            }
            default:
                return null;
        }
    }

    /** The caller's group in the company (groups nest in "children"), or null. */
    private static JsonObject group(JsonArray groups, String uid, String companyId) {
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject();
            if (!companyId.equals(Backend.text(group, "companyId"))) continue;
            for (JsonElement member : group.getAsJsonArray("member")) {
                if (uid.equals(member.getAsString())) return group;
            }
            JsonObject child = group(group.getAsJsonArray("children"), uid, companyId);
            if (child != null) return child;
        }
        return null;
    }

    /** The company's users marked "guestAuditor". */
    private static List<JsonObject> auditors(String companyId) {
        List<JsonObject> auditors = new ArrayList<>();
        for (JsonElement element : Backend.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (companyId.equals(Backend.text(user, "companyId")) && "true".equals(Backend.text(user, "guestAuditor"))) {
                auditors.add(user);
            }
        }
        return auditors;
    }

    /** Whether the caller acts next: the chosen auditor on a pending one, a guest auditor on an approved one. */
    private static boolean turn(JsonObject meal, String uid, String companyId, boolean guestAuditor) {
        String status = Backend.text(meal, "status");
        return companyId.equals(Backend.text(meal, "companyId"))
                && (status.equals("0") ? uid.equals(Backend.text(meal, "auditor")) : status.equals("1") && guestAuditor);
    }

    private static JsonObject meal(String id, String companyId) {
        JsonObject meal = Backend.find("guestMeals", "id", id);
        if (meal == null || !companyId.equals(Backend.text(meal, "companyId"))) {
            throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "申请不存在");
        }
        return current(meal);
    }

    /**
     * A pending or approved application whose meal date has passed becomes void. auditorName: the
     * chosen auditor while pending, the company's guest auditors while approved, then who handled it.
     */
    private static JsonObject current(JsonObject meal) {
        String status = Backend.text(meal, "status");
        if ((status.equals("0") || status.equals("1")) && Backend.text(meal, "mealtime").compareTo(LocalDate.now().toString()) < 0) {
            meal.addProperty("status", "-2");
        }
        List<JsonObject> auditors = status.equals("1") ? auditors(Backend.text(meal, "companyId")) : new ArrayList<JsonObject>();
        JsonObject auditor = Backend.user(Backend.text(meal, status.equals("0") ? "auditor" : "handler"));
        if (!status.equals("1") && auditor != null) auditors.add(auditor);
        JsonArray names = new JsonArray();
        for (JsonObject user : auditors) names.add(Backend.text(user, "name"));
        meal.add("auditorName", names);
        return meal;
    }
}
