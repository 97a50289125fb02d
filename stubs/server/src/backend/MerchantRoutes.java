// Stand-in backend (see Server): a merchant job's detail, applying for its units (an order of tasks),
// submitting a task, its status history, the rejection and the worker's complaint, and the
// merchant's review (admin/task/{id}/review), which the app has no screen for.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MerchantRoutes {

    /** Task status codes: the keys of the order detail's buckets. */
    static final int UNCOMMITTED = 1, UNDER_REVIEW = 2, PASSED = 16, COMPLAINT_PASSED = 17, REJECTED = 32,
            TIMEOUT = 33, CANCELLED = 34, COMPLAINING = 35, COMPLAINT_FAILED = 36;
    private static final int[] BUCKETS = {UNCOMMITTED, UNDER_REVIEW, PASSED, COMPLAINT_PASSED, REJECTED,
            TIMEOUT, CANCELLED, COMPLAINING, COMPLAINT_FAILED};
    /** At most this many pictures go with a rejection (the app has as many places for them). */
    private static final int MAX_REJECT_ATTACHMENTS = 3;
    private static final int MAX_COMPLAINT_ATTACHMENTS = 5;

    static void register() {
        Server.get("job/{id}", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject job = Server.state.byId("jobs", req.pathInt(0));
                if (job == null) {
                    return Server.fail("任务不存在");
                }
                job.addProperty("browse_counter", intOf(job, "browse_counter") + 1);
                JsonObject data = new JsonObject();
                data.add("job", jobJson(job, req));
                return Server.ok(data);
            }
        });
        Server.get("job/{id}/max-apply", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("jobs", req.pathInt(0));
                if (job == null) {
                    return Server.fail("任务不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("max", maxApply(job, me));
                return Server.ok(data);
            }
        });
        Server.post("job/{id}/apply", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("jobs", req.pathInt(0));
                if (job == null) {
                    return Server.fail("任务不存在");
                }
                int count;
                try {
                    count = Integer.parseInt(req.param("count").trim());
                } catch (NumberFormatException e) {
                    return Server.fail("领取数量有误");
                }
                if (count <= 0) {
                    return Server.fail("领取数量有误");
                }
                if (intOf(job, "end_at") <= State.now()) {
                    return Server.fail("任务已结束");
                }
                int max = maxApply(job, me);
                if (count > max) {
                    return Server.fail("最多还能领取" + max + "份");
                }
                long now = State.now();
                JsonObject order = new JsonObject();
                order.addProperty("customer_id", id(me));
                order.addProperty("job_id", id(job));
                order.addProperty("total", count);
                order.addProperty("active", true);
                order.addProperty("created_at", now);
                Server.state.insert("orders", order);
                for (int i = 0; i < count; i++) {
                    JsonObject task = new JsonObject();
                    task.addProperty("job_order_id", id(order));
                    task.addProperty("job_id", id(job));
                    task.addProperty("customer_id", id(me));
                    task.addProperty("status", UNCOMMITTED);
                    task.addProperty("created_at", now);
                    task.add("submited_at", JsonNull.INSTANCE);
                    task.add("attributes", new JsonObject());
                    task.add("attachments", new JsonObject());
                    task.add("reject", JsonNull.INSTANCE);
                    task.add("complaint", JsonNull.INSTANCE);
                    task.add("history", new JsonArray());
                    Server.state.insert("tasks", task);
                    history(task, "领取任务");
                }
                job.addProperty("applied", intOf(job, "applied") + count);
                return Server.ok();
            }
        });
        Server.get("order", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonArray list = new JsonArray();
                for (JsonObject order : rows("orders")) {
                    if (intOf(order, "customer_id") == id(me) && order.get("active").getAsBoolean()) {
                        list.add(orderJson(order));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("data", list);
                return Server.ok(data);
            }
        });
        Server.get("order/{id}", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject order = Server.state.byId("orders", req.pathInt(0));
                if (order == null || intOf(order, "customer_id") != id(me)) {
                    return Server.fail("订单不存在");
                }
                JsonObject job = Server.state.byId("jobs", intOf(order, "job_id"));
                JsonObject jobJson = new JsonObject();
                jobJson.addProperty("id", id(job));
                jobJson.add("title", job.get("title"));
                jobJson.add("subtitle", job.get("subtitle"));
                jobJson.addProperty("face_url", url(req, str(job, "face_url")));
                jobJson.add("end_at", job.get("end_at"));
                JsonObject tasks = new JsonObject();
                for (int status : BUCKETS) {
                    tasks.add(String.valueOf(status), new JsonArray());
                }
                for (JsonObject task : rows("tasks")) {
                    if (intOf(task, "job_order_id") == id(order)) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"id", "status", "created_at", "submited_at", "job_order_id"}) {
                            row.add(key, task.get(key));
                        }
                        tasks.getAsJsonArray(task.get("status").getAsString()).add(row);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("order", orderJson(order));
                data.add("job", jobJson);
                data.add("tasks", tasks);
                return Server.ok(data);
            }
        });
        Server.post("task/cancel", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                List<JsonObject> tasks = new ArrayList<>();
                for (String id : req.param("ids").split(",")) {
                    JsonObject task;
                    try {
                        task = Server.state.byId("tasks", Integer.parseInt(id.trim()));
                    } catch (NumberFormatException e) {
                        task = null;
                    }
                    if (task == null || intOf(task, "customer_id") != id(me)) {
                        return Server.fail("任务不存在");
                    }
                    if (intOf(task, "status") != UNCOMMITTED) {
                        return Server.fail("只能删除待提交的任务");
                    }
                    tasks.add(task);
                }
                for (JsonObject task : tasks) {
                    Server.state.table("tasks").remove(task);
                    JsonObject job = Server.state.byId("jobs", intOf(task, "job_id"));
                    job.addProperty("applied", intOf(job, "applied") - 1);
                    JsonObject order = Server.state.byId("orders", intOf(task, "job_order_id"));
                    order.addProperty("total", intOf(order, "total") - 1);
                    order.addProperty("active", intOf(order, "total") > 0);
                }
                return Server.ok();
            }
        });
        Server.post("task/{id}/submit", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                if (intOf(task, "status") != UNCOMMITTED) {
                    return Server.fail("该任务不能提交");
                }
                JsonObject job = Server.state.byId("jobs", intOf(task, "job_id"));
                JsonObject attributes = new JsonObject();
                List<String> fileKeys = new ArrayList<>();
                for (Map.Entry<String, JsonElement> field : job.getAsJsonObject("submit_struct").entrySet()) {
                    JsonObject f = field.getValue().getAsJsonObject();
                    String key = field.getKey();
                    if ("file".equals(str(f, "type"))) {
                        if (req.files(key).isEmpty()) {
                            return Server.fail("请上传" + str(f, "label"));
                        }
                        fileKeys.add(key);
                    } else {
                        if (req.param(key).trim().isEmpty()) {
                            return Server.fail("请填写" + str(f, "label"));
                        }
                        attributes.addProperty(key, req.param(key));
                    }
                }
                JsonObject attachments = new JsonObject();
                for (String key : fileKeys) {
                    attachments.addProperty(key, req.store(req.files(key).get(0)));
                }
                task.add("attributes", attributes);
                task.add("attachments", attachments);
                task.addProperty("submited_at", State.now());
                task.addProperty("status", UNDER_REVIEW);
                history(task, "提交审核");
                return Server.ok();
            }
        });
        Server.get("task/{id}/submission", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                JsonObject data = new JsonObject();
                data.add("attributes", task.get("attributes"));
                data.add("attachments", task.get("attachments"));
                return Server.ok(data);
            }
        });
        Server.get("task/{id}/status", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                return Server.ok(task.get("history"));
            }
        });
        Server.get("task/{id}/reject", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                if (task.get("reject").isJsonNull()) {
                    return Server.fail("该任务没有驳回原因");
                }
                return Server.ok(task.get("reject"));
            }
        });
        Server.get("task/{id}/complaint", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                if (task.get("complaint").isJsonNull()) {
                    return Server.fail("尚未投诉");
                }
                return Server.ok(task.get("complaint"));
            }
        });
        Server.post("task/{id}/complaint", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                if (!task.get("complaint").isJsonNull()) {
                    return Server.fail("已经投诉过了");
                }
                if (intOf(task, "status") != REJECTED) {
                    return Server.fail("只能投诉被驳回的任务");
                }
                if (req.param("content").trim().isEmpty()) {
                    return Server.fail("请填写投诉内容");
                }
                List<Req.Upload> files = req.files("files[]");
                if (files.size() > MAX_COMPLAINT_ATTACHMENTS) {
                    return Server.fail("最多上传" + MAX_COMPLAINT_ATTACHMENTS + "张图片");
                }
                JsonArray attachments = new JsonArray();
                for (Req.Upload file : files) {
                    attachments.add(req.store(file));
                }
                JsonObject complaint = new JsonObject();
                complaint.addProperty("title", req.param("title"));
                complaint.addProperty("content", req.param("content"));
                complaint.add("attachments", attachments);
                complaint.addProperty("active", true);
                task.add("complaint", complaint);
                task.addProperty("status", COMPLAINING);
                history(task, "提交投诉");
                return Server.ok();
            }
        });
        // The merchant's review (no screen in the app): a task under review is passed (16, the job's
        // price goes to the worker's wallet) or rejected (32, with the reason); a complaint about a
        // rejection is upheld (17, paid) or turned down (36).
        Server.post("admin/task/{id}/review", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = Server.state.byId("tasks", req.pathInt(0));
                if (task == null) {
                    return Server.fail("任务不存在");
                }
                boolean pass = "pass".equals(req.param("result"));
                if (!pass && !"reject".equals(req.param("result"))) {
                    return Server.fail("result 须为 pass 或 reject");
                }
                int status = intOf(task, "status");
                if (status == UNDER_REVIEW) {
                    if (pass) {
                        task.addProperty("status", PASSED);
                        history(task, "审核通过");
                        pay(task);
                        return Server.ok();
                    }
                    if (req.param("reason").trim().isEmpty()) {
                        return Server.fail("请填写驳回原因");
                    }
                    List<Req.Upload> files = req.files("files[]");
                    if (files.size() > MAX_REJECT_ATTACHMENTS) {
                        return Server.fail("最多" + MAX_REJECT_ATTACHMENTS + "张图片");
                    }
                    JsonArray attachments = new JsonArray();
                    for (Req.Upload file : files) {
                        attachments.add(req.store(file));
                    }
                    JsonObject reject = new JsonObject();
                    reject.addProperty("reason", req.param("reason"));
                    reject.add("attachments", attachments);
                    task.add("reject", reject);
                    task.addProperty("status", REJECTED);
                    history(task, "审核未通过：" + req.param("reason"));
                    return Server.ok();
                }
                if (status == COMPLAINING) {
                    task.getAsJsonObject("complaint").addProperty("active", false);
                    task.addProperty("status", pass ? COMPLAINT_PASSED : COMPLAINT_FAILED);
                    history(task, pass ? "投诉通过" : "投诉未通过");
                    if (pass) {
                        pay(task);
                    }
                    return Server.ok();
                }
                return Server.fail("该任务不在审核中");
            }
        });
    }

    /** How many more units the customer may take: the job's stock, and max_get less the units held. */
    private static int maxApply(JsonObject job, JsonObject me) {
        int held = 0;
        for (JsonObject task : rows("tasks")) {
            int status = intOf(task, "status");
            if (intOf(task, "customer_id") == id(me) && (status == UNCOMMITTED || status == UNDER_REVIEW)) {
                held++;
            }
        }
        int max = Math.min(intOf(job, "total") - intOf(job, "applied"), intOf(me, "max_get") - held);
        return Math.max(max, 0);
    }

    /** Credits the worker of a task with the job's price. */
    private static void pay(JsonObject task) {
        JsonObject job = Server.state.byId("jobs", intOf(task, "job_id"));
        double price = job.get("price").getAsDouble();
        JsonObject wallet = WalletRoutes.wallet(intOf(task, "customer_id"));
        WalletRoutes.add(wallet, "balance", price);
        WalletRoutes.record(wallet, "商户任务:" + str(job, "title"), "已到账", true, price);
    }

    private static void history(JsonObject task, String message) {
        JsonObject entry = new JsonObject();
        entry.addProperty("timestamp", State.now());
        entry.addProperty("message", message);
        task.getAsJsonArray("history").add(entry);
    }

    /** The caller's task of the path's id; another's or a missing one is refused. */
    private static JsonObject ownTask(Req req) {
        JsonObject me = req.me();
        JsonObject task = Server.state.byId("tasks", req.pathInt(0));
        if (task == null || intOf(task, "customer_id") != id(me)) {
            throw new Req.Refused("任务不存在");
        }
        return task;
    }

    /** An order as the task centre lists it, with its tasks counted by state. */
    private static JsonObject orderJson(JsonObject order) {
        int passed = 0;
        int underReview = 0;
        int rejected = 0;
        for (JsonObject task : rows("tasks")) {
            if (intOf(task, "job_order_id") != id(order)) {
                continue;
            }
            switch (intOf(task, "status")) {
                case PASSED:
                case COMPLAINT_PASSED:
                    passed++;
                    break;
                case UNDER_REVIEW:
                    underReview++;
                    break;
                case REJECTED:
                case TIMEOUT:
                case COMPLAINING:
                case COMPLAINT_FAILED:
                    rejected++;
                    break;
                default:
                    break;
            }
        }
        JsonObject job = Server.state.byId("jobs", intOf(order, "job_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id(order));
        o.addProperty("title", str(job, "title"));
        o.addProperty("customer_id", intOf(order, "customer_id"));
        o.addProperty("job_id", intOf(order, "job_id"));
        o.add("active", order.get("active"));
        o.add("created_at", order.get("created_at"));
        o.addProperty("total", intOf(order, "total"));
        o.addProperty("passed", passed);
        o.addProperty("under_review", underReview);
        o.addProperty("rejected", rejected);
        return o;
    }

    private static JsonObject jobJson(JsonObject job, Req req) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "subtitle", "description", "steps", "price", "total",
                "applied", "start_at", "end_at", "job_type", "browse_counter", "is_sticky", "submit_struct"}) {
            o.add(key, job.get(key));
        }
        o.addProperty("face_url", url(req, str(job, "face_url")));
        o.add("illustrations", urls(req, job.getAsJsonArray("illustrations")));
        o.add("attachments", urls(req, job.getAsJsonArray("attachments")));
        return o;
    }

    private static JsonArray urls(Req req, JsonArray values) {
        JsonArray list = new JsonArray();
        if (values != null) {
            for (JsonElement e : values) {
                list.add(url(req, e.getAsString()));
            }
        }
        return list;
    }

    private static String url(Req req, String value) {
        return ProfileRoutes.absoluteUrl(req, value);
    }

    private static List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Server.state.table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static int intOf(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }
}
