// Replacement of Qiniu's upload server (the real cloud storage can't be had here): takes the
// Qiniu Java SDK's form upload (POST / multipart: file, crc32, key, token) on 127.0.0.1, checks the
// upload token against the keys it issues and the crc32, and keeps the bytes in memory by key.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.util.Crc32;
import com.qiniu.util.Etag;
import com.qiniu.util.UrlSafeBase64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QiniuServer {
    private final String accessKey;
    private final String secretKey;
    private final String bucket;
    private final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private HttpServer server;

    public QiniuServer() {
        this("juzitime-qiniu-ak", "juzitime-qiniu-sk", "juzitime-avatar");
    }

    public QiniuServer(String accessKey, String secretKey, String bucket) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.bucket = bucket;
    }

    public String getAccessKey() { return accessKey; }
    public String getSecretKey() { return secretKey; }
    public String getBucket() { return bucket; }

    /** The bytes stored under the key, or null. */
    public byte[] get(String key) {
        return store.get(key);
    }

    public int start() throws IOException {
        return start(0);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The upload host, as the SDK's region cache names it. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Writes the SDK's region cache (read once when com.qiniu.storage.AutoRegion loads) so that
     * Region.autoRegion() sends uploads of this key pair's bucket to upUrl instead of asking
     * uc.qbox.me. The JVM's java.io.tmpdir must end in "/", as the SDK adds no separator.
     */
    public static void writeRegionCache(String accessKey, String bucket, String upUrl) throws IOException {
        File file = new File(System.getProperty("java.io.tmpdir")
                + "com.qiniu.java-sdk/com.qiniu.storage.AutoRegion$UCRet/v1");
        file.getParentFile().mkdirs();
        String key = UrlSafeBase64.encodeToString(accessKey + "-" + bucket + "https://uc.qbox.me");
        long deadline = System.currentTimeMillis() / 1000 + 86400;
        String json = "{\"" + key + "\":{\"deadline\":" + deadline
                + ",\"hosts\":[{\"ttl\":86400,\"up\":{\"src\":{\"main\":[\"" + upUrl + "\"]}}}]}}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public void writeRegionCache() throws IOException {
        writeRegionCache(accessKey, bucket, getUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) {
                reply(ex, 400, error("expected a multipart form upload"));
                return;
            }
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            Map<String, byte[]> parts = parseMultipart(readAll(ex.getRequestBody()), boundary);
            byte[] data = parts.get("file");
            String key = text(parts.get("key"));
            String token = text(parts.get("token"));
            String crc = text(parts.get("crc32"));
            if (data == null || key == null) {
                reply(ex, 400, error("file or key missing"));
            } else if (!tokenValid(token, key)) {
                reply(ex, 401, error("bad token"));
            } else if (crc != null && Long.parseLong(crc) != Crc32.bytes(data)) {
                reply(ex, 406, error("crc32 not match"));
            } else {
                // Stores the bytes under the key whatever the token's scope, replacing any earlier
                // bytes. The Qiniu service differs when the scope is the bucket alone: it refuses
                // to replace a key that already holds different content and answers 614. It
                // replaces only when the scope is bucket:key.
                store.put(key, data);
                JsonObject ok = new JsonObject();
                ok.addProperty("hash", Etag.data(data));
                ok.addProperty("key", key);
                reply(ex, 200, ok);
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            reply(ex, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** AK:base64url(HMAC-SHA1(SK, encodedPolicy)):encodedPolicy, with scope bucket or bucket:key, not expired. */
    private boolean tokenValid(String token, String key) throws GeneralSecurityException {
        String[] t = token == null ? new String[0] : token.split(":");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        if (t.length != 3 || !t[0].equals(accessKey)
                || !UrlSafeBase64.encodeToString(mac.doFinal(t[2].getBytes(StandardCharsets.UTF_8))).equals(t[1])) {
            return false;
        }
        JsonObject policy = JsonParser.parseString(new String(UrlSafeBase64.decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        String scope = policy.has("scope") ? policy.get("scope").getAsString() : "";
        long deadline = policy.has("deadline") ? policy.get("deadline").getAsLong() : 0;
        // Only scope and deadline of the put policy are checked, and a success always answers with
        // hash and key. The Qiniu service also enforces policy limits such as fsizeLimit. When the
        // policy sets returnBody, it answers with that body instead.
        return (scope.equals(bucket) || scope.equals(bucket + ":" + key))
                && deadline >= System.currentTimeMillis() / 1000;
    }

    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(all, delim, start);
            if (next < 0 || (all[start] == '-' && all[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] value = new byte[next - headEnd - 4];
                System.arraycopy(all, headEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            at = next;
        }
        return parts;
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

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
