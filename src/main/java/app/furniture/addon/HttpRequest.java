/*
 * Wraps one HttpURLConnection through a fixed sequence of calls. The constructor opens the
 * connection for a URL. The caller then sets the method and flags on the public connection and
 * must assign outputStream before calling writeParameters, which sends the parameters as a
 * key=value body. Finally readResponse reads the reply and disconnects. The body has to be written
 * before the response is read, because requesting the response sends the request.
 */
package app.furniture.addon;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public HttpURLConnection connection;
    public OutputStream outputStream;

    public HttpRequest(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        Log.d("parameters", url);
    }
    public enum HttpMethod {
        POST
    }

    public HttpRequest writeParameters(HashMap<String, String> parameters) throws IOException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // Puts & between pairs but not before the first one, so {a=1, b=2} gives a=1&b=2 in
            // HashMap order; an empty map sends an empty body.
            result.append(result.length() > 0 ? "&" : "");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
            Log.d("parameters", entry.getKey() + "  ===>  " + entry.getValue());
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
        writer.write(result.toString());
        // Closing the writer also closes outputStream, which ends the request body.
        writer.close();
        return this;
    }

    public String readResponse() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                connection.getInputStream()))) {
            StringBuilder total = new StringBuilder();
            String line;
            // readLine strips line ends, so each line gets a \n back; a reply with no final
            // newline therefore gains one.
            while ((line = reader.readLine()) != null) {
                total.append(line).append("\n");
            }
            Log.d("ressss", total.toString());
            return total.toString();
        } finally {
            // Runs even when reading throws, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
