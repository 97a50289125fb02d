// Stand-in backend (see Server): friends' tasks. A friend job (table friend_jobs) is published by a
// customer; an application to it (table friend_tasks) links a worker to the job, and its status
// is one of: 1 pending, 3 accepted, 16 passed, 32 not completed, 34/96 cancelled, 35 complaint
// pending, 17/36 complaint upheld/rejected. Also the customers' resumes (table resumes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class FriendRoutes {

    static void register() {
        // the open jobs, filtered and sorted
        Server.get("friend-job", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                req.me();
                String type = req.param("job_type");
                String query = req.param("query").trim();
                List<JsonObject> jobs = new ArrayList<>();
                for (JsonElement e : Server.state.table("friend_jobs")) {
                    JsonObject job = e.getAsJsonObject();
                    if (!isOpen(job)
                            || !type.isEmpty() && !"default".equals(type) && !type.equals(str(job, "job_type"))
                            || !query.isEmpty() && !str(job, "title").contains(query) && !str(job, "description").contains(query)) {
                        continue;
                    }
                    jobs.add(job);
                }
                final String sort = req.param("sort");
                Collections.sort(jobs, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        if ("timestamp".equals(sort)) {
                            return Long.compare(b.get("start_at").getAsLong(), a.get("start_at").getAsLong());
                        } else if ("popularity".equals(sort)) {
                            // labelled "ending soon"
                            return Long.compare(a.get("end_at").getAsLong(), b.get("end_at").getAsLong());
                        }
                        return Double.compare(b.get("price").getAsDouble(), a.get("price").getAsDouble());
                    }
                });
                JsonArray list = new JsonArray();
                for (JsonObject job : jobs) {
                    list.add(jobJson(job, req));
                }
                JsonObject page = new JsonObject();
                page.add("data", list);
                JsonObject data = new JsonObject();
                data.add("jobs", page);
                return Server.ok(data);
            }
        });
        // one job with its applications and comments, and the caller's own application
        Server.get("friend-job/{id}", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
                if (job == null) {
                    return Server.fail("任务不存在");
                }
                job.addProperty("browse_counter", job.get("browse_counter").getAsInt() + 1);
                JsonObject j = jobJson(job, req);
                JsonArray signs = new JsonArray();
                JsonArray comments = new JsonArray();
                JsonObject task = null;
                for (JsonObject t : applications(job)) {
                    JsonObject worker = Server.state.byId("customers", t.get("customer_id").getAsInt());
                    JsonObject sign = new JsonObject();
                    sign.addProperty("id", t.get("id").getAsInt());
                    sign.addProperty("status", t.get("status").getAsInt());
                    sign.addProperty("created_at", t.get("created_at").getAsInt());
                    sign.addProperty("group_id", str(t, "group_id"));
                    sign.add("customer", person(worker, req, true));
                    signs.add(sign);
                    if (t.get("comment").isJsonObject()) {
                        JsonObject comment = new JsonObject();
                        comment.addProperty("id", t.get("id").getAsInt());
                        comment.addProperty("created_at", t.get("created_at").getAsInt());
                        comment.add("customer", person(worker, req, true));
                        comment.add("comment", t.get("comment"));
                        comments.add(comment);
                    }
                    if (t.get("customer_id").getAsInt() == me.get("id").getAsInt() && !isCancelled(t)) {
                        task = t;
                    }
                }
                j.add("signs", signs);
                j.add("comments", comments);
                JsonObject own = new JsonObject();
                own.addProperty("id", task == null ? 0 : task.get("id").getAsInt());
                own.addProperty("status", task == null ? 0 : task.get("status").getAsInt());
                if (task != null) {
                    own.addProperty("created_at", task.get("created_at").getAsInt());
                    own.addProperty("job_friend_id", job.get("id").getAsInt());
                    own.addProperty("price", task.get("price").getAsDouble());
                    own.add("comment", task.get("comment"));
                }
                JsonObject data = new JsonObject();
                data.add("job", j);
                data.add("task", own);
                return Server.ok(data);
            }
        });
        // the publisher cancels the job; open applications end and the unused prepayment goes back
        Server.post("friend-job/{id}/cancel", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
                if (job == null || !isEmployer(job, me)) {
                    return Server.fail("任务不存在");
                }
                if (job.get("cancelled").getAsBoolean()) {
                    return Server.fail("任务已取消");
                }
                job.addProperty("cancelled", true);
                int passed = 0;
                for (JsonObject t : applications(job)) {
                    int status = t.get("status").getAsInt();
                    if (status == 1 || status == 3) {
                        t.addProperty("status", 96);
                    } else if (status == 16 || status == 17) {
                        passed++;
                    }
                }
                double refund = round(job.get("price").getAsDouble() * (job.get("total").getAsInt() - passed));
                if (refund > 0) {
                    JsonObject wallet = WalletRoutes.wallet(me.get("id").getAsInt());
                    WalletRoutes.add(wallet, "balance", refund);
                    WalletRoutes.add(wallet, "paid", -refund);
                    WalletRoutes.record(wallet, "取消任务退款:" + str(job, "title"), "已退款", true, refund);
                }
                return Server.ok();
            }
        });
        // the publisher raises the price per unit, paying the raise for the places still open
        Server.post("friend-job/{id}/raise-price", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
                if (job == null || !isEmployer(job, me) || !isOpen(job)) {
                    return Server.fail("任务不存在或已结束");
                }
                double raise = number(req.param("price"));
                if (raise <= 0) {
                    return Server.fail("请输入有效的价格信息");
                }
                double cost = round(raise * (job.get("total").getAsInt() - applied(job)));
                JsonObject wallet = WalletRoutes.wallet(me.get("id").getAsInt());
                if (wallet.get("balance").getAsDouble() < cost) {
                    return Server.fail("余额不足");
                }
                WalletRoutes.add(wallet, "balance", -cost);
                WalletRoutes.add(wallet, "paid", cost);
                WalletRoutes.record(wallet, "任务提价:" + str(job, "title"), "已支付", false, cost);
                job.addProperty("price", round(job.get("price").getAsDouble() + raise));
                return Server.ok();
            }
        });
        // a worker's counter-offer: applies at that price, or changes the price of a pending application
        Server.post("friend-job/{id}/bargain", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
                double price = number(req.param("price"));
                if (job != null && price <= job.get("price").getAsDouble()) {
                    return Server.fail("期望的价格要高于原价格");
                }
                JsonObject own = job == null ? null : ownApplication(job, me);
                if (own != null) {
                    if (own.get("status").getAsInt() != 1) {
                        return Server.fail("报名已被接受,不能还价");
                    }
                    own.addProperty("price", round(price));
                    return Server.ok();
                }
                String refusal = applyRefusal(job, me);
                if (refusal != null) {
                    return Server.fail(refusal);
                }
                newApplication(job, me, round(price), "");
                return Server.ok();
            }
        });
        // a worker applies with a message
        Server.post("friend-job/{id}/apply", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
                if (job != null && ownApplication(job, me) != null) {
                    return Server.fail("您已报名该任务");
                }
                String refusal = applyRefusal(job, me);
                if (refusal != null) {
                    return Server.fail(refusal);
                }
                JsonObject task = newApplication(job, me, job.get("price").getAsDouble(), req.param("reply"));
                JsonObject data = new JsonObject();
                data.addProperty("id", task.get("id").getAsInt());
                data.addProperty("group_id", str(task, "group_id"));
                return Server.ok(data);
            }
        });
        // the publisher's verdict on the accepted applications of the job
        Server.post("friend-job/{id}/done", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                return verdict(req, true);
            }
        });
        Server.post("friend-job/{id}/undone", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                return verdict(req, false);
            }
        });
        // why the job's applications were not completed, with photos
        Server.post("friend-job/{id}/undone-reason", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
                if (job == null || !isEmployer(job, me)) {
                    return Server.fail("任务不存在");
                }
                if (req.param("reason").trim().isEmpty()) {
                    return Server.fail("请填写原因");
                }
                List<JsonObject> undone = new ArrayList<>();
                for (JsonObject t : applications(job)) {
                    if (t.get("status").getAsInt() == 32 && t.get("undone").isJsonNull()) {
                        undone.add(t);
                    }
                }
                if (undone.isEmpty()) {
                    return Server.fail("没有未完成的报名");
                }
                JsonArray attachments = new JsonArray();
                for (Req.Upload upload : req.files("files[]")) {
                    attachments.add(req.store(upload));
                }
                for (JsonObject t : undone) {
                    JsonObject reason = new JsonObject();
                    reason.addProperty("reason", req.param("reason"));
                    reason.add("attachments", attachments);
                    t.add("undone", reason);
                }
                return Server.ok();
            }
        });
        // the caller's applications
        Server.get("friend-task", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonArray list = new JsonArray();
                for (JsonElement e : Server.state.table("friend_tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("customer_id").getAsInt() != me.get("id").getAsInt() || isCancelled(t)) {
                        continue;
                    }
                    JsonObject job = Server.state.byId("friend_jobs", t.get("job_id").getAsInt());
                    JsonObject employer = person(Server.state.byId("customers", job.get("employer_id").getAsInt()), req, false);
                    JsonObject j = jobJson(job, req);
                    j.add("employer", employer);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", t.get("id").getAsInt());
                    row.addProperty("job_id", job.get("id").getAsInt());
                    row.addProperty("status", t.get("status").getAsInt());
                    row.addProperty("price", t.get("price").getAsDouble());
                    row.addProperty("group_id", str(t, "group_id"));
                    row.addProperty("created_at", t.get("created_at").getAsInt());
                    row.add("comment", t.get("comment"));
                    row.add("job", j);
                    row.add("employer", employer);
                    list.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("data", list);
                return Server.ok(data);
            }
        });
        // the publisher accepts an application
        Server.post("friend-task/{id}/accept", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject task = Server.state.byId("friend_tasks", req.pathInt(0));
                JsonObject job = task == null ? null : Server.state.byId("friend_jobs", task.get("job_id").getAsInt());
                if (job == null || !isEmployer(job, me)) {
                    return Server.fail("报名不存在");
                }
                if (task.get("status").getAsInt() != 1 || job.get("cancelled").getAsBoolean()) {
                    return Server.fail("该报名不能接受");
                }
                int accepted = 0;
                for (JsonObject t : applications(job)) {
                    if (t.get("status").getAsInt() != 1 && !isCancelled(t)) {
                        accepted++;
                    }
                }
                if (accepted >= job.get("total").getAsInt()) {
                    return Server.fail("接受人数已满");
                }
                task.addProperty("status", 3);
                return Server.ok();
            }
        });
        // the worker withdraws the application
        Server.post("friend-task/{id}/cancel", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                int status = task.get("status").getAsInt();
                if (status != 1 && status != 3) {
                    return Server.fail("当前状态不能取消报名");
                }
                task.addProperty("status", 34);
                return Server.ok();
            }
        });
        // the worker evaluates a passed task and its publisher
        Server.post("friend-task/{id}/evaluate", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                if (task.get("status").getAsInt() != 16) {
                    return Server.fail("任务未通过,不能评价");
                }
                if (task.get("comment").isJsonObject()) {
                    return Server.fail("已评价过该任务");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("task", req.param("task"));
                comment.addProperty("employer", req.param("employer"));
                comment.add("reply", JsonNull.INSTANCE);
                comment.addProperty("is_read", false);
                task.add("comment", comment);
                return Server.ok();
            }
        });
        // the publisher replies to an evaluation, once
        Server.post("friend-task/{id}/reply", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject me = req.me();
                JsonObject task = Server.state.byId("friend_tasks", req.pathInt(0));
                JsonObject job = task == null ? null : Server.state.byId("friend_jobs", task.get("job_id").getAsInt());
                if (job == null || !isEmployer(job, me) || !task.get("comment").isJsonObject()) {
                    return Server.fail("评价不存在");
                }
                JsonObject comment = task.getAsJsonObject("comment");
                if (!str(comment, "reply").isEmpty()) {
                    return Server.fail("已回复过该评价");
                }
                if (req.param("reply").trim().isEmpty()) {
                    return Server.fail("请输入回复内容");
                }
                comment.addProperty("reply", req.param("reply"));
                comment.addProperty("is_read", true);
                return Server.ok();
            }
        });
        // the publisher's reason for "not completed"
        Server.get("friend-task/{id}/reject", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = visibleTask(req);
                if (task.get("undone").isJsonNull()) {
                    return Server.fail("暂无未完成原因");
                }
                JsonObject undone = task.getAsJsonObject("undone");
                JsonArray attachments = new JsonArray();
                for (JsonElement url : undone.getAsJsonArray("attachments")) {
                    // the screen has three places for them
                    if (attachments.size() < 3) {
                        attachments.add(url);
                    }
                }
                JsonObject reject = new JsonObject();
                reject.addProperty("reason", html(str(undone, "reason")));
                reject.add("attachments", attachments);
                JsonObject data = reject.deepCopy();
                data.add("reject", reject);
                return Server.ok(data);
            }
        });
        // the worker's complaint about "not completed", if any
        Server.get("friend-task/{id}/complaint", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = visibleTask(req);
                if (!task.has("complaint") || task.get("complaint").isJsonNull()) {
                    return Server.fail("暂无申诉");
                }
                return Server.ok(task.get("complaint"));
            }
        });
        // the worker complains; the back office decides (admin route below)
        Server.post("friend-task/{id}/complaint", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = ownTask(req);
                if (task.has("complaint") && !task.get("complaint").isJsonNull()) {
                    return Server.fail("已提交过申诉");
                }
                if (task.get("status").getAsInt() != 32) {
                    return Server.fail("当前状态不能申诉");
                }
                JsonArray attachments = new JsonArray();
                for (Req.Upload upload : req.files("files[]")) {
                    attachments.add(req.store(upload));
                }
                JsonObject complaint = new JsonObject();
                complaint.addProperty("title", req.param("title"));
                complaint.addProperty("content", req.param("content"));
                complaint.add("attachments", attachments);
                complaint.addProperty("active", true);
                task.add("complaint", complaint);
                task.addProperty("status", 35);
                return Server.ok();
            }
        });
        // The back office's decision on a complaint: result=pass upholds it (17, the worker is paid),
        // anything else rejects it (36).
        Server.post("admin/friend-task/{id}/complaint", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject task = Server.state.byId("friend_tasks", req.pathInt(0));
                if (task == null || task.get("status").getAsInt() != 35) {
                    return Server.fail("没有待处理的申诉");
                }
                boolean upheld = "pass".equals(req.param("result"));
                task.addProperty("status", upheld ? 17 : 36);
                task.getAsJsonObject("complaint").addProperty("active", false);
                if (upheld) {
                    pay(task);
                }
                return Server.ok();
            }
        });
        // a customer's resume
        Server.get("customer/{id}/resume", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                req.me();
                JsonObject resume = Server.state.find("resumes", "customer_id", req.pathInt(0));
                if (resume == null) {
                    return Server.fail("暂无简历");
                }
                JsonObject data = new JsonObject();
                data.addProperty("introduction", str(resume, "introduction"));
                data.addProperty("experience", str(resume, "experience"));
                data.addProperty("strength", str(resume, "strength"));
                data.add("files", urls(resume.getAsJsonArray("files"), req));
                return Server.ok(data);
            }
        });
    }

    /** Done (16, the worker is paid) or not done (32) for the accepted applications. */
    private static Object verdict(Req req, boolean done) {
        JsonObject me = req.me();
        JsonObject job = Server.state.byId("friend_jobs", req.pathInt(0));
        if (job == null || !isEmployer(job, me)) {
            return Server.fail("任务不存在");
        }
        String only = req.param("task_id");
        int count = 0;
        for (JsonObject t : applications(job)) {
            int status = t.get("status").getAsInt();
            if ((status == 3 || status == 6) && (only.isEmpty() || only.equals(t.get("id").getAsString()))) {
                t.addProperty("status", done ? 16 : 32);
                if (done) {
                    pay(t);
                }
                count++;
            }
        }
        if (count == 0) {
            return Server.fail("没有进行中的报名");
        }
        return Server.ok();
    }

    /** Credits the worker of an application with its price. */
    private static void pay(JsonObject task) {
        double price = task.get("price").getAsDouble();
        JsonObject wallet = WalletRoutes.wallet(task.get("customer_id").getAsInt());
        WalletRoutes.add(wallet, "balance", price);
        WalletRoutes.record(wallet, "圈友委托报酬", "已到账", true, price);
    }

    /** Why the customer may not apply to the job, or null. */
    private static String applyRefusal(JsonObject job, JsonObject me) {
        if (job == null) {
            return "任务不存在";
        }
        if (!isOpen(job)) {
            return "任务已取消或已截止";
        }
        if (isEmployer(job, me)) {
            return "不能报名自己发布的任务";
        }
        if (applied(job) >= job.get("total").getAsInt()) {
            return "报名人数已满";
        }
        return null;
    }

    private static JsonObject newApplication(JsonObject job, JsonObject me, double price, String reply) {
        JsonObject task = new JsonObject();
        task.addProperty("job_id", job.get("id").getAsInt());
        task.addProperty("customer_id", me.get("id").getAsInt());
        task.addProperty("status", 1);
        task.addProperty("price", price);
        task.addProperty("reply", reply);
        task.addProperty("created_at", State.now());
        task.add("comment", JsonNull.INSTANCE);
        task.add("undone", JsonNull.INSTANCE);
        task.add("complaint", JsonNull.INSTANCE);
        Server.state.insert("friend_tasks", task);
        // the chat conversation of this application
        task.addProperty("group_id", "task-" + task.get("id").getAsInt());
        return task;
    }

    /** The application of the path id when the caller made it; any other is refused. */
    private static JsonObject ownTask(Req req) {
        JsonObject me = req.customer();
        JsonObject task = Server.state.byId("friend_tasks", req.pathInt(0));
        if (me == null || task == null || task.get("customer_id").getAsInt() != me.get("id").getAsInt()) {
            throw new Req.Refused("报名不存在");
        }
        return task;
    }

    /** The application of the path id when the caller made it or published its job; any other is refused. */
    private static JsonObject visibleTask(Req req) {
        JsonObject me = req.customer();
        JsonObject task = Server.state.byId("friend_tasks", req.pathInt(0));
        JsonObject job = task == null ? null : Server.state.byId("friend_jobs", task.get("job_id").getAsInt());
        if (me == null || task == null || task.get("customer_id").getAsInt() != me.get("id").getAsInt() && !isEmployer(job, me)) {
            throw new Req.Refused("报名不存在");
        }
        return task;
    }

    /** The customer's application to the job that is not cancelled, or null. */
    private static JsonObject ownApplication(JsonObject job, JsonObject me) {
        for (JsonObject t : applications(job)) {
            if (t.get("customer_id").getAsInt() == me.get("id").getAsInt() && !isCancelled(t)) {
                return t;
            }
        }
        return null;
    }

    private static List<JsonObject> applications(JsonObject job) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Server.state.table("friend_tasks")) {
            if (e.getAsJsonObject().get("job_id").getAsInt() == job.get("id").getAsInt()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Applications that hold a place. */
    private static int applied(JsonObject job) {
        int n = 0;
        for (JsonObject t : applications(job)) {
            if (!isCancelled(t)) {
                n++;
            }
        }
        return n;
    }

    private static boolean isCancelled(JsonObject task) {
        int status = task.get("status").getAsInt();
        return status == 34 || status == 96;
    }

    private static boolean isOpen(JsonObject job) {
        return !job.get("cancelled").getAsBoolean() && job.get("end_at").getAsLong() >= State.now();
    }

    private static boolean isEmployer(JsonObject job, JsonObject me) {
        return job.get("employer_id").getAsInt() == me.get("id").getAsInt();
    }

    /** A job as the list, detail and application answers show it (without signs and comments). */
    private static JsonObject jobJson(JsonObject job, Req req) {
        JsonObject j = new JsonObject();
        j.addProperty("id", job.get("id").getAsInt());
        j.addProperty("title", str(job, "title"));
        j.addProperty("description", str(job, "description"));
        // the publish screen fills in only the description
        j.addProperty("steps", str(job, "steps").isEmpty() ? str(job, "description") : str(job, "steps"));
        j.addProperty("price", job.get("price").getAsDouble());
        j.addProperty("customer_price", job.get("customer_price").getAsInt());
        j.addProperty("total", job.get("total").getAsInt());
        j.addProperty("applied", applied(job));
        j.addProperty("start_at", job.get("start_at").getAsLong());
        j.addProperty("end_at", job.get("end_at").getAsLong());
        j.addProperty("job_type", str(job, "job_type"));
        j.addProperty("browse_counter", job.get("browse_counter").getAsInt());
        j.addProperty("is_sticky", job.get("is_sticky").getAsBoolean());
        j.addProperty("time_limit", job.get("time_limit").getAsInt());
        j.addProperty("prepay", job.get("prepay").getAsInt());
        j.add("illustrations", urls(job.getAsJsonArray("illustrations"), req));
        j.add("submit_struct", new JsonArray());
        j.add("employer", person(Server.state.byId("customers", job.get("employer_id").getAsInt()), req, false));
        return j;
    }

    /** A customer as a User-shaped object; the app shows applicants' avatars from "role". */
    private static JsonObject person(JsonObject customer, Req req, boolean photoAsRole) {
        String photo = url(str(customer, "photo"), req);
        JsonObject p = new JsonObject();
        p.addProperty("id", customer.get("id").getAsInt());
        p.addProperty("nickname", str(customer, "nickname"));
        p.addProperty("gender", str(customer, "gender"));
        p.addProperty("photo", photo);
        p.addProperty("role", photoAsRole ? photo : str(customer, "role"));
        p.addProperty("birthday", 0);
        return p;
    }

    private static JsonArray urls(JsonArray values, Req req) {
        JsonArray list = new JsonArray();
        if (values != null) {
            for (JsonElement e : values) {
                list.add(url(e.getAsString(), req));
            }
        }
        return list;
    }

    /** Seeded files ("files/<name>") as absolute URLs; other values as they are. */
    private static String url(String value, Req req) {
        return value.startsWith("files/") ? req.url(value) : value;
    }

    private static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }
}
