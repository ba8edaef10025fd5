// Part of the backend replacement (see Backend): file storage as the app's upload SDK (Qiniu) and
// image loading use it. POST /v1/file/getToken gives an upload token; a multipart POST to / with
// token, key and file stores the file; GET /files/<key> serves it (APP.IMGURL + key).
package backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Files {
    private final Backend backend;
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    private static final String ACCESS_KEY = "teacher-app";
    private static final byte[] SECRET = "upload-secret".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    /** An upload token in the storage service's form: key:sign:policy, the policy a base64 JSON. */
    static String token(String bucket) {
        try {
            String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder();
            String encoded = b64.encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(SECRET, "HmacSHA1"));
            String sign = b64.encodeToString(mac.doFinal(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return ACCESS_KEY + ":" + sign + ":" + encoded;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An invitation poster or a teacher's QR code: a plain image, drawn here. */
    public static byte[] poster() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x33, 0x90, 0xFF));
        g.fillRect(0, 0, 200, 300);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    Files(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", "/v1/file/getToken", req -> {
            backend.accounts.current(req);
            String token = token(req.require("bucket"));
            tokens.put(token, req.require("bucket"));
            return token;
        });
        backend.raw("POST", "/", (req, ex) -> {
            String token = req.get("token");
            byte[] file = req.files.get("file");
            ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            // Only a token handed out by getToken passes here, and its signature and the policy's
            // deadline are never checked, unlike the storage service, which refuses a token with a
            // wrong signature or a deadline that has passed.
            if (token == null || !tokens.containsKey(token)) {
                Backend.send(ex, 401, "application/json", "{\"error\":\"invalid upload token\"}".getBytes("UTF-8"));
                return;
            }
            if (file == null || req.get("key") == null) {
                Backend.send(ex, 400, "application/json", "{\"error\":\"file or key is missing\"}".getBytes("UTF-8"));
                return;
            }
            stored.put(req.get("key"), file);
            // The hash here is the hex of Java's array hash code of the bytes, unlike the storage
            // service, whose hash is its own digest of the file content.
            Backend.send(ex, 200, "application/json", ("{\"key\":\"" + req.get("key") + "\",\"hash\":\"" + Integer.toHexString(java.util.Arrays.hashCode(file)) + "\"}").getBytes("UTF-8"));
        });
        backend.raw("GET", "/files/*", (req, ex) -> {
            String key = req.path.substring("/files/".length());
            byte[] file = stored.get(key);
            if (file == null && (key.startsWith("invite/") || key.startsWith("qrcode/"))) {
                file = poster();
            }
            if (file == null) {
                Backend.send(ex, 404, "text/plain", new byte[0]);
            } else {
                Backend.send(ex, 200, "application/octet-stream", file);
            }
        });
    }
}
