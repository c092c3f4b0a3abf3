/*
 * Stand-in for the app's update server (the outside one is not here): a small HTTP server on
 * 127.0.0.1:8765, the address R.string.update_check_url names, serving /version.json
 * ({"versionCode", "url", "sha256"}) and the APK at /app.apk, and, at /privacy.html (the address
 * R.string.privacy_policy_url names), a plain page that stands in for the privacy policy. Tests start
 * it in-process; for a run, `main` serves a given APK file under a given version code.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

public final class UpdateServer implements AutoCloseable {
    public static final int PORT = 8765;
    private final HttpServer server;

    /** Serves the APK as version versionCode; sha256 null announces the APK's real digest. */
    public UpdateServer(int versionCode, byte[] apk, String sha256) throws Exception {
        String digest = sha256 != null ? sha256
                : String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(apk)));
        byte[] version = ("{\"versionCode\":" + versionCode + ",\"url\":\"app.apk\",\"sha256\":\"" + digest + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        byte[] privacy = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Privacy policy</title></head>"
                + "<body><p>This page stands in for the privacy policy; the app's own server is not here.</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/version.json", exchange -> send(exchange, version));
        server.createContext("/app.apk", exchange -> send(exchange, apk));
        server.createContext("/privacy.html", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(exchange, privacy);
        });
        server.start();
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Usage: UpdateServer VERSION_CODE APK_FILE */
    public static void main(String[] args) throws Exception {
        new UpdateServer(Integer.parseInt(args[0]), Files.readAllBytes(Path.of(args[1])), null);
    }
}
