// Stand-in backend (see Server): a customer's profile, the caller's own (customer/info) and another's.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ProfileRoutes {

    static void register() {
        Server.get("customer/info", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonObject data = publicProfile(req, customer);
                for (String key : new String[]{"cellphone", "email", "realname", "birthday", "real_auth_stats",
                        "individual_stats", "max_deploy", "max_get"}) {
                    data.add(key, customer.get(key));
                }
                return Server.ok(data);
            }
        });
        // digits only, so the other customer/... routes still reach their own handlers
        Server.get("customer/(\\d+)", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                req.me();
                JsonObject customer = Server.state.byId("customers", req.pathInt(0));
                if (customer == null) {
                    return Server.fail("用户不存在");
                }
                return Server.ok(publicProfile(req, customer));
            }
        });
    }

    /** What anyone may see of a customer, in the CustomerInfo shape. */
    private static JsonObject publicProfile(Req req, JsonObject customer) {
        JsonObject data = new JsonObject();
        data.add("id", customer.get("id"));
        data.add("nickname", customer.get("nickname"));
        data.addProperty("photo", absoluteUrl(req, customer.get("photo").getAsString()));
        data.add("gender", customer.get("gender"));
        data.add("role", customer.get("role"));
        data.add("tags", customer.has("tags") ? customer.get("tags") : new JsonArray());
        data.addProperty("rank", rank(customer.get("id").getAsInt()));
        return data;
    }

    /** A stored file value ("files/<name>") as a URL; URLs and "" stay as they are. */
    static String absoluteUrl(Req req, String value) {
        return value.isEmpty() || value.startsWith("http") ? value : req.url(value);
    }

    /**
     * The customer's place among all customers by total income, most first; equal incomes are
     * ordered by id.
     */
    static int rank(int customerId) {
        double mine = totalIncome(customerId);
        int rank = 1;
        for (JsonElement e : Server.state.table("customers")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            double income = totalIncome(id);
            if (income > mine || (income == mine && id < customerId)) {
                rank++;
            }
        }
        return rank;
    }

    /** The sum of the income rows of the customer's wallet; refunds (已退款) are no income. */
    static double totalIncome(int customerId) {
        JsonObject wallet = Server.state.find("wallets", "customer_id", customerId);
        double total = 0;
        if (wallet != null) {
            for (JsonElement e : wallet.getAsJsonArray("details")) {
                JsonObject detail = e.getAsJsonObject();
                if (detail.get("income").getAsBoolean() && !"已退款".equals(detail.get("status").getAsString())) {
                    total += detail.get("value").getAsDouble();
                }
            }
        }
        return total;
    }
}
