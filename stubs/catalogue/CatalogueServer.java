// Small working replacement for the app's catalogue server (which can't be reached from here): an
// HTTP server on a loopback port that builds its answers from a data folder. The folder holds an
// index, index.tsv, with a line per add-on (title, type, file, icon file, description, split by
// tabs), beside those files. Any POST gets the catalogue as JSON, its URLs pointing back here; a
// GET of a file gets its bytes. It answers whatever host and path a request names, so the app
// reaches it through the JVM's proxy settings (http.proxyHost, http.proxyPort).
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class CatalogueServer {
    private final File dataDir;
    private final HttpServer server;

    public CatalogueServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = null;
            if (exchange.getRequestMethod().equals("POST")) {
                exchange.getRequestBody().readAllBytes();
                body = catalogue().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
            }
        } catch (JSONException | URISyntaxException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private String catalogue() throws IOException, JSONException, URISyntaxException {
        JSONArray result = new JSONArray();
        List<String> lines = Files.readAllLines(new File(dataDir, "index.tsv").toPath());
        for (String line : lines) {
            if (line.isBlank()) {
                continue;
            }
            String[] fields = line.split("\t", 5);
            String file = fields[2];
            JSONObject entry = new JSONObject();
            entry.put("judule", fields[0]);
            entry.put("typeMCPE", fields[1]);
            entry.put("icone", url(fields[3]));
            entry.put("extension", file.substring(file.lastIndexOf('.') + 1));
            entry.put("file_url", url(file));
            entry.put("deskripsine", fields[4]);
            result.put(entry);
        }
        if (result.length() == 0) {
            return new JSONObject().put("info", "fail").put("num", 0).toString();
        }
        return new JSONObject().put("info", "success").put("num", result.length())
                .put("result", result).toString();
    }

    private String url(String name) throws URISyntaxException {
        return new URI("http", null, "127.0.0.1", port(), "/" + name, null, null).toASCIIString();
    }
}
