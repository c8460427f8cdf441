/*
 * Sends a blocking HTTP request through HttpURLConnection and returns the response body as a UTF-8
 * string. Callers set the method and parameters, then call send from a background thread, as
 * ScoreSubmitTask and ModeActivity do.
 */
package app.quiz.core.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/*
Sunucuya form parametreleriyle istek gönderip cevabın gövdesini döndürür
 */
public class HttpRequest {

    public enum HttpMethod { GET, POST }

    public final String url;
    public HttpMethod method = HttpMethod.GET;
    /**
     * params starts as an empty map, so a POST sent without setParams writes an empty body.
     */
    public HashMap<String, String> params = new HashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String send() throws IOException {
        StringBuilder body = new StringBuilder();
        // Each key and value is URL-encoded and the pairs are joined with "&"; for example, {name:
        // "a b"} gives name=a+b. HashMap iteration order is not fixed.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                // setDoOutput must be set before getOutputStream is called. A body is written only
                // for POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // For error status codes, getInputStream throws IOException, so callers get an
            // exception rather than the error body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) result.write(buffer, 0, n);
                return result.toString("UTF-8");
            }
        } finally {
            // The connection is released even when writing or reading throws.
            connection.disconnect();
        }
    }
}
