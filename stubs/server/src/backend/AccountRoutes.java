// Stand-in backend (see Server): login by SMS code or a bound third-party id, the customer's profile
// and phone, the real-name check with its id photos, the upgrade application and the roles catalogue.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] THIRD_PARTY_IDS = {"wx_id", "wb_id", "qq_id"};

    static void register() {
        Server.post("sms/code", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                String phone = req.param("cellphone");
                if (!phone.matches("1\\d{10}")) {
                    return Server.fail("手机号格式不正确");
                }
                String code = String.format("%04d", RANDOM.nextInt(10000));
                Server.state.smsCodes.put(phone, code);
                // standing in for the SMS gateway
                System.out.println("SMS to " + phone + ": " + code);
                return Server.ok();
            }
        });
        Server.post("auth/login", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                String phone = req.param("cellphone");
                if (!checkCode(phone, req.param("code"))) {
                    return Server.fail("验证码错误");
                }
                JsonObject customer = Server.state.find("customers", "cellphone", phone);
                if (customer == null) {
                    customer = newCustomer(phone);
                }
                for (String key : THIRD_PARTY_IDS) {
                    if (!req.param(key).isEmpty()) {
                        customer.addProperty(key, req.param(key));
                    }
                }
                return login(customer);
            }
        });
        Server.post("auth/third-party", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                for (String key : THIRD_PARTY_IDS) {
                    String id = req.param(key);
                    JsonObject customer = id.isEmpty() ? null : Server.state.find("customers", key, id);
                    if (customer != null) {
                        return login(customer);
                    }
                }
                return Server.fail("该账号未绑定手机号");
            }
        });
        Server.post("customer/phone", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                String phone = req.param("cellphone");
                if (!checkCode(phone, req.param("code"))) {
                    return Server.fail("验证码错误");
                }
                if (heldByAnother(customer, phone)) {
                    return Server.fail("该手机号已被使用");
                }
                customer.addProperty("cellphone", phone);
                JsonObject data = new JsonObject();
                data.addProperty("customer_id", customer.get("id").getAsInt());
                data.addProperty("token", req.param("token"));
                return Server.ok(data);
            }
        });
        Server.post("customer/profile", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                if (heldByAnother(customer, req.param("cellphone"))) {
                    return Server.fail("该手机号已被使用");
                }
                customer.addProperty("cellphone", req.param("cellphone"));
                customer.addProperty("nickname", req.param("nickname"));
                customer.addProperty("gender", req.param("gender"));
                customer.addProperty("email", req.param("email"));
                customer.addProperty("birthday", Long.parseLong(req.param("birthday")));
                JsonArray tags = new JsonArray();
                for (String key : req.param("tags").split(",")) {
                    String label = roleLabel(key);
                    if (label != null) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("name", key);
                        tag.addProperty("description", label);
                        tags.add(tag);
                    }
                }
                customer.add("tags", tags);
                List<Req.Upload> photos = req.files("photo");
                if (!photos.isEmpty()) {
                    customer.addProperty("photo", req.store(photos.get(0)));
                }
                return Server.ok();
            }
        });
        Server.get("customer/real-auth", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonObject row = Server.state.find("real_auths", "customer_id", customer.get("id").getAsInt());
                JsonObject data = new JsonObject();
                data.addProperty("status", customer.get("real_auth_stats").getAsInt());
                data.addProperty("name", row == null ? "" : row.get("name").getAsString());
                data.addProperty("id_card", row == null ? "" : row.get("id_card").getAsString());
                return Server.ok(data);
            }
        });
        Server.post("customer/real-auth", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonArray pics = new JsonArray();
                for (int n = 1; n <= 3; n++) {
                    List<Req.Upload> files = req.files("id_card_pic" + n);
                    if (files.isEmpty()) {
                        return Server.fail("请上传照片");
                    }
                    pics.add(req.store(files.get(0)));
                }
                JsonObject row = rowOf("real_auths", customer.get("id").getAsInt());
                row.addProperty("name", req.param("name"));
                row.addProperty("gender", req.param("gender"));
                row.addProperty("cellphone", req.param("cellphone"));
                row.addProperty("id_card", req.param("id_card"));
                row.add("pics", pics);
                row.addProperty("created_at", State.now());
                customer.addProperty("real_auth_stats", 1);
                return Server.ok();
            }
        });
        Server.get("customer/idcard/{n}", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.customer();
                JsonObject row = customer == null ? null
                        : Server.state.find("real_auths", "customer_id", customer.get("id").getAsInt());
                int n = req.pathInt(0);
                if (row == null || n < 1 || n > 3) {
                    return null;
                }
                String url = row.getAsJsonArray("pics").get(n - 1).getAsString();
                return Server.state.files.get(url.substring(url.lastIndexOf('/') + 1));
            }
        });
        Server.post("admin/customer/{id}/real-auth", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = Server.state.byId("customers", req.pathInt(0));
                JsonObject row = Server.state.find("real_auths", "customer_id", req.pathInt(0));
                if (customer == null || row == null) {
                    return Server.fail("没有该认证申请");
                }
                if ("pass".equals(req.param("result"))) {
                    customer.addProperty("real_auth_stats", 2);
                    customer.addProperty("realname", row.get("name").getAsString());
                } else if ("reject".equals(req.param("result"))) {
                    customer.addProperty("real_auth_stats", 3);
                } else {
                    return Server.fail("result 只能是 pass 或 reject");
                }
                return Server.ok();
            }
        });
        Server.get("customer/upgrade", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                return Server.ok(resumeOf(customer.get("id").getAsInt(), req));
            }
        });
        Server.post("customer/upgrade", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonObject row = rowOf("upgrades", customer.get("id").getAsInt());
                row.addProperty("introduction", req.param("introduction"));
                row.addProperty("experience", req.param("experience"));
                row.addProperty("strength", req.param("strength"));
                JsonArray files = new JsonArray();
                for (Req.Upload upload : req.files("files[]")) {
                    files.add(req.store(upload));
                }
                row.add("files", files);
                customer.addProperty("individual_stats", 1);
                return Server.ok();
            }
        });
        Server.post("admin/customer/{id}/upgrade", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = Server.state.byId("customers", req.pathInt(0));
                if (customer == null || customer.get("individual_stats").getAsInt() != 1) {
                    return Server.fail("没有该升级申请");
                }
                if ("pass".equals(req.param("result"))) {
                    customer.addProperty("individual_stats", 2);
                    JsonObject upgrade = Server.state.find("upgrades", "customer_id", req.pathInt(0));
                    JsonObject resume = rowOf("resumes", req.pathInt(0));
                    for (String key : new String[]{"introduction", "experience", "strength", "files"}) {
                        resume.add(key, upgrade.get(key));
                    }
                } else if ("reject".equals(req.param("result"))) {
                    customer.addProperty("individual_stats", 3);
                } else {
                    return Server.fail("result 只能是 pass 或 reject");
                }
                return Server.ok();
            }
        });
        Server.get("roles", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                return Server.ok(Server.state.tables.getAsJsonObject("roles"));
            }
        });
    }

    /** The label of a role key in the roles catalogue, or null when it has none. */
    private static String roleLabel(String key) {
        JsonObject categories = Server.state.tables.getAsJsonObject("roles").getAsJsonObject("tags");
        for (Map.Entry<String, JsonElement> category : categories.entrySet()) {
            JsonObject children = category.getValue().getAsJsonObject().getAsJsonObject("children");
            if (children.has(key)) {
                return children.get(key).getAsString();
            }
        }
        return null;
    }

    /** The customer's row of a table, added when they have none. */
    private static JsonObject rowOf(String table, int customerId) {
        JsonObject row = Server.state.find(table, "customer_id", customerId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("customer_id", customerId);
            Server.state.insert(table, row);
        }
        return row;
    }

    /**
     * A customer's last upgrade application (kept in upgrades until the admin pass copies it into
     * their resume), else their resume, as the app reads it (introduction, experience, strength and
     * files as absolute URLs); empty when there is neither.
     */
    private static JsonObject resumeOf(int customerId, Req req) {
        JsonObject row = Server.state.find("upgrades", "customer_id", customerId);
        if (row == null) {
            row = Server.state.find("resumes", "customer_id", customerId);
        }
        JsonObject data = new JsonObject();
        JsonArray files = new JsonArray();
        if (row != null) {
            for (JsonElement file : row.getAsJsonArray("files")) {
                String url = file.getAsString();
                files.add(url.startsWith("http") ? url : req.url(url));
            }
        }
        data.addProperty("introduction", row == null ? "" : row.get("introduction").getAsString());
        data.addProperty("experience", row == null ? "" : row.get("experience").getAsString());
        data.addProperty("strength", row == null ? "" : row.get("strength").getAsString());
        data.add("files", files);
        return data;
    }

    /** Whether another customer holds the phone number. */
    private static boolean heldByAnother(JsonObject customer, String phone) {
        JsonObject owner = Server.state.find("customers", "cellphone", phone);
        return owner != null && owner != customer;
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    static boolean checkCode(String phone, String code) {
        String sent = Server.state.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        Server.state.smsCodes.remove(phone);
        return true;
    }

    private static JsonObject newCustomer(String phone) {
        JsonObject c = new JsonObject();
        c.addProperty("cellphone", phone);
        c.addProperty("nickname", "");
        c.addProperty("gender", "");
        c.addProperty("email", "");
        c.addProperty("birthday", 0);
        c.addProperty("photo", "");
        c.add("tags", new JsonArray());
        c.addProperty("role", "");
        c.addProperty("realname", "");
        c.addProperty("real_auth_stats", 0);
        c.addProperty("individual_stats", 0);
        c.addProperty("max_deploy", 10);
        c.addProperty("max_get", 10);
        c.add("tokens", new JsonArray());
        return Server.state.insert("customers", c);
    }

    /** Logs the customer in; is_new while they have not filled their profile in (no nickname yet). */
    private static JsonObject login(JsonObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        customer.getAsJsonArray("tokens").add(token);
        JsonObject o = Server.ok();
        o.addProperty("token", token);
        o.addProperty("customer_id", customer.get("id").getAsInt());
        o.addProperty("is_new", customer.get("nickname").getAsString().isEmpty());
        return o;
    }
}
