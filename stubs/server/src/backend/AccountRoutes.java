// Stand-in backend (see Server): login by SMS code or a bound third-party id, and the customer's profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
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
                State state = Server.state;
                JsonObject customer = state.find("customers", "cellphone", phone);
                boolean isNew = customer == null;
                if (isNew) {
                    customer = newCustomer(phone);
                }
                for (String key : THIRD_PARTY_IDS) {
                    if (!req.param(key).isEmpty()) {
                        customer.addProperty(key, req.param(key));
                    }
                }
                return login(customer, isNew);
            }
        });
        Server.post("auth/third-party", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                for (String key : THIRD_PARTY_IDS) {
                    String id = req.param(key);
                    JsonObject customer = id.isEmpty() ? null : Server.state.find("customers", key, id);
                    if (customer != null) {
                        return login(customer, false);
                    }
                }
                return Server.fail("该账号未绑定手机号");
            }
        });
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
        c.addProperty("gender", "male");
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

    private static JsonObject login(JsonObject customer, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        customer.getAsJsonArray("tokens").add(token);
        JsonObject o = Server.ok();
        o.addProperty("token", token);
        o.addProperty("customer_id", customer.get("id").getAsInt());
        o.addProperty("is_new", isNew);
        return o;
    }
}
