/*
 * Stands in for the server's team paths: the company's groups with their members
 * (/skyids/mobile/user/getGroupList, getGroupAndMember[/v1.2]), its members (/meeting/getMember)
 * and each user's own groups, "crowds" (/meeting/crowd/get|save|edit|delete, list "crowds").
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;

final class TeamApi implements Backend.Api {
    private static final int PAGE_SIZE = 10;

    static void register() throws Exception {
        TeamApi api = new TeamApi();
        Backend.serve(api, "/skyids/mobile/user/getGroupList", "/skyids/mobile/user/getGroupAndMember",
                "/skyids/mobile/user/getGroupAndMember/v1.2", "/skyids/mobile/meeting/getMember",
                "/skyids/mobile/meeting/crowd/get", "/skyids/mobile/meeting/crowd/save",
                "/skyids/mobile/meeting/crowd/edit", "/skyids/mobile/meeting/crowd/delete");
    }

    public Object answer(Backend.Request request) throws Exception {
        JsonObject me = request.user;
        String uid = Backend.text(me, "uid");
        String path = request.path;
        if (path.endsWith("getGroupList")) return groupList(me);
        if (path.contains("getGroupAndMember")) {
            JsonArray groups = new JsonArray();
            for (JsonElement group : Backend.list("groups")) {
                if (sameCompany(group.getAsJsonObject(), me)) groups.add(tree(group.getAsJsonObject()));
            }
            return groups;
        }
        if (path.endsWith("getMember")) {
            JsonArray members = new JsonArray();
            for (JsonElement user : Backend.list("users")) {
                if (sameCompany(user.getAsJsonObject(), me)) members.add(member(user.getAsJsonObject()));
            }
            return members;
        }
        // edit and delete: one of my groups
        JsonObject crowd = path.endsWith("save") ? null : Backend.find("crowds", "crowdId", request.text("crowdId"));
        if ((path.endsWith("edit") || path.endsWith("delete")) && (crowd == null || !uid.equals(Backend.text(crowd, "uid")))) {
            throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "群组不存在");
        }
        if (path.endsWith("delete")) {
            Backend.list("crowds").remove(crowd);
            return null;
        }
        if (!path.endsWith("get")) {
            String name = request.text("name");
            if (name == null || name.trim().isEmpty()) throw new Backend.Fail(ApiErrorCode.Parameter_NULL, "群组名称不能为空");
            if (crowd == null) {
                crowd = new JsonObject();
                crowd.addProperty("crowdId", Backend.nextId());
                crowd.addProperty("uid", uid);
                Backend.list("crowds").add(crowd);
            }
            crowd.addProperty("name", name);
            crowd.add("users", request.json.has("users") ? request.json.get("users") : new JsonArray());
            return null;
        }
        // get: all of my groups, or one page of them when a page is asked for
        String page = request.text("page");
        JsonArray crowds = new JsonArray();
        int index = 0;
        for (JsonElement element : Backend.list("crowds")) {
            if (!uid.equals(Backend.text(element.getAsJsonObject(), "uid"))) continue;
            if (page == null || index / PAGE_SIZE == Integer.parseInt(page)) {
                JsonObject view = element.getAsJsonObject().deepCopy();
                view.remove("uid");
                crowds.add(view);
            }
            index++;
        }
        return crowds;
    }

    static boolean sameCompany(JsonObject object, JsonObject me) {
        String company = Backend.text(me, "companyId");
        return company != null && company.equals(Backend.text(object, "companyId"));
    }

    /** The company's groups, children after their parent, as {groupId, groupName}. */
    static JsonArray groupList(JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonElement group : Backend.list("groups")) {
            if (sameCompany(group.getAsJsonObject(), me)) flatten(group.getAsJsonObject(), list);
        }
        return list;
    }

    private static void flatten(JsonObject group, JsonArray list) {
        JsonObject item = new JsonObject();
        item.addProperty("groupId", Long.parseLong(Backend.text(group, "id")));
        item.add("groupName", group.get("groupName"));
        list.add(item);
        for (JsonElement child : group.getAsJsonArray("children")) flatten(child.getAsJsonObject(), list);
    }

    /** The uids in the company's group with this id and in its child groups. */
    static JsonArray uids(JsonObject me, String groupId) {
        JsonArray uids = new JsonArray();
        JsonObject group = find(Backend.list("groups"), groupId);
        if (group != null && sameCompany(group, me)) collect(group, uids);
        return uids;
    }

    private static JsonObject find(JsonArray groups, String id) {
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject();
            JsonObject found = id.equals(Backend.text(group, "id")) ? group : find(group.getAsJsonArray("children"), id);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(JsonObject group, JsonArray uids) {
        uids.addAll(group.getAsJsonArray("member"));
        for (JsonElement child : group.getAsJsonArray("children")) collect(child.getAsJsonObject(), uids);
    }

    /** A group as GroupWmember: id, groupName, member (Member), children. */
    private static JsonObject tree(JsonObject group) {
        JsonObject node = new JsonObject();
        JsonArray members = new JsonArray();
        JsonArray children = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("member")) members.add(member(Backend.user(id.getAsString())));
        for (JsonElement child : group.getAsJsonArray("children")) children.add(tree(child.getAsJsonObject()));
        node.add("id", group.get("id"));
        node.add("groupName", group.get("groupName"));
        node.add("member", members);
        node.add("children", children);
        return node;
    }

    static JsonObject member(JsonObject user) {
        JsonObject member = new JsonObject();
        for (String key : new String[]{"uid", "name", "headUrl", "department"}) member.add(key, user.get(key));
        return member;
    }
}
