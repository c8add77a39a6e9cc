// Stand-in for the WA SDK's server: a small HTTP/1.1 server on 127.0.0.1 (one accept thread, one
// request per connection) answering the user-centre data (POST /v2/user/center.do), shortening
// long urls (POST /v2/link/get.do) and redirecting the short ones (GET /s/<id>).
// Run by hand: java -cp target/classes com.wa.sdk.server.SdkServer [port]
package com.wa.sdk.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SdkServer {
    public static final int DEFAULT_PORT = 18711;

    private final Map<String, String> links = new HashMap<>();
    private int nextId = 0;
    private int port;
    private ServerSocket serverSocket;
    private Thread thread;

    public synchronized void start(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        this.port = port;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "SdkServer");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
            thread.join();
        } catch (IOException | InterruptedException ignored) {
        }
        serverSocket = null;
        thread = null;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                handle(socket);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("SdkServer: " + e);
                }
            }
        }
    }

    private void handle(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String[] requestLine = readLine(in).split(" ");
        int contentLength = 0;
        String header;
        while (!(header = readLine(in)).isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(header.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[contentLength];
        int read = 0;
        while (read < contentLength) {
            int n = in.read(body, read, contentLength - read);
            if (n == -1) {
                break;
            }
            read += n;
        }

        String method = requestLine[0];
        String path = requestLine.length > 1 ? requestLine[1] : "/";
        if (path.indexOf('?') >= 0) {
            path = path.substring(0, path.indexOf('?'));
        }
        Map<String, String> form = parseForm(new String(body, 0, read, StandardCharsets.UTF_8));
        OutputStream out = socket.getOutputStream();

        if ("POST".equals(method) && "/v2/user/center.do".equals(path)) {
            userCenter(out, form);
        } else if ("POST".equals(method) && "/v2/link/get.do".equals(path)) {
            shortLink(out, form);
        } else if ("GET".equals(method) && path.startsWith("/s/") && links.containsKey(path.substring(3))) {
            respond(out, 302, "Found", "Location: " + links.get(path.substring(3)) + "\r\n", "");
        } else {
            respond(out, 404, "Not Found", "", json("code", 404, "msg", "not found"));
        }
    }

    private void userCenter(OutputStream out, Map<String, String> form) throws IOException {
        if (isEmpty(form.get("appId")) || isEmpty(form.get("userId")) || isEmpty(form.get("ghwToken"))
                || isEmpty(form.get("osign"))) {
            respond(out, 200, "OK", "", json("code", 400, "msg", "missing appId, userId, ghwToken or osign"));
            return;
        }
        String serverId = form.get("serverId");
        respond(out, 200, "OK", "", json("code", 200,
                "rechargeCenterDomain", "http://127.0.0.1:" + port + "/pay",
                "appName", "app_" + form.get("appId"),
                "serverName", isEmpty(serverId) ? "server_default" : "server_" + serverId,
                "userName", "user_" + form.get("userId")));
    }

    private void shortLink(OutputStream out, Map<String, String> form) throws IOException {
        String longUrl = form.get("longUrl");
        if (isEmpty(longUrl)) {
            respond(out, 200, "OK", "", json("code", 400, "msg", "missing longUrl"));
            return;
        }
        String id = Integer.toString(++nextId, 36);
        links.put(id, longUrl);
        respond(out, 200, "OK", "", json("code", 200, "shortUrl", "http://127.0.0.1:" + port + "/s/" + id));
    }

    private static void respond(OutputStream out, int status, String reason, String extraHeaders, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n"
                + extraHeaders + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /** A flat JSON object from name, value pairs (values are numbers or strings). */
    private static String json(Object... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(quote(String.valueOf(pairs[i]))).append(':');
            sb.append(pairs[i + 1] instanceof Number ? pairs[i + 1].toString() : quote(String.valueOf(pairs[i + 1])));
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        SdkServer server = new SdkServer();
        server.start(port);
        System.out.println("SdkServer listening on http://127.0.0.1:" + port);
        server.thread.join();
    }
}
