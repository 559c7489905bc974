/*
 * Stand-in for the banner API server: a small local HTTP server. Run it with
 * "java stubs/BannerServer.java PORT BANNERS.json", where the file maps locale to group to a list
 * of banners. GET /banners?address=ADDRESS answers {"data": <that file>}; a request without an
 * address is refused with 400.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class BannerServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String banners = Files.readString(Path.of(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/banners", exchange -> {
            String address = queryParameter(exchange, "address");
            System.out.println("Banner request for address " + address);
            if (address == null || address.isEmpty()) {
                send(exchange, 400, "{\"error\": \"address is required\"}");
            } else {
                send(exchange, 200, "{\"data\": " + banners + "}");
            }
        });
        server.start();
        System.out.println("Banner server on http://localhost:" + port + "/banners");
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
