/*
 * Stand-in for the NHK sites (www.nhk.or.jp, www3.nhk.or.jp, nhks-vh.akamaihd.net,
 * player.ooyala.com) and the babadum.com quiz word service, for the tests and the start command.
 * It is not part of the app: the app's URLs reach it because -Djdk.net.hosts.file points their
 * host names at 127.0.0.1 and -Djavax.net.ssl.trustStore trusts its self-signed certificate
 * (made by tools/android-res.sh).
 */
package stubsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server on 127.0.0.1: HTTPS on 443 and HTTP on 80. A request is answered with the file
 * {@code <www>/<Host header without port>/<path>} (a path ending in '/' gives its index.html, the
 * query is ignored), or, for media the app only streams or shows, with one placeholder per type.
 * {@code GET https://babadum.com/api/word} is computed by {@link QuizWords}.
 *
 * <p>Robolectric may load this class in several class loaders of one JVM, so everything shared
 * (the running flag, the request log, the paths made to fail) lives in {@link System#getProperties()}.
 *
 * <p>System properties read: {@code site.root} (the www folder; by default {@code www} beside the
 * file named by {@code jdk.net.hosts.file}, else {@code stubs/site/www}), {@code site.keystore}
 * (by default {@code server.p12} beside {@code javax.net.ssl.trustStore}, else
 * {@code target/net/server.p12}; password {@code changeit}) and {@code site.quiz.game}.
 */
public class SiteServer {

    private static final String KEY_RUNNING = "stubsite.running";
    private static final String KEY_REQUESTS = "stubsite.requests";
    private static final String KEY_FAILURES = "stubsite.failures";
    private static final String KEY_GAME = "site.quiz.game";
    private static final String PASSWORD = "changeit";
    private static final String PLACEHOLDER_DIR = "_media";

    /**
     * Starts the server unless it already runs in this JVM. Safe to call from every test.
     */
    public static void start() {
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.get(KEY_RUNNING) != null) {
                return;
            }
            requestLog();
            failures();
            File root = wwwRoot();
            try {
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
                HttpServer http = HttpServer.create();
                InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                https.bind(new InetSocketAddress(loopback, 443), 50);
                http.bind(new InetSocketAddress(loopback, 80), 50);
                ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "site-stand-in");
                    thread.setDaemon(true);
                    return thread;
                });
                Handler handler = new Handler(root);
                for (HttpServer server : new HttpServer[]{https, http}) {
                    server.createContext("/", handler);
                    server.setExecutor(executor);
                    startAsDaemon(server);
                }
                props.put(KEY_RUNNING, Boolean.TRUE);
            } catch (BindException e) {
                throw new IllegalStateException("site stand-in: ports 443/80 on 127.0.0.1 are taken"
                        + " (another stand-in running, or not root)", e);
            } catch (Exception e) {
                throw new IllegalStateException("site stand-in: cannot start", e);
            }
        }
    }

    /**
     * Runs the server as its own process until it is killed.
     */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("site stand-in: serving " + wwwRoot() + " on 127.0.0.1:443 (HTTPS) and :80 (HTTP)");
        new CountDownLatch(1).await();
    }

    /**
     * Each request so far, oldest first, as host + path, plus "?" + query when it had one.
     */
    public static List<String> requests() {
        List<String> log = requestLog();
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void clearRequests() {
        requestLog().clear();
    }

    /**
     * Makes host + path (e.g. "www.nhk.or.jp/lesson/english/learn/list/") answer 500, whatever
     * the query, until {@link #clearFailures()}.
     */
    public static void failPath(String hostAndPath) {
        failures().add(hostAndPath);
    }

    public static void clearFailures() {
        failures().clear();
    }

    /**
     * Fixes the game type of the quiz answers ("chooseImage", "oneImage" or "chooseImageSound");
     * null goes back to picking one at random.
     */
    public static void setQuizGame(String game) {
        if (game == null) {
            System.clearProperty(KEY_GAME);
        } else {
            System.setProperty(KEY_GAME, game);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> requestLog() {
        Properties props = System.getProperties();
        synchronized (props) {
            Object log = props.get(KEY_REQUESTS);
            if (log == null) {
                log = Collections.synchronizedList(new ArrayList<String>());
                props.put(KEY_REQUESTS, log);
            }
            return (List<String>) log;
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<String> failures() {
        Properties props = System.getProperties();
        synchronized (props) {
            Object set = props.get(KEY_FAILURES);
            if (set == null) {
                set = Collections.synchronizedSet(new HashSet<String>());
                props.put(KEY_FAILURES, set);
            }
            return (Set<String>) set;
        }
    }

    private static File wwwRoot() {
        String root = System.getProperty("site.root");
        if (root != null) {
            return new File(root);
        }
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            File beside = new File(new File(hosts).getAbsoluteFile().getParentFile(), "www");
            if (beside.isDirectory()) {
                return beside;
            }
        }
        return new File("stubs/site/www");
    }

    private static File keyStore() {
        String store = System.getProperty("site.keystore");
        if (store != null) {
            return new File(store);
        }
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        if (trustStore != null) {
            return new File(new File(trustStore).getAbsoluteFile().getParentFile(), "server.p12");
        }
        return new File("target/net/server.p12");
    }

    /**
     * In Robolectric's JVM the Conscrypt provider stands first, and the JDK's TLS server fails
     * unless its classes are initialised without it: Conscrypt is taken out while the context
     * and a first engine are made, then put back in first place. At handshake time the JDK would
     * still take Conscrypt's XDH key pair generator, which it cannot use, so the JDK's TLS is
     * kept to the EC and finite-field groups (jdk.tls.namedGroups, read when its classes are
     * initialised; left alone when already set).
     */
    private static SSLContext serverContext() throws Exception {
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1,secp521r1,ffdhe2048,ffdhe3072");
        }
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            Security.removeProvider("Conscrypt");
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            context.createSSLEngine();
            return context;
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
    }

    /**
     * The server's dispatcher thread takes the daemon flag of the thread that starts it, so the
     * server does not keep a test JVM alive.
     */
    private static void startAsDaemon(HttpServer server) throws InterruptedException {
        Thread starter = new Thread(server::start, "site-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private static class Handler implements HttpHandler {

        private final File root;
        private final QuizWords quiz;

        Handler(File root) {
            this.root = root;
            this.quiz = new QuizWords(new File(root, "babadum.com/words.tsv"));
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
                String rawPath = exchange.getRequestURI().getRawPath();
                String query = exchange.getRequestURI().getRawQuery();
                String path = normalize(exchange.getRequestURI().getPath());
                requestLog().add(host + rawPath + (query == null ? "" : "?" + query));

                Set<String> failing = failures();
                if (failing.contains(host + rawPath) || (path != null && failing.contains(host + path))) {
                    send(exchange, 500, "text/plain; charset=UTF-8", "made to fail\n".getBytes(StandardCharsets.UTF_8));
                } else if (path == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                } else if (host.equals("babadum.com") && path.equals("/api/word")) {
                    byte[] body = quiz.answer(query, System.getProperty(KEY_GAME)).getBytes(StandardCharsets.UTF_8);
                    send(exchange, 200, "application/json; charset=UTF-8", body);
                } else {
                    File file = find(host, path);
                    if (file == null) {
                        send(exchange, 404, "text/plain; charset=UTF-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                    }
                }
            } finally {
                exchange.close();
            }
        }

        private File find(String host, String path) {
            File file = new File(new File(root, host), path.substring(1));
            if (path.endsWith("/") || file.isDirectory()) {
                file = new File(file, "index.html");
            }
            if (file.isFile()) {
                return file;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                File placeholder = new File(new File(root, PLACEHOLDER_DIR), "placeholder" + name.substring(dot).toLowerCase(Locale.ROOT));
                if (placeholder.isFile()) {
                    return placeholder;
                }
            }
            return null;
        }

        /**
         * Collapses repeated slashes and drops "." segments; a ".." segment gives null.
         */
        private static String normalize(String path) {
            if (path == null || !path.startsWith("/")) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            String[] segments = path.split("/", -1);
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                boolean last = i == segments.length - 1;
                if (segment.equals("..")) {
                    return null;
                }
                if (segment.isEmpty() || segment.equals(".")) {
                    if (last) {
                        sb.append('/');
                    }
                    continue;
                }
                sb.append('/').append(segment);
            }
            return sb.toString().replaceAll("/+", "/");
        }

        private static String contentType(String name) {
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            switch (ext) {
                case "html": return "text/html; charset=UTF-8";
                case "json": return "application/json; charset=UTF-8";
                case "xml": return "text/xml; charset=UTF-8";
                case "css": return "text/css; charset=UTF-8";
                case "js": return "application/javascript; charset=UTF-8";
                case "tsv": return "text/tab-separated-values; charset=UTF-8";
                case "mp3": return "audio/mpeg";
                case "m4a": return "audio/mp4";
                case "mp4": return "video/mp4";
                case "m3u8": return "application/vnd.apple.mpegurl";
                case "jpg": return "image/jpeg";
                case "png": return "image/png";
                case "gif": return "image/gif";
                default: return "application/octet-stream";
            }
        }

        private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }
}
