package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The API server's web-session, member and intro calls of the Kotlin generation's main screen, on
 * the same server as KotlinApi. Each POST takes a form (or a JSON body) and answers
 * {"isSuccess", "messageCode", "data": {...}} ("isSuccess": false with messageCode "E401" for an
 * unknown user token or web session):
 * <ul>
 * <li>/api/session/getEncWebSession, header Cookie: SESSION=id (the web page's session) → {encWebSessionId},
 * the session's encrypted id, the same for the same session; the token gate page takes it back.</li>
 * <li>/api/member/retrieveMenuUserInfo {userToken, encWebSessionId} → {username, userType, loginId}.</li>
 * <li>/api/member/retrieveSubscribingInfo {userToken} → {subscrtPrdName, subscrtRegionCode}.</li>
 * <li>/api/member/retrieveMemberInfo {userToken} → the member's analytics facts
 * {uid, gender, age, loginType, signUpDate, emailYn, memberNew}.</li>
 * <li>/api/member/sendAccessToken {userToken, accessToken} → {userToken}: a sign-in service's access
 * token joined to the member.</li>
 * <li>/api/member/updateBioLogin {userToken, bioLoginYn, autoLoginYn} → {bioLoginYn, autoLoginYn,
 * bioToken}: biometric login on (a token the app keeps for the next launch) or off ("").</li>
 * <li>/api/open/retrieveAppIntroList → {appIntroList}: the intro images in their display windows
 * (yyyyMMddHHmmss, around the time of the call), WC intro screen, GB duty free; their files are
 * GET /images/intro/NAME.png.</li>
 * <li>GET /api/open/retrieveSplashImage?size=2|3|4 → the splash image (PNG) for that density.</li>
 * </ul>
 */
public final class SessionApi {

	private static final Gson GSON = new Gson();

	private static final Map<String, Map<String, String>> members = new LinkedHashMap<>();
	private static final Map<String, String> webSessions = new LinkedHashMap<>();
	private static final List<Map<String, Object>> intros = new ArrayList<>();
	private static final List<String> fileRequests = new ArrayList<>();

	private SessionApi() {
	}

	static void register(HttpServer httpServer) {
		httpServer.createContext("/api/session/getEncWebSession", exchange -> answer(exchange, encWebSession(read(exchange))));
		httpServer.createContext("/api/member/retrieveMenuUserInfo", exchange -> answer(exchange, menuUserInfo(read(exchange))));
		httpServer.createContext("/api/member/retrieveSubscribingInfo", exchange -> answer(exchange, subscribingInfo(read(exchange))));
		httpServer.createContext("/api/member/retrieveMemberInfo", exchange -> answer(exchange, memberInfo(read(exchange))));
		httpServer.createContext("/api/member/sendAccessToken", exchange -> answer(exchange, accessToken(read(exchange))));
		httpServer.createContext("/api/member/updateBioLogin", exchange -> answer(exchange, bioLogin(read(exchange))));
		httpServer.createContext("/api/open/retrieveAppIntroList", exchange -> answer(exchange, introList()));
		httpServer.createContext("/images/intro/", SessionApi::introFile);
		httpServer.createContext("/api/open/retrieveSplashImage", SessionApi::splashImage);
	}

	/** One customer (token TK-1001) and three intros: one showing now, the next one, one ended yesterday. */
	static synchronized void reset() {
		members.clear();
		webSessions.clear();
		intros.clear();
		fileRequests.clear();
		Map<String, String> m = addMember("TK-1001", "M1001", "Jiwoo Kim", "jiwoo");
		m.put("gender", "F");
		m.put("age", "30");
		m.put("signUpDate", "20210315");
		m.put("subscrtPrdName", "Plus Basic");
		m.put("subscrtRegionCode", "KR");
		long day = 24L * 60 * 60 * 1000;
		long now = System.currentTimeMillis();
		addIntro("WC", now - day, now + 5 * day, "spring.png", 2000);
		addIntro("WC", now + 5 * day, now + 20 * day, "summer.png", 1500);
		addIntro("GB", now - 10 * day, now - day, "dutyfree.png", 1000);
	}

	/** A customer with no subscription and biometric login off; returns its row to change. */
	public static synchronized Map<String, String> addMember(String userToken, String uid, String name, String loginId) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("uid", uid);
		m.put("username", name);
		m.put("loginId", loginId);
		m.put("userType", "CUSTOMER");
		m.put("gender", "");
		m.put("age", "");
		m.put("loginType", "ID");
		m.put("signUpDate", "");
		m.put("emailYn", "Y");
		m.put("memberNew", "N");
		m.put("subscrtPrdName", "");
		m.put("subscrtRegionCode", "");
		m.put("bioLoginYn", "N");
		m.put("autoLoginYn", "Y");
		m.put("bioToken", "");
		m.put("accessToken", "");
		members.put(userToken, m);
		return m;
	}

	/** An intro (dispLoc WC or GB) shown from start to end (ms), its file /images/intro/NAME. */
	public static synchronized Map<String, Object> addIntro(String dispLoc, long start, long end, String fileName, long dispTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Map<String, Object> intro = new LinkedHashMap<>();
		intro.put("dispLoc", dispLoc);
		intro.put("dispTime", dispTime);
		intro.put("fileUrl", ApiServer.baseUrl() + "/images/intro/" + fileName);
		intro.put("postStartDtime", format.format(new Date(start)));
		intro.put("postEndDtime", format.format(new Date(end)));
		intros.add(intro);
		return intro;
	}

	/** Takes the intro of that file off the schedule (as once its window has passed). */
	public static synchronized void removeIntro(String fileName) {
		intros.removeIf(intro -> String.valueOf(intro.get("fileUrl")).endsWith("/images/intro/" + fileName));
	}

	/** The member of a user token as stored now (null for an unknown token). */
	public static synchronized Map<String, String> member(String userToken) {
		Map<String, String> m = members.get(userToken);
		return m == null ? null : new LinkedHashMap<>(m);
	}

	/** The intro and splash files asked for so far (their paths), oldest first. */
	public static synchronized List<String> fileRequests() {
		return new ArrayList<>(fileRequests);
	}

	/** The web session an encrypted id stands for (null when it stands for none). */
	public static synchronized String sessionOf(String encWebSessionId) {
		for (Map.Entry<String, String> e : webSessions.entrySet()) {
			if (e.getValue().equals(encWebSessionId)) return e.getKey();
		}
		return null;
	}

	private static synchronized Object encWebSession(JsonObject body) {
		String sessionId = text(body, "SESSION");
		if (sessionId.isEmpty()) return failure();
		String enc = webSessions.get(sessionId);
		if (enc == null) {
			enc = "ENC" + UUID.nameUUIDFromBytes(("web-session:" + sessionId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
			webSessions.put(sessionId, enc);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("encWebSessionId", enc);
		return data;
	}

	private static synchronized Object menuUserInfo(JsonObject body) {
		Map<String, String> m = members.get(text(body, "userToken"));
		if (m == null || sessionOf(text(body, "encWebSessionId")) == null) return failure();
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("username", m.get("username"));
		data.put("userType", m.get("userType"));
		data.put("loginId", m.get("loginId"));
		return data;
	}

	private static synchronized Object subscribingInfo(JsonObject body) {
		Map<String, String> m = members.get(text(body, "userToken"));
		if (m == null) return failure();
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("subscrtPrdName", m.get("subscrtPrdName"));
		data.put("subscrtRegionCode", m.get("subscrtRegionCode"));
		return data;
	}

	private static synchronized Object memberInfo(JsonObject body) {
		Map<String, String> m = members.get(text(body, "userToken"));
		if (m == null) return failure();
		Map<String, Object> data = new LinkedHashMap<>();
		for (String key : new String[] { "uid", "gender", "age", "loginType", "signUpDate", "emailYn", "memberNew" }) {
			data.put(key, m.get(key));
		}
		return data;
	}

	private static synchronized Object accessToken(JsonObject body) {
		Map<String, String> m = members.get(text(body, "userToken"));
		String token = text(body, "accessToken");
		if (m == null || token.isEmpty()) return failure();
		m.put("accessToken", token);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("userToken", text(body, "userToken"));
		return data;
	}

	private static synchronized Object bioLogin(JsonObject body) {
		String userToken = text(body, "userToken");
		Map<String, String> m = members.get(userToken);
		if (m == null) return failure();
		String bio = "Y".equalsIgnoreCase(text(body, "bioLoginYn")) ? "Y" : "N";
		m.put("bioLoginYn", bio);
		String auto = text(body, "autoLoginYn");
		if (!auto.isEmpty()) m.put("autoLoginYn", "Y".equalsIgnoreCase(auto) ? "Y" : "N");
		// The biometric token signs the member in again on the next launch, so it is the user token.
		m.put("bioToken", "Y".equals(bio) ? userToken : "");
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("bioLoginYn", bio);
		data.put("autoLoginYn", m.get("autoLoginYn"));
		data.put("bioToken", m.get("bioToken"));
		return data;
	}

	private static synchronized Object introList() {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("appIntroList", new ArrayList<>(intros));
		return data;
	}

	/** An intro image: a gradient whose colours come from its name. */
	private static void introFile(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		synchronized (SessionApi.class) {
			fileRequests.add(path);
		}
		int hash = path.hashCode();
		sendPng(exchange, Png.gradient(90, 160, hash & 0xFFFFFF, (hash >>> 8) & 0xFFFFFF));
	}

	/** The splash image, taller for a larger density size (2, 3 or 4). */
	private static void splashImage(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		int size = 2;
		if (query != null && query.matches(".*\\bsize=[234]\\b.*")) {
			size = Character.getNumericValue(query.charAt(query.indexOf("size=") + 5));
		}
		synchronized (SessionApi.class) {
			fileRequests.add(exchange.getRequestURI().getPath() + "?size=" + size);
		}
		sendPng(exchange, Png.gradient(90 * size, 160 * size, 0x2A9D8F, 0xE9C46A));
	}

	private static void sendPng(HttpExchange exchange, byte[] png) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(png);
		}
	}

	private static Object failure() {
		return null;
	}

	private static String text(JsonObject body, String key) {
		JsonElement e = body.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The form fields or JSON members of the request, and its cookies (name → value). */
	private static JsonObject read(HttpExchange exchange) throws IOException {
		JsonObject body = new JsonObject();
		try (InputStream in = exchange.getRequestBody()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			if (text.startsWith("{")) {
				JsonElement json = JsonParser.parseString(text);
				if (json.isJsonObject()) body = json.getAsJsonObject();
			} else if (!text.isEmpty()) {
				for (String pair : text.split("&")) {
					int eq = pair.indexOf('=');
					String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
					body.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String cookie : header.split(";")) {
					int eq = cookie.indexOf('=');
					if (eq > 0) body.addProperty(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
					// a bare value is the session cookie's value
					else if (!cookie.trim().isEmpty() && !body.has("SESSION")) body.addProperty("SESSION", cookie.trim());
				}
			}
		}
		return body;
	}

	/** data null answers isSuccess false, messageCode E401 (no such user or session). */
	private static void answer(HttpExchange exchange, Object data) throws IOException {
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("isSuccess", data != null);
		response.put("messageCode", data != null ? "" : "E401");
		response.put("data", data != null ? data : new LinkedHashMap<>());
		byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
