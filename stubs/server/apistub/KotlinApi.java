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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the API server of the Kotlin generation (UrlConfig's base URL, this machine's port
 * 18080): the open calls under /api/open/ that the app posts its RequestBodyData to, answered
 * as {"isSuccess", "messageCode", "data": {...}} from data kept here. The app status and version
 * settings start from the system properties kotlinapi.appStatus (7000 open, 7500 closed),
 * kotlinapi.latestVersion and kotlinapi.forceUpdate (Y/N), and can be changed while it runs.
 */
public final class KotlinApi {

	private static final Gson GSON = new Gson();

	private static String appStatus;
	private static String latestVersion;
	private static String forceUpdate;
	private static final List<Map<String, Object>> regions = new ArrayList<>();
	private static final List<JsonObject> received = new ArrayList<>();

	private KotlinApi() {
	}

	/** Starts the API stand-in server (once), which carries these endpoints, with their starting data. */
	public static synchronized void start() {
		ApiServer.start();
		reset();
	}

	/** Adds the Kotlin generation's endpoints to a running server. */
	public static void register(HttpServer httpServer) {
		httpServer.createContext("/api/open/retrieveAppVersion", exchange -> answer(exchange, appVersion(read(exchange))));
		httpServer.createContext("/api/open/retrieveRegionLangList", exchange -> answer(exchange, regionList(read(exchange))));
		MenuApi.register(httpServer);
	}

	/** Back to the starting data: open, the app's own version, the regions below. */
	public static synchronized void reset() {
		appStatus = System.getProperty("kotlinapi.appStatus", "7000");
		latestVersion = System.getProperty("kotlinapi.latestVersion", "3.0.11.06");
		forceUpdate = System.getProperty("kotlinapi.forceUpdate", "N");
		received.clear();
		MenuApi.reset();
		regions.clear();
		regions.add(region("KR", "대한민국", "Korea", "Y", "KRW", "Y", "N",
				language("ko-KR", "한국어", "Korean"), language("en-KR", "영어", "English")));
		regions.add(region("JP", "일본", "Japan", "Y", "JPY", "N", "N",
				language("ja-JP", "일본어", "Japanese"), language("en-JP", "영어", "English"), language("ko-JP", "한국어", "Korean")));
		regions.add(region("VN", "베트남", "Vietnam", "Y", "VND", "N", "N",
				language("vi-VN", "베트남어", "Vietnamese"), language("en-VN", "영어", "English")));
		regions.add(region("CN", "중국", "China", "N", "CNY", "N", "N", language("zh-CN", "중국어", "Chinese")));
	}

	public static synchronized void setAppStatus(String status) {
		appStatus = status;
	}

	/** A newer version, forced or not. */
	public static synchronized void setLatestVersion(String version, boolean forced) {
		latestVersion = version;
		forceUpdate = forced ? "Y" : "N";
	}

	/** The request bodies received so far, oldest first. */
	public static synchronized List<JsonObject> received() {
		return new ArrayList<>(received);
	}

	private static synchronized Map<String, Object> appVersion(JsonObject body) {
		Map<String, Object> versions = new LinkedHashMap<>();
		versions.put("MAP_ANDROID_VERSION", latestVersion);
		versions.put("MAP_UPDATE_FORCE_AOS", forceUpdate);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("appStatus", appStatus);
		data.put("versionList", versions);
		return data;
	}

	private static synchronized Map<String, Object> regionList(JsonObject body) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("regionList", regions);
		return data;
	}

	private static Map<String, Object> region(String code, String titleKor, String titleEng, String display, String currency,
			String bkgCalTotalFare, String calSumTotalFare, Map<?, ?>... languages) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("regionCode", code);
		r.put("regionTitleKor", titleKor);
		r.put("regionTitleEng", titleEng);
		r.put("frontDispYn", display);
		r.put("baseCurrency", currency);
		r.put("bkgCalTotalFareDispYn", bkgCalTotalFare);
		r.put("calSumTotalFareDispYn", calSumTotalFare);
		r.put("languageMapList", languages);
		return r;
	}

	private static Map<String, Object> language(String code, String titleKor, String titleEng) {
		Map<String, Object> l = new LinkedHashMap<>();
		l.put("langCode", code);
		l.put("langTitleKor", titleKor);
		l.put("langTitleEng", titleEng);
		return l;
	}

	private static JsonObject read(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
			JsonObject body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
			body.addProperty("path", exchange.getRequestURI().getPath());
			synchronized (KotlinApi.class) {
				received.add(body);
			}
			return body;
		}
	}

	private static void answer(HttpExchange exchange, Map<String, Object> data) throws IOException {
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("isSuccess", true);
		response.put("messageCode", "");
		response.put("data", data);
		byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
