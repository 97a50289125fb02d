// Stand-in backend (see Server): the chat service, whose own server can't be had; used by the chat
// SDK stand-in. A conversation is the group_id of a friends' task application: its members are the
// applicant and the job's employer, as chat users named by their customer ids.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

class ChatRoutes {

    static void register() {
        Server.post("chat/users", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                if (Server.state.find("chat_accounts", "username", req.param("username")) != null) {
                    return Server.fail("用户已存在");
                }
                JsonObject account = new JsonObject();
                account.addProperty("username", req.param("username"));
                account.addProperty("password", req.param("password"));
                account.add("tokens", new JsonArray());
                account.addProperty("delivered", 0);
                Server.state.insert("chat_accounts", account);
                return Server.ok();
            }
        });
        Server.post("chat/token", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject account = Server.state.find("chat_accounts", "username", req.param("username"));
                if (account == null || !account.get("password").getAsString().equals(req.param("password"))) {
                    return Server.fail("用户名或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                account.getAsJsonArray("tokens").add(token);
                JsonObject o = Server.ok();
                o.addProperty("access_token", token);
                return o;
            }
        });
        Server.post("chat/messages", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject account = account(req);
                if (account == null) {
                    return Server.fail("请先登录");
                }
                String username = account.get("username").getAsString();
                String conversation = req.param("conversation");
                if (!isMember(conversation, username)) {
                    return Server.fail("不在该会话中");
                }
                JsonObject message = new JsonObject();
                message.addProperty("msg_id", req.param("msg_id"));
                message.addProperty("conversation", conversation);
                message.addProperty("from", username);
                message.addProperty("type", req.param("type"));
                if ("image".equals(req.param("type"))) {
                    List<Req.Upload> files = req.files("file");
                    if (files.isEmpty()) {
                        return Server.fail("请选择图片");
                    }
                    message.addProperty("url", req.store(files.get(0)));
                } else {
                    message.addProperty("text", req.param("text"));
                }
                message.addProperty("time", State.now());
                return Server.ok(Server.state.insert("chat_messages", message));
            }
        });
        Server.get("chat/messages", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject account = account(req);
                if (account == null) {
                    return Server.fail("请先登录");
                }
                String username = account.get("username").getAsString();
                int after = req.param("after").isEmpty() ? 0 : Integer.parseInt(req.param("after"));
                int delivered = account.get("delivered").getAsInt();
                JsonArray list = new JsonArray();
                for (JsonElement e : Server.state.table("chat_messages")) {
                    JsonObject message = e.getAsJsonObject();
                    int id = message.get("id").getAsInt();
                    if (id > after && isMember(message.get("conversation").getAsString(), username)) {
                        list.add(message);
                        account.addProperty("delivered", Math.max(account.get("delivered").getAsInt(), id));
                    }
                }
                JsonObject o = Server.ok(list);
                o.addProperty("delivered", delivered);
                return o;
            }
        });
    }

    /** The chat account of the request's access_token, or null. */
    private static JsonObject account(Req req) {
        for (JsonElement e : Server.state.table("chat_accounts")) {
            JsonObject account = e.getAsJsonObject();
            for (JsonElement t : account.getAsJsonArray("tokens")) {
                if (t.getAsString().equals(req.param("access_token"))) {
                    return account;
                }
            }
        }
        return null;
    }

    /** Whether the chat user is the applicant or the employer of the application with this group id. */
    private static boolean isMember(String conversation, String username) {
        JsonObject task = conversation.isEmpty() ? null : Server.state.find("friend_tasks", "group_id", conversation);
        if (task == null) {
            return false;
        }
        JsonObject job = Server.state.byId("friend_jobs", task.get("job_id").getAsInt());
        return username.equals(task.get("customer_id").getAsString())
                || job != null && username.equals(job.get("employer_id").getAsString());
    }
}
