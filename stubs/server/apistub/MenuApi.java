package apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API server's calls made by the Kotlin generation's slide menu and settings panel, on the
 * same server as KotlinApi:
 * GET /api/open/retrieveMenuList?countryCode=&langCode= answers the menu tree kept here
 * ({"result": {"menuInfo": {"menuList": [...]}}}, Korean titles for a ko-* language), and
 * POST /api/open/updateDeviceSetting (form: deviceId, userId, osType, pushYn, marketingPushYn,
 * locationYn) stores the device's consents, which the next request and deviceSetting() read.
 */
public final class MenuApi {

	private static final Gson GSON = new Gson();

	private static final List<Map<String, Object>> menu = new ArrayList<>();
	private static final Map<String, Map<String, String>> deviceSettings = new LinkedHashMap<>();
	private static final List<String> menuRequests = new ArrayList<>();

	private MenuApi() {
	}

	static void register(HttpServer httpServer) {
		httpServer.createContext("/api/open/retrieveMenuList", exchange -> answer(exchange, menuList(query(exchange))));
		httpServer.createContext("/api/open/updateDeviceSetting", exchange -> answer(exchange, deviceSetting(form(exchange))));
	}

	/** Back to the starting menu and no stored device settings. */
	static synchronized void reset() {
		menu.clear();
		deviceSettings.clear();
		menuRequests.clear();
		item(100, 0, 3, "Booking", "예약", "");
		item(110, 100, 4, "Flights", "항공권", "");
		item(111, 110, 5, "Search flights", "항공권 예매", "/app/booking/searchItinerary");
		item(112, 110, 5, "Group booking", "단체 예약", "/app/booking/groupBooking");
		item(120, 100, 4, "My reservations", "예약 조회", "/app/reservation/reservationList");
		item(200, 0, 3, "Service", "서비스", "");
		item(210, 200, 4, "Flight status", "운항 정보", "/app/flightstatus/main");
		item(220, 200, 4, "Airline news", "항공사 소식", "https://news.airline.example/");
		item(230, 200, 4, "Lounge (closed)", "라운지", "/app/service/lounge").put("hiddenYn", "Y");
		item(300, 0, 3, "Events", "이벤트", "/app/event/main");
	}

	/** Adds an entry at the end of the menu (type 3 top, 4 group, 5 entry of the group before it). */
	public static synchronized Map<String, Object> item(int menuId, int parentId, int menuType, String title, String titleKo, String url) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("menuId", menuId);
		m.put("parentId", parentId);
		m.put("menuType", menuType);
		m.put("title", title);
		m.put("titleKo", titleKo);
		m.put("url", url);
		m.put("hiddenYn", "N");
		menu.add(m);
		return m;
	}

	/** The device settings stored for a device id, null when none were sent. */
	public static synchronized Map<String, String> deviceSetting(String deviceId) {
		Map<String, String> s = deviceSettings.get(deviceId);
		return s == null ? null : new LinkedHashMap<>(s);
	}

	/** The country/language pairs the menu was asked for, in order. */
	public static synchronized List<String> menuRequests() {
		return new ArrayList<>(menuRequests);
	}

	private static synchronized Map<String, Object> menuList(Map<String, String> query) {
		String lang = query.getOrDefault("langCode", "");
		menuRequests.add(query.getOrDefault("countryCode", "") + "/" + lang);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> m : menu) {
			Map<String, Object> entry = new LinkedHashMap<>(m);
			entry.put("title", lang.startsWith("ko") ? m.get("titleKo") : m.get("title"));
			entry.remove("titleKo");
			list.add(entry);
		}
		Map<String, Object> menuInfo = new LinkedHashMap<>();
		menuInfo.put("menuList", list);
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("menuInfo", menuInfo);
		return result;
	}

	private static synchronized Map<String, Object> deviceSetting(Map<String, String> form) {
		String deviceId = form.getOrDefault("deviceId", "");
		Map<String, String> stored = deviceSettings.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
		for (String field : new String[] {"userId", "osType", "pushYn", "marketingPushYn", "locationYn"}) {
			if (form.containsKey(field)) {
				stored.put(field, form.get(field));
			}
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("deviceId", deviceId);
		result.putAll(stored);
		return result;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		return fields(exchange.getRequestURI().getRawQuery());
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return fields(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static Map<String, String> fields(String encoded) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return fields;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			fields.put(key, value);
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, Map<String, Object> result) throws IOException {
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("isSuccess", true);
		response.put("messageCode", "");
		response.put("result", result);
		byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
