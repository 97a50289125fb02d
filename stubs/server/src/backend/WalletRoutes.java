// Stand-in backend (see Server): the wallet (balance, withdrawal accounts, paged records,
// withdrawals), the income ranking, system messages, feedback and the bank card lookup.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class WalletRoutes {

    static final int PAGE_SIZE = 10;
    static final double MIN_WITHDRAW = 10;

    static void register() {
        Server.get("wallet", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                int page = req.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(req.param("page"))) : 1;
                return Server.ok(walletAnswer(req, wallet(customer.get("id").getAsInt()), page));
            }
        });
        Server.post("wallet/account", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                String type = req.param("type");
                String account = req.param("account").trim();
                if (!type.equals("bank") && !type.equals("alipay")) {
                    return Server.fail("账户类型不正确");
                }
                if (account.isEmpty()) {
                    return Server.fail("请输入账号");
                }
                wallet(customer.get("id").getAsInt()).getAsJsonObject("accounts").addProperty(type, account);
                return Server.ok();
            }
        });
        Server.post("wallet/withdraw", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonObject wallet = wallet(customer.get("id").getAsInt());
                String type = req.param("type");
                if (!type.equals("bank") && !type.equals("alipay")) {
                    return Server.fail("提现方式不正确");
                }
                double amount;
                try {
                    amount = cents(Double.parseDouble(req.param("amount")));
                } catch (NumberFormatException e) {
                    return Server.fail("提现金额不正确");
                }
                if (amount < MIN_WITHDRAW) {
                    return Server.fail("提现金额不能少于10元");
                }
                if (amount > wallet.get("balance").getAsDouble()) {
                    return Server.fail("余额不足");
                }
                add(wallet, "balance", -amount);
                add(wallet, "extracting", amount);
                record(wallet, type.equals("bank") ? "提现到银行卡" : "提现到支付宝", "提现中", false, amount);
                return Server.ok();
            }
        });
        Server.get("rank/local", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                req.me();
                // customers rows carry no city, so the local list is the national one
                return Server.ok(rankAnswer(req));
            }
        });
        Server.get("rank/nation", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                req.me();
                return Server.ok(rankAnswer(req));
            }
        });
        Server.get("message", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                List<JsonObject> messages = rows("messages");
                Collections.sort(messages, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong());
                    }
                });
                JsonArray list = new JsonArray();
                for (JsonObject m : messages) {
                    list.add(messageAnswer(m, customer));
                }
                JsonObject data = new JsonObject();
                data.add("data", list);
                return Server.ok(data);
            }
        });
        Server.get("message/{id}", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonObject message = Server.state.byId("messages", req.pathInt(0));
                if (message == null) {
                    return Server.fail("消息不存在");
                }
                if (!message.has("read_by")) {
                    message.add("read_by", new JsonArray());
                }
                if (!message.getAsJsonArray("read_by").contains(customer.get("id"))) {
                    message.getAsJsonArray("read_by").add(customer.get("id"));
                }
                return Server.ok(messageAnswer(message, customer));
            }
        });
        Server.post("feedback", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                String type = req.param("type");
                if (!type.matches("task|auth|post|extract|other")) {
                    return Server.fail("反馈类型不正确");
                }
                if (req.param("content").trim().isEmpty()) {
                    return Server.fail("请填写反馈内容");
                }
                JsonObject row = new JsonObject();
                row.addProperty("customer_id", customer.get("id").getAsInt());
                row.addProperty("type", type);
                row.addProperty("content", req.param("content"));
                row.addProperty("created_at", State.now());
                Server.state.insert("feedback", row);
                return Server.ok();
            }
        });
        // stands in for the outside bank card lookup service (URLTool.baiduApi())
        Server.get("bank/card-info", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                String cardNo = req.param("card_no").replace(" ", "");
                JsonObject bin = null;
                if (cardNo.matches("\\d{16,19}")) {
                    for (JsonObject row : rows("card_bins")) {
                        String prefix = row.get("prefix").getAsString();
                        if (cardNo.startsWith(prefix) && (bin == null || prefix.length() > bin.get("prefix").getAsString().length())) {
                            bin = row;
                        }
                    }
                }
                JsonObject o = new JsonObject();
                if (bin == null) {
                    o.addProperty("status", 0);
                    o.addProperty("msg", "卡号异常");
                    return o;
                }
                JsonObject data = new JsonObject();
                data.addProperty("bankname", bin.get("bankname").getAsString());
                o.addProperty("status", 1);
                o.addProperty("msg", "");
                o.add("data", data);
                return o;
            }
        });
    }

    // the wallets table, for the routes of other areas too

    /** The customer's wallets row, made empty when the customer has none yet. */
    static JsonObject wallet(int customerId) {
        JsonObject wallet = Server.state.find("wallets", "customer_id", customerId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("customer_id", customerId);
            for (String field : new String[]{"balance", "checking", "extracting", "extracted", "paid"}) {
                wallet.addProperty(field, 0.0);
            }
            JsonObject accounts = new JsonObject();
            accounts.addProperty("bank", "");
            accounts.addProperty("alipay", "");
            wallet.add("accounts", accounts);
            wallet.add("details", new JsonArray());
            Server.state.table("wallets").add(wallet);
        }
        return wallet;
    }

    /** Adds delta to one of the wallet's amounts (balance, checking, extracting, extracted, paid). */
    static void add(JsonObject wallet, String field, double delta) {
        wallet.addProperty(field, cents(wallet.get(field).getAsDouble() + delta));
    }

    /** Appends a record (now) to the wallet's details; value is the amount, income tells its sign. */
    static void record(JsonObject wallet, String description, String status, boolean income, double value) {
        JsonObject detail = new JsonObject();
        detail.addProperty("time", State.now());
        detail.addProperty("status", status);
        detail.addProperty("description", description);
        detail.addProperty("income", income);
        detail.addProperty("value", cents(value));
        wallet.getAsJsonArray("details").add(detail);
    }

    // answers

    private static JsonObject walletAnswer(Req req, JsonObject wallet, int page) {
        List<JsonObject> details = new ArrayList<>();
        JsonArray stored = wallet.getAsJsonArray("details");
        // newest first; of two records of the same second, the later one
        for (int i = stored.size() - 1; i >= 0; i--) {
            details.add(stored.get(i).getAsJsonObject());
        }
        Collections.sort(details, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
            }
        });
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, details.size()); i++) {
            rows.add(details.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("current_page", page);
        paged.addProperty("next_page_url", page * PAGE_SIZE < details.size() ? req.url("wallet?page=" + (page + 1)) : "");
        paged.add("data", rows);

        JsonObject data = new JsonObject();
        for (String field : new String[]{"balance", "checking", "extracting", "extracted", "paid"}) {
            data.add(field, wallet.get(field));
        }
        data.add("accounts", wallet.get("accounts"));
        data.add("details", paged);
        return data;
    }

    private static JsonArray rankAnswer(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : ranking()) {
            JsonObject row = new JsonObject();
            String photo = c.get("photo").getAsString();
            row.addProperty("avatar", photo.startsWith("files/") ? req.url(photo) : photo);
            row.addProperty("nickname", c.get("nickname").getAsString());
            row.addProperty("total_income", cents(ProfileRoutes.totalIncome(c.get("id").getAsInt())));
            list.add(row);
        }
        return list;
    }

    private static JsonObject messageAnswer(JsonObject message, JsonObject customer) {
        JsonObject o = new JsonObject();
        o.add("id", message.get("id"));
        o.add("title", message.get("title"));
        o.add("content", message.get("content"));
        o.add("created_at", message.get("created_at"));
        o.addProperty("is_read", message.has("read_by") && message.getAsJsonArray("read_by").contains(customer.get("id")));
        return o;
    }

    /** All customers by total income, the highest first, in the order of ProfileRoutes.rank. */
    private static List<JsonObject> ranking() {
        List<JsonObject> customers = rows("customers");
        Collections.sort(customers, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byIncome = Double.compare(ProfileRoutes.totalIncome(b.get("id").getAsInt()), ProfileRoutes.totalIncome(a.get("id").getAsInt()));
                return byIncome != 0 ? byIncome : Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt());
            }
        });
        return customers;
    }

    private static List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Server.state.table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
