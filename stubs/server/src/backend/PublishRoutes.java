// Stand-in backend (see Server): publishing a friends' task, paid from the publisher's wallet, the
// publisher's own list, and the charge object handed to the payment SDK.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class PublishRoutes {

    private static final int PAGE_SIZE = 10;

    static void register() {
        Server.post("friend-job", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                float price = Float.parseFloat(req.param("price"));
                int total = Integer.parseInt(req.param("total"));
                double cost = cents(price * (double) total);
                JsonObject wallet = WalletRoutes.wallet(customer.get("id").getAsInt());
                if (wallet.get("balance").getAsDouble() < cost) {
                    return Server.fail("余额不足");
                }
                JsonArray illustrations = new JsonArray();
                for (Req.Upload upload : req.files("files[]")) {
                    illustrations.add(req.store(upload));
                }
                long now = State.now();
                JsonObject job = new JsonObject();
                job.add("employer_id", customer.get("id"));
                job.addProperty("title", req.param("title"));
                job.addProperty("description", req.param("description"));
                job.addProperty("steps", "");
                job.addProperty("price", price);
                job.addProperty("customer_price", (int) price);
                job.addProperty("total", total);
                job.addProperty("start_at", now);
                job.addProperty("end_at", Long.parseLong(req.param("end_at")) / 1000);
                job.addProperty("job_type", req.param("job_type"));
                job.addProperty("address", req.param("address"));
                job.add("illustrations", illustrations);
                job.addProperty("browse_counter", 0);
                job.addProperty("is_sticky", false);
                job.addProperty("cancelled", false);
                job.addProperty("time_limit", 0);
                job.addProperty("prepay", Math.round(cost));
                job.addProperty("created_at", now);
                Server.state.insert("friend_jobs", job);

                // the app never says how it paid: a Ping++ payment would first reach the wallet (none
                // does here), so the wallet always pays
                WalletRoutes.add(wallet, "balance", -cost);
                WalletRoutes.add(wallet, "paid", cost);
                WalletRoutes.record(wallet, "发布委托支付", "已支付", false, cost);
                return Server.ok();
            }
        });
        Server.get("friend-job/mine", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : Server.state.table("friend_jobs")) {
                    JsonObject job = e.getAsJsonObject();
                    if (job.get("employer_id").getAsInt() == customer.get("id").getAsInt()) {
                        mine.add(0, job);
                    }
                }
                int page = req.param("page").isEmpty() ? 1 : Integer.parseInt(req.param("page"));
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                    rows.add(listRow(req, mine.get(i), customer));
                }
                JsonObject data = new JsonObject();
                data.add("data", rows);
                data.addProperty("current_page", page);
                return Server.ok(data);
            }
        });
        Server.post("payment/charge", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject customer = req.me();
                JsonObject row = new JsonObject();
                row.add("customer_id", customer.get("id"));
                row.addProperty("channel", req.param("channel"));
                row.addProperty("amount", Math.round(Double.parseDouble(req.param("amount")) * 100));
                row.addProperty("paid", false);
                row.addProperty("created", State.now());
                Server.state.insert("charges", row);

                JsonObject charge = new JsonObject();
                charge.addProperty("id", "ch_" + UUID.randomUUID().toString().replace("-", ""));
                charge.addProperty("object", "charge");
                charge.addProperty("created", row.get("created").getAsLong());
                charge.addProperty("livemode", false);
                charge.addProperty("paid", false);
                charge.add("channel", row.get("channel"));
                charge.addProperty("order_no", String.valueOf(row.get("id").getAsInt()));
                charge.add("amount", row.get("amount"));
                charge.addProperty("currency", "cny");
                charge.addProperty("subject", "发布任务");
                charge.addProperty("body", "发布任务预付款");
                // In this stub the credential is an empty object, unlike a real Ping++ charge,
                // whose credential carries the chosen channel's payment parameters that the client
                // SDK needs to start the payment.
                charge.add("credential", new JsonObject());
                return charge;
            }
        });
    }

    /** A friend job in the shape of the publisher's list (PublishJobListDataData). */
    private static JsonObject listRow(Req req, JsonObject job, JsonObject employer) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "steps", "price", "customer_price", "total",
                "start_at", "end_at", "job_type", "browse_counter", "is_sticky", "time_limit", "prepay"}) {
            row.add(key, job.get(key));
        }
        JsonArray urls = new JsonArray();
        StringBuilder joined = new StringBuilder();
        for (JsonElement e : job.getAsJsonArray("illustrations")) {
            String url = ProfileRoutes.absoluteUrl(req, e.getAsString());
            urls.add(url);
            joined.append(joined.length() == 0 ? "" : ",").append(url);
        }
        row.addProperty("illustrations", joined.toString());
        row.add("attachments", urls);
        JsonArray location = new JsonArray();
        if (!job.get("address").getAsString().isEmpty()) {
            location.add(job.get("address"));
        }
        row.add("location", location);
        row.add("submit_struct", new JsonArray());
        // applications that hold a place: all but the cancelled ones (34, 96)
        int applied = 0;
        for (JsonElement e : Server.state.table("friend_tasks")) {
            JsonObject task = e.getAsJsonObject();
            int status = task.get("status").getAsInt();
            if (task.get("job_id").getAsInt() == job.get("id").getAsInt() && status != 34 && status != 96) {
                applied++;
            }
        }
        row.addProperty("applied", applied);
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "nickname", "gender", "role"}) {
            user.add(key, employer.get(key));
        }
        user.addProperty("photo", ProfileRoutes.absoluteUrl(req, employer.get("photo").getAsString()));
        user.addProperty("birthday", 0);
        row.add("employer", user);
        return row;
    }

    /** An amount of money rounded to the cent. */
    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
