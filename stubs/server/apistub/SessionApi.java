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
import java.util.UUID;

/**
 * The API server's calls of the Kotlin generation's main screen (MainActivity through
 * apis.WebSessionApi), on the same server as KotlinApi, with their data kept here:
 * POST /api/session/getEncWebSession (header Cookie: SESSION=...) gives the session's encrypted id
 * (one per session, made on first ask); POST /api/member/retrieveMenuUserInfo, retrieveMemberInfo
 * (form userToken) the member's name; retrieveSubscribingInfo (form userToken) the member's
 * subscription; sendAccessToken and updateBioLogin (form) store what they are sent;
 * POST /api/open/retrieveAppIntroList the intro schedule; GET /api/open/retrieveSplashImage?size=
 * the splash image; GET /files/intro/NAME an intro file. A member token unknown here is refused
 * (isSuccess false).
 */
public final class SessionApi {

	private static final Gson GSON = new Gson();

	private static final Map<String, String> encSessions = new LinkedHashMap<>();
	private static final Map<String, Map<String, String>> members = new LinkedHashMap<>();
	private static final Map<String, String> bioLogin = new LinkedHashMap<>();
	private static final Map<String, String> accessTokens = new LinkedHashMap<>();
	private static final List<Map<String, Object>> intros = new ArrayList<>();
	private static final List<String> requests = new ArrayList<>();

	private SessionApi() {
	}

	static void register(HttpServer httpServer) {
		httpServer.createContext("/api/session/getEncWebSession", SessionApi::encWebSession);
		httpServer.createContext("/api/member/retrieveMenuUserInfo", exchange -> member(exchange, false));
		httpServer.createContext("/api/member/retrieveMemberInfo", exchange -> member(exchange, false));
		httpServer.createContext("/api/member/retrieveSubscribingInfo", exchange -> member(exchange, true));
		httpServer.createContext("/api/member/sendAccessToken", SessionApi::sendAccessToken);
		httpServer.createContext("/api/member/updateBioLogin", SessionApi::updateBioLogin);
		httpServer.createContext("/api/open/retrieveAppIntroList", SessionApi::introList);
		httpServer.createContext("/api/open/retrieveSplashImage", exchange -> file(exchange, "image/png", Png.gradient(8, 8, 0xFFD22C26, 0xFF8A1A16)));
		httpServer.createContext("/files/intro/", exchange -> file(exchange,
				exchange.getRequestURI().getPath().endsWith(".mp4") ? "video/mp4" : "image/png", Png.gradient(4, 4, 0xFF1E3A8A, 0xFF0B1A40)));
	}

	/** Back to one member (token "token-1", Hong Gildong, subscribed in KR), no sessions, two intros. */
	static synchronized void reset() {
		encSessions.clear();
		members.clear();
		bioLogin.clear();
		accessTokens.clear();
		requests.clear();
		addMember("token-1", "Hong Gildong", "Plus yearly", "KR");
		intros.clear();
		intros.add(intro("WC", "20261201000000", "20271231235959", "/files/intro/winter.png"));
		intros.add(intro("GB", "20261201000000", "20271231235959", "/files/intro/dutyfree.png"));
	}

	public static synchronized void addMember(String token, String name, String product, String region) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("username", name);
		m.put("subscrtPrdName", product);
		m.put("subscrtRegionCode", region);
		members.put(token, m);
	}

	/** The biometric login flag (Y/N) last sent for a member token, or null. */
	public static synchronized String bioLogin(String token) {
		return bioLogin.get(token);
	}

	public static synchronized String accessToken(String token) {
		return accessTokens.get(token);
	}

	/** The paths asked so far, oldest first. */
	public static synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	private static void encWebSession(HttpExchange exchange) throws IOException {
		form(exchange);
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String session = "";
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				if (part.trim().startsWith("SESSION=")) session = part.trim().substring("SESSION=".length());
			}
		}
		String enc;
		synchronized (SessionApi.class) {
			enc = encSessions.computeIfAbsent(session, s -> "enc-" + UUID.randomUUID().toString().substring(0, 8));
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("encWebSessionId", enc);
		answer(exchange, true, data);
	}

	private static void member(HttpExchange exchange, boolean subscription) throws IOException {
		Map<String, String> form = form(exchange);
		Map<String, String> member;
		synchronized (SessionApi.class) {
			member = members.get(form.get("userToken"));
		}
		Map<String, Object> data = new LinkedHashMap<>();
		if (member != null) {
			if (subscription) {
				data.put("subscrtPrdName", member.get("subscrtPrdName"));
				data.put("subscrtRegionCode", member.get("subscrtRegionCode"));
			} else {
				data.put("username", member.get("username"));
			}
		}
		answer(exchange, member != null, data);
	}

	private static void sendAccessToken(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		synchronized (SessionApi.class) {
			accessTokens.put(form.get("userToken"), form.get("accessToken"));
		}
		answer(exchange, true, new LinkedHashMap<>());
	}

	private static void updateBioLogin(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		boolean known;
		synchronized (SessionApi.class) {
			known = members.containsKey(form.get("userToken"));
			if (known) bioLogin.put(form.get("userToken"), form.get("bioLoginYn"));
		}
		answer(exchange, known, new LinkedHashMap<>());
	}

	private static void introList(HttpExchange exchange) throws IOException {
		form(exchange);
		String base = "http://localhost:" + exchange.getLocalAddress().getPort();
		List<Map<String, Object>> list = new ArrayList<>();
		synchronized (SessionApi.class) {
			for (Map<String, Object> intro : intros) {
				Map<String, Object> copy = new LinkedHashMap<>(intro);
				copy.put("fileUrl", base + intro.get("fileUrl"));
				list.add(copy);
			}
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("appIntroList", list);
		answer(exchange, true, data);
	}

	private static Map<String, Object> intro(String dispLoc, String start, String end, String path) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("dispLoc", dispLoc);
		m.put("postStartDtime", start);
		m.put("postEndDtime", end);
		m.put("fileUrl", path);
		m.put("dispTime", "3");
		return m;
	}

	private static void file(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		synchronized (SessionApi.class) {
			requests.add(exchange.getRequestURI().getPath());
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The form (a=1&b=2) or JSON body; the path is recorded. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new LinkedHashMap<>();
			if (!text.startsWith("{")) {
				for (String pair : text.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
								URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
					}
				}
			}
			synchronized (SessionApi.class) {
				requests.add(exchange.getRequestURI().getPath());
			}
			return form;
		}
	}

	private static void answer(HttpExchange exchange, boolean success, Map<String, Object> data) throws IOException {
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("isSuccess", success);
		response.put("messageCode", success ? "" : "E0001");
		response.put("data", data);
		byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
