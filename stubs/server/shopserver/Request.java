// Part of the stand-in for the app's shop server (see README).
package shopserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request to the stand-in for the app's shop server: form fields of url-encoded bodies and of the query string. */
public final class Request {
    public final String path, contentType, ip;
    public final byte[] body;
    public final Map<String, String> form = new HashMap<>();

    Request(String path, String query, String contentType, byte[] body, String ip) {
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.ip = ip;
        parse(query);
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
    }

    private void parse(String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public String get(String name) {
        return form.get(name);
    }

    public int getInt(String name) {
        return (int) getDouble(name);
    }

    public double getDouble(String name) {
        try {
            return Double.parseDouble(form.get(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
