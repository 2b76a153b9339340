// Stand-in for the app's remote servers (the SOAP dataservice.asmx services, the JSON weather-web API,
// static files under smart-app/static, map tiles, the geocoder): one small HTTP server that keeps weather
// records loaded from a data folder and computes each answer from them and the request.
// The JVM's proxy settings (http.proxyHost/http.proxyPort) send every address the app names here, with the
// original URL in the request line; Apache DefaultHttpClient ignores them, so the JVM's host file maps the host
// names it calls to 127.0.0.1, where this server also answers on the port in the URL.
// Run alone: java weatherservice.WeatherService DATA_DIR [PORT]
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class WeatherService {
    /** Ports that URLs called through DefaultHttpClient name (the host file maps their hosts here). */
    static final int[] DIRECT_PORTS = {80, 8088};

    /** The records the answers come from; tests read what the app sent (e.g. data.mutable("signCodes")). */
    public final Data data;
    final List<HttpServer> servers = new ArrayList<>();
    /** Every request answered, newest last: what the service received (statistics, uploads, reports). */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    final Map<String, Endpoint> soap = new LinkedHashMap<>();
    final List<Route> routes = new ArrayList<>();

    public interface Endpoint {
        Response handle(Request r, Data d) throws Exception;
    }

    static class Route {
        final String method, prefix;
        final Endpoint endpoint;
        Route(String method, String prefix, Endpoint endpoint) { this.method = method; this.prefix = prefix; this.endpoint = endpoint; }
    }

    public WeatherService(File dataDir) throws IOException {
        this.data = new Data(dataDir);
        Endpoints.register(this);
    }

    /** A SOAP method of any .asmx service, by its name. */
    public void soap(String method, Endpoint e) { soap.put(method, e); }

    /** A plain HTTP route: method ("GET", "POST" or "*") and a prefix of host+path, e.g. "*" + "/weather-web/api/app/". */
    public void route(String method, String hostPathPrefix, Endpoint e) { routes.add(new Route(method, hostPathPrefix, e)); }

    /** Starts on the proxy port, and on the direct ports where this process may bind them. */
    public WeatherService start(int port) throws IOException {
        listen(port, true);
        for (int p : directPorts()) {
            try { listen(p, false); } catch (IOException e) { System.err.println("weather-service: port " + p + " not bound: " + e.getMessage()); }
        }
        return this;
    }

    /** DIRECT_PORTS, or the ports listed in -Dweatherservice.directPorts (comma separated; empty for none). */
    static int[] directPorts() {
        String p = System.getProperty("weatherservice.directPorts");
        if (p == null) return DIRECT_PORTS;
        return java.util.Arrays.stream(p.split(",")).map(String::trim).filter(x -> !x.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    public int port() { return servers.get(0).getAddress().getPort(); }

    private void listen(int port, boolean required) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(System.getProperty("http.proxyHost", "127.0.0.1"), port), 50);
        s.createContext("/", this::serve);
        s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "weather-service"); t.setDaemon(true); return t; }));
        s.start();
        servers.add(s);
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    void serve(HttpExchange ex) throws IOException {
        Response resp;
        Request r = null;
        try {
            r = Request.of(ex);
            received.add(r);
            resp = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Response.text(500, "text/plain", "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
    }

    Response dispatch(Request r) throws Exception {
        if (r.path.toLowerCase().endsWith(".asmx") && "POST".equals(r.method)) {
            Soap.Call call = Soap.parse(r);
            Endpoint e = soap.get(call.method);
            if (e == null) return Soap.fault("soap:Client", "System.Web.Services.Protocols.SoapException: Server did not recognize the value of HTTP Header SOAPAction: " + call.action + ".");
            r.soap = call;
            try {
                return e.handle(r, data);
            } catch (RuntimeException ex) {
                // what an .asmx service answers when the method throws (e.g. a parameter that does not parse)
                return Soap.fault("soap:Server", "System.Web.Services.Protocols.SoapException: Server was unable to process request. ---> " + ex);
            }
        }
        // .asmx/Method?args (HTTP GET binding of the same services)
        int i = r.path.toLowerCase().indexOf(".asmx/");
        if (i >= 0) {
            String method = r.path.substring(i + 6);
            Endpoint e = soap.get(method);
            if (e == null) return Response.text(500, "text/plain", "System.InvalidOperationException: " + method + " Web Service method name is not valid.");
            r.soap = new Soap.Call(method, method, r.params);
            r.soap.httpGet = true;
            return e.handle(r, data);
        }
        Route best = null;
        String hp = r.host + r.path;
        for (Route rt : routes) {
            boolean m = rt.prefix.startsWith("/") ? r.path.startsWith(rt.prefix) : hp.startsWith(rt.prefix);
            if (m && (rt.method.equals("*") || rt.method.equals(r.method)) && (best == null || rt.prefix.length() > best.prefix.length())) best = rt;
        }
        if (best == null) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1>" + r.path + "</body></html>");
        return best.endpoint.handle(r, data);
    }

    /** One request as received. */
    public static class Request {
        public String method, host, path, query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public Soap.Call soap;

        static Request of(HttpExchange ex) throws IOException {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            URI u = ex.getRequestURI();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            String host = u.getHost() != null ? u.getHost() : r.headers.getOrDefault("host", "");
            r.host = host.replaceFirst(":\\d+$", "");
            r.path = u.getRawPath() == null ? "/" : u.getRawPath();
            r.query = u.getRawQuery();
            parseForm(r.query, r.params);
            try (InputStream in = ex.getRequestBody()) { r.body = in.readAllBytes(); }
            String ct = r.headers.getOrDefault("content-type", "");
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
            else if (ct.startsWith("multipart/form-data")) Multipart.parse(ct, r.body, r.params);
            return r;
        }

        static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** A parameter from the query, the form or the SOAP body. */
        public String p(String name) {
            if (soap != null && soap.params.containsKey(name)) return soap.params.get(name);
            return params.get(name);
        }

        public double d(String name) {
            String v = p(name);
            if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing parameter " + name);
            return Double.parseDouble(v.trim());
        }

        public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

        @Override public String toString() { return method + " " + host + path + (query == null ? "" : "?" + query) + (soap != null ? " soap:" + soap.method + soap.params : ""); }
    }

    /** An answer: status, content type, bytes. */
    public static class Response {
        public final int status;
        public final String type;
        public final byte[] body;
        public Response(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        public static Response text(int status, String type, String s) { return new Response(status, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        public static Response json(Object o) { return text(200, "application/json", o instanceof String ? (String) o : Data.GSON.toJson(o)); }
        public static Response bytes(String type, byte[] b) { return new Response(200, type, b); }
    }

    /** Reads multipart/form-data text fields (file parts are kept by name with their bytes as ISO-8859-1 text). */
    static class Multipart {
        static void parse(String ct, byte[] body, Map<String, String> into) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, he));
                if (!m.find()) continue;
                String v = part.substring(he + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                into.put(m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "stubs/weather-service/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("http.proxyPort", 18089);
        WeatherService s = new WeatherService(dir).start(port);
        System.out.println("weather-service on 127.0.0.1:" + s.port() + " with " + dir);
        Thread.currentThread().join();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
