/*
 * start brings up ApiServer and then calls reset, which reloads the version settings and the fixed
 * data here and also resets MenuApi, BookingApi and SessionApi. register wires this class's
 * endpoints and then those three classes' endpoints onto the same server. Every JSON or form body
 * is parsed, tagged with its path and appended to received under the class lock, so received() can
 * return copies of them in the order they came. answer always wraps the data with isSuccess true
 * and sends HTTP 200.
 */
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
	private static final List<Map<String, Object>> airports = new ArrayList<>();
	private static final List<String> bookmarks = new ArrayList<>();
	private static final List<Map<String, Object>> notices = new ArrayList<>();
	private static final List<Map<String, Object>> mainCopies = new ArrayList<>();
	private static final List<Map<String, Object>> allianceBanners = new ArrayList<>();
	private static final Map<String, List<Map<String, Object>>> advertisements = new LinkedHashMap<>();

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
		httpServer.createContext("/api/open/retrieveAirportList", exchange -> answer(exchange, airportList(read(exchange))));
		httpServer.createContext("/api/open/deleteBookmarkAirport", exchange -> answer(exchange, deleteBookmark(read(exchange))));
		httpServer.createContext("/images/banner/", KotlinApi::bannerImage);
		httpServer.createContext("/api/open/retrieveNoticeList", exchange -> answer(exchange, noticeList(read(exchange))));
		httpServer.createContext("/api/open/retrieveBannerList", exchange -> answer(exchange, bannerList(read(exchange))));
		httpServer.createContext("/api/open/retrieveAdvertiseList", exchange -> answer(exchange, advertiseList(read(exchange))));
		httpServer.createContext("/api/open/retrieveFareCalendar", exchange -> answer(exchange, fareCalendar(readForm(exchange))));
		MenuApi.register(httpServer);
		BookingApi.register(httpServer);
		SessionApi.register(httpServer);
	}

	/** Back to the starting data: open, the app's own version, the regions below. */
	public static synchronized void reset() {
		appStatus = System.getProperty("kotlinapi.appStatus", "7000");
		latestVersion = System.getProperty("kotlinapi.latestVersion", "3.0.11.06");
		forceUpdate = System.getProperty("kotlinapi.forceUpdate", "N");
		received.clear();
		MenuApi.reset();
		BookingApi.reset();
		SessionApi.reset();
		regions.clear();
		regions.add(region("KR", "대한민국", "Korea", "Y", "KRW", "Y", "N",
				language("ko-KR", "한국어", "Korean"), language("en-KR", "영어", "English")));
		regions.add(region("JP", "일본", "Japan", "Y", "JPY", "N", "N",
				language("ja-JP", "일본어", "Japanese"), language("en-JP", "영어", "English"), language("ko-JP", "한국어", "Korean")));
		regions.add(region("VN", "베트남", "Vietnam", "Y", "VND", "N", "N",
				language("vi-VN", "베트남어", "Vietnamese"), language("en-VN", "영어", "English")));
		regions.add(region("CN", "중국", "China", "N", "CNY", "N", "N", language("zh-CN", "중국어", "Chinese")));
		airports.clear();
		airports.add(airport("GMP", "Seoul/Gimpo", "D", "Korea", "CJU", "KIX"));
		airports.add(airport("ICN", "Seoul/Incheon", "I", "Korea", "NRT", "KIX", "DAD", "CJU"));
		airports.add(airport("CJU", "Jeju", "D", "Korea", "GMP", "ICN"));
		airports.add(airport("NRT", "Tokyo/Narita", "I", "Japan", "ICN"));
		airports.add(airport("KIX", "Osaka/Kansai", "I", "Japan", "ICN", "GMP"));
		airports.add(airport("DAD", "Da Nang", "I", "Vietnam", "ICN"));
		bookmarks.clear();
		bookmarks.add("ICN");
		bookmarks.add("KIX");
		notices.clear();
		notices.add(notice("15", "Changes to checked baggage on Japan routes", "/app/notice/detail?noticeSeq=15", "2026.12.10", "Y"));
		notices.add(notice("14", "Year-end customer centre hours", "/app/notice/detail?noticeSeq=14", "2026.12.01", "N"));
		notices.add(notice("12", "Online check-in opens 48 hours before departure", "/app/notice/detail?noticeSeq=12", "2026.11.20", "N"));
		mainCopies.clear();
		mainCopies.add(banner("copyImageUrl", "/images/banner/winter.png", "copyTextMain", "Winter sale<br>to Japan",
				"copyTextSub", "From 59,000 KRW", "linkUrl", "/app/promotion/winter"));
		mainCopies.add(banner("copyImageUrl", "/images/banner/danang.png", "copyTextMain", "New route<br/>Incheon - Da Nang",
				"copyTextSub", "Daily from January", "linkUrl", "/app/promotion/danang"));
		allianceBanners.clear();
		allianceBanners.add(banner("bannerImageUrl", "/images/banner/hotel.png", "bannerTitle", "Hotels",
				"bannerContents", "Up to 10% off with your booking", "linkUrl", "/app/alliance/hotel"));
		allianceBanners.add(banner("bannerImageUrl", "/images/banner/car.png", "bannerTitle", "Rental cars",
				"bannerContents", "Pick up at the airport", "linkUrl", "/app/alliance/car"));
		advertisements.clear();
		advertisements.put("MA_MAIN", new ArrayList<>(List.of(banner("adBannerImageFileUrl", "/images/banner/card.png",
				"adTitle", "Travel card", "adSeq", "301", "linkUrl", "/app/ad/card"))));
		advertisements.put("MA_RES_LIST", new ArrayList<>(List.of(banner("adBannerImageFileUrl", "/images/banner/insurance.png",
				"adTitle", "Travel insurance", "adSeq", "302", "linkUrl", "/app/ad/insurance"))));
		advertisements.put("MA_MENU_BAR", new ArrayList<>(List.of(banner("adBannerImageFileUrl", "/images/banner/lounge.png",
				"adTitle", "Airport lounge", "adSeq", "303", "linkUrl", "/app/ad/lounge"))));
	}

	/** Posts a notice at the top of the notice list (higher sequence numbers are newer). */
	public static synchronized void addNotice(String seq, String title) {
		notices.add(0, notice(seq, title, "/app/notice/detail?noticeSeq=" + seq, "2026.12.16", "N"));
	}

	/** The user's favourite airports now, in order. */
	public static synchronized List<String> bookmarks() {
		return new ArrayList<>(bookmarks);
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
		versions.put("MAP_SPLASH_VERSION", "2026.12.01");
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

	private static synchronized Map<String, Object> noticeList(JsonObject body) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("appMainNoticeList", new ArrayList<>(notices));
		return data;
	}

	/** The groups of bannerTypeList: MAIN (main copies), ALLIANCE, ADVERTISE (main advertisements). */
	private static synchronized Map<String, Object> bannerList(JsonObject body) {
		List<String> types = new ArrayList<>();
		if (body.has("bannerTypeList")) {
			body.getAsJsonArray("bannerTypeList").forEach(t -> types.add(t.getAsString()));
		}
		Map<String, Object> data = new LinkedHashMap<>();
		if (types.contains("MAIN")) {
			data.put("mainTextList", dated(mainCopies));
		}
		if (types.contains("ALLIANCE")) {
			data.put("allianceBannerList", dated(allianceBanners));
		}
		if (types.contains("ADVERTISE")) {
			data.put("advertiseList", dated(advertisements.get("MA_MAIN")));
		}
		return data;
	}

	private static synchronized Map<String, Object> advertiseList(JsonObject body) {
		String position = body.has("adPosition") ? body.get("adPosition").getAsString() : "MA_MAIN";
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("advertiseList", dated(advertisements.getOrDefault(position, new ArrayList<>())));
		return data;
	}

	/** The banners with their display period (this month) and their images on this server. */
	private static List<Map<String, Object>> dated(List<Map<String, Object>> banners) {
		java.time.YearMonth month = java.time.YearMonth.now();
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> b : banners) {
			Map<String, Object> copy = new LinkedHashMap<>(b);
			for (String key : new String[] {"copyImageUrl", "bannerImageUrl", "adBannerImageFileUrl"}) {
				if (copy.containsKey(key)) {
					copy.put(key, "http://localhost:" + ApiServer.port() + copy.get(key));
				}
			}
			copy.put("postStartDtime", month.atDay(1).toString());
			copy.put("postEndDtime", month.atEndOfMonth().toString());
			out.add(copy);
		}
		return out;
	}

	/** A banner image: a gradient whose colours come from its name. */
	private static void bannerImage(HttpExchange exchange) throws IOException {
		int hash = exchange.getRequestURI().getPath().hashCode();
		byte[] png = Png.gradient(360, 180, hash & 0xFFFFFF, (hash >>> 8) & 0xFFFFFF);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(png);
		}
	}

	private static Map<String, Object> banner(String... keyValues) {
		Map<String, Object> b = new LinkedHashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			b.put(keyValues[i], keyValues[i + 1]);
		}
		return b;
	}

	private static Map<String, Object> notice(String seq, String title, String url, String date, String important) {
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("noticeSeq", seq);
		n.put("noticeTitle", title);
		n.put("linkUrl", url);
		n.put("regDate", date);
		n.put("importantYn", important);
		return n;
	}

	private static synchronized Map<String, Object> airportList(JsonObject body) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("airportList", airports);
		data.put("bookmarkList", new ArrayList<>(bookmarks));
		return data;
	}

	private static synchronized Map<String, Object> deleteBookmark(JsonObject body) {
		String code = body.has("airportCode") ? body.get("airportCode").getAsString() : "";
		bookmarks.remove(code);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("bookmarkList", new ArrayList<>(bookmarks));
		return data;
	}

	/**
	 * The lowest fare of each day of the form's month (yyyyMM) from depAirport to arrAirport (and
	 * back, for tripType RT, the same table): the route's base fare, more at weekends, event fares
	 * on some days, every tenth day sold out, past days and routes not flown without flight.
	 */
	private static synchronized Map<String, Object> fareCalendar(Map<String, String> form) {
		String dep = form.getOrDefault("depAirport", "");
		String arr = form.getOrDefault("arrAirport", "");
		String month = form.getOrDefault("month", "");
		Map<String, Object> from = null;
		for (Map<String, Object> a : airports) {
			if (dep.equals(a.get("airportCode"))) {
				from = a;
			}
		}
		boolean flown = from != null && java.util.Arrays.asList((String[]) from.get("routeList")).contains(arr);
		List<Map<String, Object>> fares = new ArrayList<>();
		if (month.matches("\\d{6}")) {
			java.time.YearMonth ym = java.time.YearMonth.of(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)));
			long base = 40000 + Math.abs((dep + arr).hashCode() % 8) * 10000L;
			for (int d = 1; d <= ym.lengthOfMonth(); d++) {
				java.time.LocalDate day = ym.atDay(d);
				Map<String, Object> fare = new LinkedHashMap<>();
				fare.put("date", day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
				fare.put("currency", "KRW");
				if (!flown || day.isBefore(java.time.LocalDate.now())) {
					fare.put("fare", 0);
					fare.put("fareType", "NONE");
				} else if (d % 10 == 0) {
					fare.put("fare", 0);
					fare.put("fareType", "SOLDOUT");
				} else {
					boolean weekend = day.getDayOfWeek().getValue() >= 6;
					boolean event = d % 7 == 3;
					long amount = weekend ? base * 6 / 5 : base;
					fare.put("fare", event ? amount * 7 / 10 : amount);
					fare.put("fareType", event ? "EVENT" : weekend ? "NORMAL" : "SMART");
				}
				fares.add(fare);
			}
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("fareList", fares);
		return data;
	}

	/** A form body (a=1&b=2), recorded like the JSON bodies with its path. */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new LinkedHashMap<>();
			JsonObject body = new JsonObject();
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					String key = java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
					String value = java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
					form.put(key, value);
					body.addProperty(key, value);
				}
			}
			body.addProperty("path", exchange.getRequestURI().getPath());
			synchronized (KotlinApi.class) {
				received.add(body);
			}
			return form;
		}
	}

	private static Map<String, Object> airport(String code, String name, String domInt, String region, String... routes) {
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("airportCode", code);
		a.put("airportName", name);
		a.put("domIntDiv", domInt);
		a.put("regionName", region);
		a.put("routeList", routes);
		return a;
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

	/** The JSON body of a request, recorded with its path for received(). */
	static JsonObject read(HttpExchange exchange) throws IOException {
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
