package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The one HTTP server on 127.0.0.1 that the stand-in servers add their paths to. A run sets
 * unnamed.AppConfig.serverBase to url(), and the app's network calls come here.
 */
public class LocalServer {

    /**
     * Computes the reply body from the request body; a throw answers HTTP 400 (a Refusal's code
     * and body).
     */
    public interface Answer {
        String answer(String body) throws Exception;
    }

    /** Computes the reply body from a request's content type and raw body, which may be binary. */
    public interface Upload {
        String answer(String contentType, byte[] body) throws Exception;
    }

    /** An error reply: its HTTP code and body. */
    public static class Refusal extends Exception {
        final int code;
        final String body;

        public Refusal(int code, String body) {
            super(body);
            this.code = code;
            this.body = body;
        }
    }

    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, final Answer answer) {
        routeUpload(path, (contentType, body) -> answer.answer(new String(body, StandardCharsets.UTF_8)));
    }

    public void routeUpload(String path, final Upload answer) {
        server.createContext(path, exchange -> {
            byte[] reply;
            int code = 200;
            try {
                reply = answer.answer(exchange.getRequestHeaders().getFirst("Content-Type"),
                        read(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            } catch (Refusal refusal) {
                code = refusal.code;
                reply = refusal.body.getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                code = 400;
                reply = new byte[0];
            }
            exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
