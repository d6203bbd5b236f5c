// Stands in for the app's content servers (image lists and images), its house-ad server (app list, impressions) and
// its auto-cut server: HTTPS on 127.0.0.1:443 for the *.example hosts of stubs/hosts, key pair target/server.p12;
// files come from stubs/content/<host>/<path>, and each <name>.json list is built from the images in <name>/.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ContentServer {
    private static final File ROOT = new File("stubs/content");
    private static final String DEV = "developer.example";
    private static final String JSON = "application/json; charset=utf-8";
    private static final List<Request> REQUESTS = new ArrayList<>();
    private static boolean started;

    /** A received request: form fields and multipart text parts in fields, multipart file parts in files (their file name in fields). */
    public static class Request {
        public final String method, host, path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String host, String path, String type, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            if (type == null) return;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                for (String kv : new String(body, UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) fields.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            } else if (type.startsWith("multipart/form-data")) {
                String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                    if (!name.find()) continue;
                    String data = part.substring(head + 4, Math.max(head + 4, part.length() - 2)); // drops the CRLF before the boundary
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                    byte[] bytes = data.getBytes(ISO_8859_1);
                    if (file.find()) {
                        fields.put(name.group(1), file.group(1));
                        files.put(name.group(1), bytes);
                    } else {
                        fields.put(name.group(1), new String(bytes, UTF_8));
                    }
                }
            }
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + fields;
        }
    }

    /** Starts the server once per class loader (daemon threads); later calls find it running. */
    public static synchronized void start() {
        try {
            if (!started) new ContentServer();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("content server did not start", e);
        }
    }

    /** The requests received so far, oldest first. */
    public static List<Request> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public static void clearRequests() {
        synchronized (REQUESTS) {
            REQUESTS.clear();
        }
    }

    private ContentServer() throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/server.p12")) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        Request req = new Request(ex.getRequestMethod(), host, path, ex.getRequestHeaders().getFirst("Content-Type"),
                ex.getRequestBody().readAllBytes());
        synchronized (REQUESTS) {
            REQUESTS.add(req);
        }
        File file = new File(ROOT, host + path);
        File dir = new File(ROOT, host + path.replaceFirst("\\.json$", ""));
        String key = host + path;
        if (key.equals(DEV + "/application/ads")) {
            send(ex, 200, JSON, "{\"status\":\"ok\"}");
        } else if (key.equals(DEV + "/application/autocut")) {
            byte[] mask = null;
            try {
                mask = mask(req.files.get("image"));
            } catch (Exception e) {
                // not a decodable image: 400 below
            }
            if (mask == null) send(ex, 400, "text/plain", "no readable image in field \"image\"");
            else send(ex, 200, "image/png", mask);
        } else if (key.equals(DEV + "/application/apps.json")) {
            send(ex, 200, JSON, appList());
        } else if (path.endsWith(".json") && dir.isDirectory()) {
            StringBuilder sb = new StringBuilder("[");
            for (String name : images(dir)) {
                String url = "https://" + key.substring(0, key.length() - 5) + "/" + name;
                sb.append(sb.length() > 1 ? "," : "").append("{\"title\":\"").append(url).append("\",\"url\":\"").append(url).append("\"}");
            }
            send(ex, 200, JSON, sb.append("]").toString());
        } else if (file.isFile()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    // House-ad list: one entry per image in developer.example/application/apps, named <package>.png.
    private static String appList() {
        List<String> names = images(new File(ROOT, DEV + "/application/apps"));
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (int i = 0; i < names.size(); i++) {
            String pkg = names.get(i).substring(0, names.get(i).lastIndexOf('.'));
            sb.append(i > 0 ? "," : "").append("{\"id\":\"").append(i + 1).append("\",\"package_name\":\"").append(pkg)
                    .append("\",\"ad_image\":\"https://" + DEV + "/application/apps/").append(names.get(i))
                    .append("\",\"url\":\"https://" + DEV + "/store/apps/details?id=").append(pkg).append("\"}");
        }
        return sb.append("]}").toString();
    }

    private static List<String> images(File dir) {
        String[] names = dir.list((d, n) -> n.matches(".*\\.(png|jpe?g|webp)"));
        if (names == null) return new ArrayList<>();
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    // Auto-cut: the background colour is the per-channel median of the border pixels; pixels farther from it than
    // THRESHOLD are kept (opaque white), the rest are transparent. Null when the upload is no readable image.
    private static final int THRESHOLD = 60;

    private static byte[] mask(byte[] upload) throws IOException {
        BufferedImage in = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        if (in == null) return null;
        int w = in.getWidth(), h = in.getHeight(), k = 0;
        int[] px = in.getRGB(0, 0, w, h, null, 0, w);
        int[][] border = new int[3][2 * (w + h)];
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x > 0 && y > 0 && x < w - 1 && y < h - 1) continue;
            for (int c = 0; c < 3; c++) border[c][k] = px[i] >> (16 - 8 * c) & 255;
            k++;
        }
        int[] bg = new int[3];
        for (int c = 0; c < 3; c++) {
            Arrays.sort(border[c], 0, k);
            bg[c] = border[c][k / 2];
        }
        for (int i = 0; i < px.length; i++) {
            int d = 0;
            for (int c = 0; c < 3; c++) {
                int v = (px[i] >> (16 - 8 * c) & 255) - bg[c];
                d += v * v;
            }
            px[i] = d > THRESHOLD * THRESHOLD ? 0xFFFFFFFF : 0;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
