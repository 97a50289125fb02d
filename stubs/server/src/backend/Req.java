// Stand-in backend (see Server): one request's parameters, whichever way the app sent them
// (path, query, urlencoded form, multipart or JSON body), its uploaded files and its customer.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

class Req {

    /** An uploaded file: the part's name, its file name and bytes. */
    static class Upload {
        final String name;
        final String filename;
        final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private final List<String> pathParams = new ArrayList<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    private final String host;

    Req(HttpExchange exchange, Matcher path) throws IOException {
        for (int i = 1; i <= path.groupCount(); i++) {
            pathParams.add(path.group(i));
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.host = host != null ? host : "localhost:" + exchange.getLocalAddress().getPort();
        parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    private void parseQuery(String query) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(body, partStart, next - 2);
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd >= 0) {
                String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(part, headerEnd + 4, part.length);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename != null) {
                    uploads.add(new Upload(name, filename, content));
                } else if (name != null) {
                    String value = new String(content, StandardCharsets.UTF_8);
                    // a value sent as JSON arrives quoted
                    if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = new JsonParser().parse(value).getAsString();
                    }
                    params.put(name, value);
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    String path(int index) {
        return pathParams.get(index);
    }

    int pathInt(int index) {
        return Integer.parseInt(pathParams.get(index));
    }

    /** A parameter, or "" when it is missing. */
    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The customer of the request's token, or null. */
    JsonObject customer() {
        return Server.state.customerByToken(params.get("token"));
    }

    /** The customer of the request's token; without one the request is refused. */
    JsonObject me() {
        JsonObject customer = customer();
        if (customer == null) {
            throw new Refused("请先登录");
        }
        return customer;
    }

    /** Ends a request with status false and this msg. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** The uploaded files whose part name is this one. */
    List<Upload> files(String name) {
        List<Upload> list = new ArrayList<>();
        for (Upload u : uploads) {
            if (u.name.equals(name)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Keeps an uploaded file on the server and returns the absolute URL it is served at. */
    String store(Upload upload) {
        String ext = upload.filename.contains(".") ? upload.filename.substring(upload.filename.lastIndexOf('.')) : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        Server.state.files.put(name, upload.bytes);
        return url("files/" + name);
    }

    /** An absolute URL on this server. */
    String url(String path) {
        return "http://" + host + "/api/" + path;
    }
}
