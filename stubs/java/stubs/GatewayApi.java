/*
 * Stands in for the app's own server: the gateway paths (bind a gateway to the caller, name it).
 * list("gateways") holds the gateways the cloud knows, i.e. that are online: {gatewaySnid,
 * password}; a bind adds userId and orgId, naming adds name. Answers: code "1" on success, "0"
 * with the reason otherwise.
 */
package stubs;

import com.google.gson.JsonObject;

final class GatewayApi implements Backend.Api {

    static void register() throws Exception {
        Backend.serve(new GatewayApi(), "/skyids/mobile/gateways/users", "/skyids/mobile/gateways/names");
    }

    public Object answer(Backend.Request request) throws Exception {
        JsonObject data = request.json.getAsJsonObject("data");
        String uid = Backend.text(request.user, "uid");
        if (request.path.endsWith("/users")) {
            JsonObject gateway = Backend.find("gateways", "gatewaySnid", Backend.text(data, "gatewaySnid"));
            if (gateway == null) return Backend.reply("0", "网关已离线", null);
            if (!Backend.text(gateway, "password").equals(Backend.text(data, "password"))) {
                return Backend.reply("0", "网关密码错误", null);
            }
            String owner = Backend.text(gateway, "userId");
            if (owner != null && !owner.equals(uid)) return Backend.reply("0", "网关已被其他用户绑定", null);
            gateway.addProperty("userId", uid);
            gateway.add("orgId", data.get("orgId"));
            return Backend.reply("1", "成功", null);
        }
        JsonObject gateway = Backend.find("gateways", "gatewaySnid", Backend.text(data, "snid"));
        if (gateway == null || !uid.equals(Backend.text(gateway, "userId"))) {
            return Backend.reply("0", "网关未绑定", null);
        }
        gateway.addProperty("name", Backend.text(data, "name"));
        return Backend.reply("1", "成功", null);
    }
}
