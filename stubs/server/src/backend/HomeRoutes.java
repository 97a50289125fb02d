// Stand-in backend (see Server): the home screen's banner and its list of merchant jobs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class HomeRoutes {

    private static final int PAGE_SIZE = 10;
    /** The city the home screen offers for jobs of every city. */
    private static final String ALL_CITIES = "全国";

    static void register() {
        Server.get("banner", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                JsonArray banners = new JsonArray();
                for (JsonElement e : Server.state.table("banners")) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("url", url(req, e.getAsJsonObject().get("url").getAsString()));
                    banners.add(banner);
                }
                JsonObject data = new JsonObject();
                data.add("data", banners);
                return Server.ok(data);
            }
        });
        Server.get("job", new Server.Handler() {
            @Override
            public Object handle(Req req) {
                List<JsonObject> jobs = new ArrayList<>();
                for (JsonElement e : Server.state.table("jobs")) {
                    JsonObject job = e.getAsJsonObject();
                    if (matches(job, req.param("type"), req.param("city"), req.param("search"))) {
                        jobs.add(job);
                    }
                }
                Collections.sort(jobs, order(req.param("sort")));
                int page = req.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(jobs.size(), page * PAGE_SIZE); i++) {
                    rows.add(withUrls(req, jobs.get(i)));
                }
                int lastPage = Math.max(1, (jobs.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                JsonObject paginator = new JsonObject();
                paginator.addProperty("total", jobs.size());
                paginator.addProperty("per_page", PAGE_SIZE);
                paginator.addProperty("current_page", page);
                paginator.addProperty("last_page", lastPage);
                if (page < lastPage) {
                    paginator.addProperty("next_page_url", req.url("job?page=" + (page + 1)));
                } else {
                    paginator.add("next_page_url", JsonNull.INSTANCE);
                }
                paginator.add("data", rows);
                JsonObject data = new JsonObject();
                data.add("jobs", paginator);
                return Server.ok(data);
            }
        });
    }

    /** Whether a job is of the type ("default": any), in the city ("" or 全国: any) and holds the search text. */
    private static boolean matches(JsonObject job, String type, String city, String search) {
        if (!type.isEmpty() && !type.equals("default") && !type.equals(job.get("job_type").getAsString())) {
            return false;
        }
        if (!city.isEmpty() && !city.equals(ALL_CITIES) && !city.equals(job.get("city").getAsString())) {
            return false;
        }
        return search.isEmpty() || job.get("title").getAsString().contains(search)
                || job.get("subtitle").getAsString().contains(search);
    }

    /**
     * commission: best paid first; timestamp: newest first; stok: most units left first;
     * popularity: most viewed first; default: sticky jobs first, then newest.
     */
    private static Comparator<JsonObject> order(final String sort) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                switch (sort) {
                    case "commission":
                        return Float.compare(b.get("price").getAsFloat(), a.get("price").getAsFloat());
                    case "timestamp":
                        return Long.compare(b.get("start_at").getAsLong(), a.get("start_at").getAsLong());
                    case "stok":
                        return Integer.compare(left(b), left(a));
                    case "popularity":
                        return Integer.compare(b.get("browse_counter").getAsInt(), a.get("browse_counter").getAsInt());
                    default:
                        int sticky = Boolean.compare(b.get("is_sticky").getAsBoolean(), a.get("is_sticky").getAsBoolean());
                        return sticky != 0 ? sticky : Long.compare(b.get("start_at").getAsLong(), a.get("start_at").getAsLong());
                }
            }
        };
    }

    private static int left(JsonObject job) {
        return job.get("total").getAsInt() - job.get("applied").getAsInt();
    }

    /** A copy of a job whose pictures and files are absolute URLs. */
    static JsonObject withUrls(Req req, JsonObject job) {
        JsonObject copy = job.deepCopy();
        copy.addProperty("face_url", url(req, job.get("face_url").getAsString()));
        for (String key : new String[]{"illustrations", "attachments"}) {
            JsonArray urls = new JsonArray();
            for (JsonElement e : job.getAsJsonArray(key)) {
                urls.add(url(req, e.getAsString()));
            }
            copy.add(key, urls);
        }
        return copy;
    }

    /** A seed file's "files/<name>" as an absolute URL; an absolute URL stays as it is. */
    static String url(Req req, String value) {
        return value.startsWith("files/") ? req.url(value) : value;
    }
}
