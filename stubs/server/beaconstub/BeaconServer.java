package beaconstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the beacon SDK's server (com.braletia.hybridairbeacon.sdk.network.NetworkClient),
 * which cannot be had: a local HTTP server on this machine answering the one request the SDK
 * makes, with its data in memory.
 *
 * POST {base}/serviceRegions, form fields serviceNo, appId, latitude, longitude,
 * regionList=[r1,r2,...] and headers CSIL_app_id, CSIL_time, CSIL_auth (hex SHA-256 of
 * app id + ":" + time). Answers {"returnCode":"000", "serviceRegionList": the candidates that are
 * service regions of that service, "setting": the service's scan settings,
 * "databaseModifiedTime"/"backgroundDatabaseModifiedTime" when set}; "002" for an unknown service,
 * "003" for a bad signature.
 */
public final class BeaconServer {

    public static final String BASE_PATH = "/hybridairbeacon";

    /** One SDK service (a host app): its regions, settings and database times. */
    private static final class Service {
        final Set<Integer> regions = new LinkedHashSet<>();
        final Map<String, Object> setting = new LinkedHashMap<>();
        String databaseModifiedTime;
        String backgroundDatabaseModifiedTime;
    }

    private final HttpServer server;
    private final Map<Integer, Service> services = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();

    private BeaconServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH + "/serviceRegions", this::serviceRegions);
        server.start();
    }

    /** Starts on the given port (0: any free port). */
    public static BeaconServer start(int port) throws IOException {
        return new BeaconServer(port);
    }

    /** The SDK's server URL (ServiceManager.getServerUrl) for this instance. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Service service(int serviceNo) {
        return services.computeIfAbsent(serviceNo, no -> new Service());
    }

    /** Makes a grid cell (Utils.makeServiceRegionList code) a service region of the service. */
    public synchronized void addServiceRegion(int serviceNo, int region) {
        service(serviceNo).regions.add(region);
    }

    /** Sets one scan setting (e.g. "bleBeaconScanType", "sdkDeactivationStartTime"). */
    public synchronized void setSetting(int serviceNo, String name, Object value) {
        service(serviceNo).setting.put(name, value);
    }

    /** Marks the virtual beacon and/or the Bluetooth LE / geofence databases as changed now. */
    public synchronized void touchDatabases(int serviceNo, boolean virtualBeacons, boolean background) {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        if (virtualBeacons) service(serviceNo).databaseModifiedTime = now;
        if (background) service(serviceNo).backgroundDatabaseModifiedTime = now;
    }

    /** Form fields and CSIL_ headers of every request received, oldest first. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    private void serviceRegions(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{}");
            return;
        }
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        for (String header : new String[]{"CSIL_app_id", "CSIL_time", "CSIL_auth", "CSIL_model", "CSIL_app_ver"}) {
            form.put(header, String.valueOf(exchange.getRequestHeaders().getFirst(header)));
        }
        String answer;
        synchronized (this) {
            requests.add(form);
            answer = answer(form);
        }
        send(exchange, 200, answer);
    }

    private String answer(Map<String, String> form) {
        if (!sha256Hex(form.get("CSIL_app_id") + ":" + form.get("CSIL_time")).equals(form.get("CSIL_auth"))) {
            return "{\"returnCode\":\"003\",\"returnMessage\":\"authentication failed\"}";
        }
        Service service;
        try {
            service = services.get(Integer.parseInt(form.get("serviceNo")));
        } catch (NumberFormatException e) {
            service = null;
        }
        if (service == null) {
            return "{\"returnCode\":\"002\",\"returnMessage\":\"unknown service\"}";
        }

        StringBuilder regions = new StringBuilder();
        String list = form.getOrDefault("regionList", "").replace("[", "").replace("]", "");
        for (String candidate : list.split(",")) {
            try {
                int region = Integer.parseInt(candidate.trim());
                if (service.regions.contains(region)) {
                    regions.append(regions.length() == 0 ? "" : ",").append(region);
                }
            } catch (NumberFormatException e) {
                // not a grid code
            }
        }

        StringBuilder setting = new StringBuilder();
        for (Map.Entry<String, Object> entry : service.setting.entrySet()) {
            setting.append(setting.length() == 0 ? "" : ",").append(quote(entry.getKey())).append(':')
                    .append(entry.getValue() instanceof Number ? entry.getValue().toString() : quote(String.valueOf(entry.getValue())));
        }

        StringBuilder json = new StringBuilder("{\"returnCode\":\"000\",\"returnMessage\":\"success\"");
        json.append(",\"serviceRegionList\":[").append(regions).append(']');
        json.append(",\"setting\":{").append(setting).append('}');
        if (service.databaseModifiedTime != null) {
            json.append(",\"databaseModifiedTime\":").append(quote(service.databaseModifiedTime));
        }
        if (service.backgroundDatabaseModifiedTime != null) {
            json.append(",\"backgroundDatabaseModifiedTime\":").append(quote(service.backgroundDatabaseModifiedTime));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The SDK writes key=value pairs joined by '&' without encoding them. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
