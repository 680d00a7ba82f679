package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server, the host named by the string resource url_main_host
 * (http://localhost:18080): a local HTTP server (JDK com.sun.net.httpserver, Gson for JSON) that
 * answers every url_* endpoint of the Java generation and the language pack addresses its
 * language list hands out, with the request fields the jobs send and the JSON fields the response
 * models read. Its data lives in a {@link Store} in memory and really changes.
 * <p>
 * Every answer carries resultCode (200 = OK) and resultMessage; a failure answers one of the
 * app's result codes (see ErrorCodeHelper): 2 for an unknown or missing session token where a
 * user is needed, 7 for a second entry to an event, 20 for an entry outside the event period, 26
 * for an unknown login id, 27 for a missing or unknown cast, comment or preset id or a missing
 * field, 31 for changing what another user wrote.
 * <p>
 * Dates go out as the app parses them: "MMM dd, yyyy hh:mm:ss aa" in English, UTC. The feed is
 * paged by toDate ("yyyy-MM-dd HH:mm:ss Z", string yyyy_mm_dd_hh_mm_ss_z): a page holds the casts
 * written before it, newest first, {@value #PAGE_SIZE} at most, and pageNum is echoed back.
 * <p>
 * Tests start it with {@link #start()} and go back to the seed data with {@link #reset()}; the
 * static methods between them are the test hooks. System property apistub.log=true prints every
 * request and answer.
 */
public final class ApiServer {

	public static final String LANGUAGE_LIST = "/api/language/list";
	/** Followed by the language code: the downloadUrl of each language pack. */
	public static final String LANGUAGE_PACK = "/api/language/pack/";
	public static final String DEVICE_REGISTER = "/api/device/register";
	public static final String DEVICE_USER_MAPPING = "/api/device/user-mapping";
	public static final String LEFT_SLIDE_MENU = "/api/menu/left-slide";
	public static final String PROFILE_DETAIL = "/api/profile/detail";
	public static final String PROFILE_EDIT = "/api/profile/edit";
	public static final String PROFILE_MYPAGE = "/api/profile/mypage";
	public static final String APP_VERSION = "/api/setting/app-version";
	public static final String NOTIFICATION_STATUS = "/api/setting/notification/status";
	public static final String NOTIFICATION_UPDATE = "/api/setting/notification/update";
	public static final String PROMOTION_LIST = "/api/home/promotion/list";
	public static final String CAST_LIST = "/api/cast/list";
	public static final String CAST_SEARCH = "/api/cast/search";
	public static final String CAST_HASHTAG_SEARCH = "/api/cast/hashtag/search";
	public static final String CAST_HASHTAG_LIST = "/api/cast/hashtag/list";
	public static final String CAST_DETAIL = "/api/cast/detail";
	public static final String CAST_EDIT = "/api/cast/edit";
	public static final String CAST_DELETE = "/api/cast/delete";
	public static final String CAST_LIKE = "/api/cast/like";
	public static final String CAST_SHARE = "/api/cast/share";
	public static final String COMMENT_LIST = "/api/cast/comment/list";
	public static final String COMMENT_ADD = "/api/cast/comment/add";
	public static final String COMMENT_DELETE = "/api/cast/comment/delete";
	public static final String PRESET_LIST = "/api/cast/preset/list";
	public static final String PRESET_ADD = "/api/cast/preset/add";
	public static final String PRESET_DELETE = "/api/cast/preset/delete";
	/** Followed by the file id and name: uploaded and seed files. */
	public static final String FILES = "/files/";

	static final int PAGE_SIZE = 10;
	static final int COMMENT_PAGE_SIZE = 10;
	static final int DEFAULT_PORT = 18080;
	private static final String STOP = "/apistub/stop";
	/** System property with a secret of this JVM, so that a copy of this class loaded by another class loader (another Robolectric sandbox) can stop the server and take the port over. */
	private static final String JVM_SECRET = "apistub.secret";

	private static final Object LOCK = new Object();
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Map<String, Handler> ROUTES = new HashMap<String, Handler>();

	private static HttpServer server;
	private static int port;
	private static Store store;
	private static final Map<String, Integer> failCodes = new HashMap<String, Integer>();
	private static final Map<String, Integer> failStatus = new HashMap<String, Integer>();
	private static final Map<String, Map<String, String>> lastParams = new HashMap<String, Map<String, String>>();
	private static final Map<String, List<Multipart.Upload>> lastUploads = new HashMap<String, List<Multipart.Upload>>();
	private static final Map<String, Integer> counts = new HashMap<String, Integer>();

	// ------------------------------------------------------------------ start, reset

	/**
	 * Starts the server on the port of system property api.port (default 18080) with the seed
	 * data; does nothing when it already runs. Its threads are daemon threads.
	 */
	public static void start() {
		synchronized (LOCK) {
			if (server != null) {
				return;
			}
			port = Integer.getInteger("api.port", DEFAULT_PORT);
			if (System.getProperty(JVM_SECRET) == null) {
				System.setProperty(JVM_SECRET, UUID.randomUUID().toString());
			}
			final HttpServer created = bind();
			created.createContext("/", ApiServer::serve);
			KotlinApi.register(created);
			SnsApi.register(created);
			created.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "apistub");
				t.setDaemon(true);
				return t;
			}));
			// the dispatcher thread takes the daemon state of the thread that starts it
			Thread starter = new Thread(created::start, "apistub-start");
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			server = created;
			store = new Store(baseUrl(), System.currentTimeMillis());
		}
	}

	/** Restores the seed data and forgets the test hooks' state; starts the server if needed. */
	public static void reset() {
		start();
		synchronized (LOCK) {
			store = new Store(baseUrl(), System.currentTimeMillis());
			failCodes.clear();
			failStatus.clear();
			lastParams.clear();
			lastUploads.clear();
			counts.clear();
		}
		SnsApi.reset();
	}

	/** The store, after starting the server if a test hook comes first. */
	private static Store data() {
		start();
		return store;
	}

	public static int port() {
		return port;
	}

	/** http://localhost:PORT */
	public static String baseUrl() {
		return "http://localhost:" + port;
	}

	/**
	 * Binds the port. When a server of this JVM (another class loader's copy of this class) holds
	 * it, that one is asked to stop; another program holding it is waited for up to 15 seconds.
	 */
	private static HttpServer bind() {
		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		long deadline = System.currentTimeMillis() + 15000;
		boolean asked = false;
		while (true) {
			try {
				return HttpServer.create(address, 0);
			} catch (BindException e) {
				if (!asked) {
					asked = true;
					askToStop();
				}
				if (System.currentTimeMillis() > deadline) {
					throw new IllegalStateException("port " + port + " is in use by another program", e);
				}
				sleep(200);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static boolean askToStop() {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + STOP + "?key=" + System.getProperty(JVM_SECRET)).openConnection();
			c.setRequestMethod("POST");
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			boolean stopped = c.getResponseCode() == 200;
			c.disconnect();
			return stopped;
		} catch (IOException e) {
			return false;
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// ------------------------------------------------------------------ test hooks

	/** What url_setting_app_version answers from now on. */
	public static void setVersion(String androidVersion, String appUrl, String message) {
		synchronized (LOCK) {
			data().version.androidVersion = androidVersion;
			data().version.appUrl = appUrl;
			data().version.message = message;
		}
	}

	/** The next request to the path (e.g. {@link #CAST_LIST}) answers this result code. */
	public static void failNext(String path, int resultCode) {
		synchronized (LOCK) {
			failCodes.put(path, resultCode);
		}
	}

	/** The next request to the path answers this HTTP status (the app sees a network error). */
	public static void failNextHttp(String path, int httpStatus) {
		synchronized (LOCK) {
			failStatus.put(path, httpStatus);
		}
	}

	/** Parameters of the last request to the path, or null when there was none. */
	public static Map<String, String> lastParams(String path) {
		synchronized (LOCK) {
			Map<String, String> params = lastParams.get(path);
			return params == null ? null : new LinkedHashMap<String, String>(params);
		}
	}

	/** Files uploaded with the last request to the path (empty when none). */
	public static List<Multipart.Upload> lastUploads(String path) {
		synchronized (LOCK) {
			List<Multipart.Upload> uploads = lastUploads.get(path);
			return uploads == null ? new ArrayList<Multipart.Upload>() : new ArrayList<Multipart.Upload>(uploads);
		}
	}

	public static int requestCount(String path) {
		synchronized (LOCK) {
			Integer count = counts.get(path);
			return count == null ? 0 : count;
		}
	}

	/*
	 * The objects below are the store's own: read them, do not change them.
	 */

	/** Every cast, newest write first. */
	public static List<Store.Cast> casts() {
		synchronized (LOCK) {
			return data().castsNewestFirst();
		}
	}

	public static Store.Cast cast(int id) {
		synchronized (LOCK) {
			return data().casts.get(id);
		}
	}

	/** Comments of a cast, oldest first. */
	public static List<Store.Comment> comments(int castId) {
		synchronized (LOCK) {
			return data().commentsOf(castId);
		}
	}

	public static List<Store.Preset> presets(String loginId) {
		synchronized (LOCK) {
			return data().presetsOf(loginId);
		}
	}

	public static Store.User user(String loginId) {
		synchronized (LOCK) {
			return data().users.get(loginId);
		}
	}

	/** Bookings of a user, in the order made. */
	public static List<Store.Booking> bookings(String loginId) {
		synchronized (LOCK) {
			return data().bookingsOf(loginId);
		}
	}

	public static Store.Device device(String deviceKey) {
		synchronized (LOCK) {
			return data().devices.get(deviceKey);
		}
	}

	/** Login id a session token is mapped to, or null. */
	public static String sessionUser(String token) {
		synchronized (LOCK) {
			return data().sessions.get(token);
		}
	}

	/** The stored file an address of this server names, or null. */
	public static Store.StoredFile file(String url) {
		synchronized (LOCK) {
			data();
			return fileAt(url.startsWith(baseUrl()) ? url.substring(baseUrl().length()) : url);
		}
	}

	/** Sets when an event cast takes entries. */
	public static void setEventPeriod(int castId, long fromMillis, long toMillis) {
		synchronized (LOCK) {
			Store.Event event = data().casts.get(castId).event;
			event.fromAt = fromMillis;
			event.toAt = toMillis;
		}
	}

	/** Announces an event's winners: a text and pictures drawn under the given file names. */
	public static void setEventResult(int castId, String text, String... imageNames) {
		synchronized (LOCK) {
			Store.Event event = data().casts.get(castId).event;
			event.resultText = text;
			data().removeFiles(event.resultFiles);
			event.resultFiles.clear();
			for (String name : imageNames) {
				event.resultFiles.add(data().addFile(name, "image/png", Png.gradient(480, 320, 0xf7c948, 0xffffff)));
			}
		}
	}

	// ------------------------------------------------------------------ HTTP

	private static void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (path.startsWith(FILES)) {
				serveFile(exchange, path);
				return;
			}
			Multipart request = Multipart.parse(exchange.getRequestURI().getRawQuery(),
					exchange.getRequestHeaders().getFirst("Content-Type"), body);
			if (path.equals(STOP)) {
				boolean ours = System.getProperty(JVM_SECRET).equals(request.params.get("key"));
				send(exchange, ours ? 200 : 403, "text/plain", new byte[0]);
				if (ours) {
					stopForTakeOver();
				}
				return;
			}
			Handler handler = path.startsWith(LANGUAGE_PACK) ? ApiServer::languagePack : ROUTES.get(path);
			if (handler == null) {
				send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object answer;
			Integer status;
			synchronized (LOCK) {
				lastParams.put(path, request.params);
				lastUploads.put(path, request.uploads);
				counts.put(path, requestCount(path) + 1);
				status = failStatus.remove(path);
				Integer code = failCodes.remove(path);
				if (status != null) {
					answer = null;
				} else if (code != null) {
					answer = error(code, "failure set by a test");
				} else {
					try {
						answer = handler.handle(new Call(path, request));
					} catch (Failure f) {
						answer = error(f.code, f.getMessage());
					}
				}
			}
			if (Boolean.getBoolean("apistub.log")) {
				System.err.println("apistub " + path + " " + request.params + " -> "
						+ (answer == null ? "HTTP " + status : GSON.toJson(answer)));
			}
			if (status != null) {
				send(exchange, status, "text/plain", new byte[0]);
			} else {
				send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** Called on the server's own thread: stops it so that another class loader's copy can bind. */
	private static void stopForTakeOver() {
		final HttpServer old;
		synchronized (LOCK) {
			old = server;
			server = null;
		}
		if (old != null) {
			Thread stopper = new Thread(() -> old.stop(0), "apistub-stop");
			stopper.setDaemon(true);
			stopper.start();
		}
	}

	private static void serveFile(HttpExchange exchange, String path) throws IOException {
		Store.StoredFile file;
		synchronized (LOCK) {
			file = fileAt(path);
		}
		if (file == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, file.contentType, "HEAD".equals(exchange.getRequestMethod()) ? null : file.data);
		}
	}

	/** The file of a path /files/ID/NAME, or null. */
	private static Store.StoredFile fileAt(String path) {
		if (!path.startsWith(FILES)) {
			return null;
		}
		String rest = path.substring(FILES.length());
		int slash = rest.indexOf('/');
		try {
			return store.files.get(Integer.parseInt(slash < 0 ? rest : rest.substring(0, slash)));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** @param body null sends the headers of a HEAD answer */
	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		if (body == null) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	// ------------------------------------------------------------------ endpoints

	private interface Handler {
		Object handle(Call call) throws Failure;
	}

	/** An answer with a result code other than 200. */
	private static final class Failure extends Exception {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: its parameters and uploads, and the store. */
	private static final class Call {
		final String path;
		final Map<String, String> params;
		final List<Multipart.Upload> uploads;
		final Store s = store;
		final long now = System.currentTimeMillis();

		Call(String path, Multipart request) {
			this.path = path;
			this.params = request.params;
			this.uploads = request.uploads;
		}

		/** The parameter, "" when it is missing. */
		String p(String name) {
			String value = params.get(name);
			return value == null ? "" : value.trim();
		}

		String required(String name) throws Failure {
			String value = p(name);
			if (value.isEmpty()) {
				throw new Failure(27, "missing " + name);
			}
			return value;
		}

		int id(String name) throws Failure {
			try {
				return Integer.parseInt(required(name));
			} catch (NumberFormatException e) {
				throw new Failure(27, "not a number: " + name);
			}
		}

		/** The user of the session token; null for no token; an unknown token fails with 2. */
		Store.User viewer() throws Failure {
			String token = p("token");
			if (token.isEmpty()) {
				return null;
			}
			String loginId = s.sessions.get(token);
			if (loginId == null || !s.users.containsKey(loginId)) {
				throw new Failure(2, "unknown session token");
			}
			return s.users.get(loginId);
		}

		/** The user of the session token, who must be logged in. */
		Store.User user() throws Failure {
			Store.User user = viewer();
			if (user == null) {
				throw new Failure(2, "no session token");
			}
			return user;
		}

		Store.Cast cast() throws Failure {
			Store.Cast cast = s.casts.get(id("id"));
			if (cast == null) {
				throw new Failure(27, "no cast " + p("id"));
			}
			return cast;
		}

		/** Language code of the request: "ko" or "en". */
		String lang() {
			return "ko".equals(p("langCd")) ? "ko" : "en";
		}
	}

	static {
		ROUTES.put(LANGUAGE_LIST, ApiServer::languageList);
		ROUTES.put(DEVICE_REGISTER, ApiServer::deviceRegister);
		ROUTES.put(DEVICE_USER_MAPPING, ApiServer::deviceUserMapping);
		ROUTES.put(LEFT_SLIDE_MENU, ApiServer::leftSlideMenu);
		ROUTES.put(PROFILE_DETAIL, ApiServer::profileDetail);
		ROUTES.put(PROFILE_EDIT, ApiServer::profileEdit);
		ROUTES.put(PROFILE_MYPAGE, ApiServer::profileMypage);
		ROUTES.put(APP_VERSION, ApiServer::appVersion);
		ROUTES.put(NOTIFICATION_STATUS, ApiServer::notificationStatus);
		ROUTES.put(NOTIFICATION_UPDATE, ApiServer::notificationUpdate);
		ROUTES.put(PROMOTION_LIST, ApiServer::promotionList);
		ROUTES.put(CAST_LIST, ApiServer::castList);
		ROUTES.put(CAST_SEARCH, ApiServer::castSearch);
		ROUTES.put(CAST_HASHTAG_SEARCH, ApiServer::castHashtagSearch);
		ROUTES.put(CAST_HASHTAG_LIST, ApiServer::castHashtagList);
		ROUTES.put(CAST_DETAIL, ApiServer::castDetail);
		ROUTES.put(CAST_EDIT, ApiServer::castEdit);
		ROUTES.put(CAST_DELETE, ApiServer::castDelete);
		ROUTES.put(CAST_LIKE, ApiServer::castLike);
		ROUTES.put(CAST_SHARE, ApiServer::castShare);
		ROUTES.put(COMMENT_LIST, ApiServer::commentList);
		ROUTES.put(COMMENT_ADD, ApiServer::commentAdd);
		ROUTES.put(COMMENT_DELETE, ApiServer::commentDelete);
		ROUTES.put(PRESET_LIST, ApiServer::presetList);
		ROUTES.put(PRESET_ADD, ApiServer::presetAdd);
		ROUTES.put(PRESET_DELETE, ApiServer::presetDelete);
	}

	/** languages: [{name, version, downloadUrl}] (LanguageListResponse). */
	private static Object languageList(Call c) {
		List<Object> languages = new ArrayList<Object>();
		for (String[] language : LanguagePacks.LANGUAGES) {
			languages.add(obj("name", language[2], "version", LanguagePacks.VERSION,
					"downloadUrl", baseUrl() + LANGUAGE_PACK + language[0]));
		}
		return ok("languages", languages);
	}

	/** language, strings, status, presetMessage, categoryList, categoryStatusList (languageResponse). */
	private static Object languagePack(Call c) throws Failure {
		String[] language = LanguagePacks.language(c.path.substring(LANGUAGE_PACK.length()));
		if (language == null) {
			throw new Failure(27, "no language pack " + c.path);
		}
		return ok("language", obj("languageCode", language[0], "countryCode", language[1], "languageString", language[2],
						"languageSymbol", language[3], "version", LanguagePacks.VERSION, "tag", language[4]),
				"strings", LanguagePacks.strings(language[0]),
				"status", LanguagePacks.status(language[0]),
				"presetMessage", LanguagePacks.presetMessages(language[0]),
				"categoryList", new ArrayList<Object>(),
				"categoryStatusList", new LinkedHashMap<String, Object>());
	}

	/** deviceKey, platform, pushToken, appVer, modelNm. */
	private static Object deviceRegister(Call c) throws Failure {
		Store.Device device = c.s.device(c.required("deviceKey"));
		device.platform = c.p("platform");
		device.pushToken = c.p("pushToken");
		device.appVer = c.p("appVer");
		device.modelNm = c.p("modelNm");
		return ok();
	}

	/** deviceKey, token, loginId, langCd: maps the token to the user; user, hasBooking. */
	private static Object deviceUserMapping(Call c) throws Failure {
		String token = c.required("token");
		Store.User user = c.s.users.get(c.required("loginId"));
		if (user == null) {
			throw new Failure(26, "unknown login id " + c.p("loginId"));
		}
		c.s.sessions.put(token, user.loginId);
		if (!c.p("deviceKey").isEmpty()) {
			c.s.device(c.p("deviceKey")).loginId = user.loginId;
		}
		return ok("user", profile(user), "hasBooking", !c.s.bookingsOf(user.loginId).isEmpty());
	}

	/** menuList: [{menuSeq, menuUrl}]. */
	private static Object leftSlideMenu(Call c) {
		List<Object> rows = new ArrayList<Object>();
		for (Map.Entry<String, String> row : c.s.menu.entrySet()) {
			rows.add(obj("menuSeq", row.getKey(), "menuUrl", row.getValue()));
		}
		return ok("menuList", rows);
	}

	/** deviceKey, token, langCd; user, hasBooking (ProfileDetailResponse). */
	private static Object profileDetail(Call c) throws Failure {
		Store.User user = c.user();
		return ok("user", profile(user), "hasBooking", !c.s.bookingsOf(user.loginId).isEmpty());
	}

	/** multipart: deviceKey, token, nickname and an optional part "photo". */
	private static Object profileEdit(Call c) throws Failure {
		Store.User user = c.user();
		user.nickname = c.required("nickname");
		for (Multipart.Upload upload : c.uploads) {
			if ("photo".equals(upload.field)) {
				Store.StoredFile old = fileAt(user.thumb.startsWith(baseUrl()) ? user.thumb.substring(baseUrl().length()) : "");
				if (old != null) {
					c.s.files.remove(old.id);
				}
				user.thumb = c.s.addFile(upload.fileName, upload.contentType, upload.data).url;
			}
		}
		return ok();
	}

	/**
	 * deviceKey, token, langCd; bookingList (left out when the user has none; dDay counts calendar
	 * days, UTC, from today to the first flight), lowFare, availCouponCount, unreadCommentCount
	 * (MyPageResponse).
	 */
	private static Object profileMypage(Call c) throws Failure {
		Store.User user = c.user();
		int unread = 0;
		for (Store.Cast cast : c.s.casts.values()) {
			if (cast.loginId.equals(user.loginId)) {
				unread += c.s.unreadComments(cast);
			}
		}
		int name = "ko".equals(c.lang()) ? 0 : 1;
		Map<String, Object> lowFare = obj("departureCd", "GMP", "arrivalCd", "CJU",
				"departureName", Store.AIRPORTS.get("GMP")[name], "arrivalName", Store.AIRPORTS.get("CJU")[name],
				"regDateTime", date(c.now - Store.DAY), "dispAmt", "19000", "travTypeCode", "OW",
				"bannerImage", c.s.lowFareBanner, "departureDate", date(c.now + 14 * Store.DAY));
		Map<String, Object> answer = ok("lowFare", lowFare, "availCouponCount", String.valueOf(user.coupons),
				"unreadCommentCount", String.valueOf(unread));
		List<Object> bookings = new ArrayList<Object>();
		for (Store.Booking booking : c.s.bookingsOf(user.loginId)) {
			List<Object> legs = new ArrayList<Object>();
			for (Store.Leg leg : booking.legs) {
				legs.add(obj("departureName", Store.AIRPORTS.get(leg.departureCd)[name], "departureCd", leg.departureCd,
						"arrivalName", Store.AIRPORTS.get(leg.arrivalCd)[name], "arrivalCd", leg.arrivalCd,
						"departureDateTime", date(leg.departureAt), "arrivalDateTime", date(leg.arrivalAt),
						"domestic", leg.domestic));
			}
			long departure = booking.legs.get(0).departureAt;
			int dDay = (int) ((departure - departure % Store.DAY - (c.now - c.now % Store.DAY)) / Store.DAY);
			bookings.add(obj("pnrNumber", booking.pnrNumber, "reservationDateTime", date(booking.reservedAt),
					"departureDateTime", date(departure), "numberOfSeat", booking.seats, "dDay", dDay,
					"isScheduleChanged", booking.scheduleChanged, "pnrSummaryList", legs));
		}
		if (!bookings.isEmpty()) {
			answer.put("bookingList", bookings);
		}
		return answer;
	}

	/** platform, langCd; androidVersion, appUrl, message (VersionCheckResponse). */
	private static Object appVersion(Call c) {
		return ok("androidVersion", c.s.version.androidVersion, "appUrl", c.s.version.appUrl, "message", c.s.version.message);
	}

	/** deviceKey; status "Y" or "N" (NotificationResponse). */
	private static Object notificationStatus(Call c) throws Failure {
		return ok("status", c.s.device(c.required("deviceKey")).notification);
	}

	/** deviceKey, receive "Y" or "N". */
	private static Object notificationUpdate(Call c) throws Failure {
		String receive = c.required("receive");
		if (!receive.equals("Y") && !receive.equals("N")) {
			throw new Failure(27, "receive must be Y or N");
		}
		c.s.device(c.required("deviceKey")).notification = receive;
		return ok();
	}

	/** langCd; promotions (PromotionListResponse). */
	private static Object promotionList(Call c) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Promotion p : c.s.promotions) {
			if (p.langCd.equals(c.lang())) {
				list.add(obj("bannerImage", p.bannerImage, "displayText1", p.displayText1, "displayText2", p.displayText2,
						"displayText3", p.displayText3, "textAttrCd1", p.textAttrCd1, "textAttrCd2", p.textAttrCd2,
						"textAttrCd3", p.textAttrCd3, "textColorCd1", p.textColorCd1, "textColorCd2", p.textColorCd2,
						"textColorCd3", p.textColorCd3, "backColorCd", p.backColorCd, "linkUrl", p.linkUrl));
			}
		}
		return ok("promotions", list);
	}

	/** deviceKey, token, id (board), pageNum, langCd, toDate; a CastListResponse page. */
	private static Object castList(Call c) throws Failure {
		return page(c, c.s.castsNewestFirst());
	}

	/** As cast list, plus keyword: casts whose text contains it or whose writer's nickname is it. */
	private static Object castSearch(Call c) throws Failure {
		String keyword = c.p("keyword").toLowerCase(Locale.ROOT);
		List<Store.Cast> found = new ArrayList<Store.Cast>();
		for (Store.Cast cast : c.s.castsNewestFirst()) {
			Store.User writer = c.s.users.get(cast.loginId);
			if (cast.message.toLowerCase(Locale.ROOT).contains(keyword)
					|| (writer != null && !writer.nickname.isEmpty() && writer.nickname.equalsIgnoreCase(keyword))) {
				found.add(cast);
			}
		}
		return page(c, found);
	}

	/** As cast list, plus keyword "#tag" (or "tag"): casts with that hashtag. */
	private static Object castHashtagSearch(Call c) throws Failure {
		String tag = c.p("keyword").replaceFirst("^#", "");
		List<Store.Cast> found = new ArrayList<Store.Cast>();
		for (Store.Cast cast : c.s.castsNewestFirst()) {
			for (String t : cast.hashtags) {
				if (Store.sameTag(t, tag)) {
					found.add(cast);
					break;
				}
			}
		}
		return page(c, found);
	}

	/**
	 * The casts written before toDate, {@value #PAGE_SIZE} at most: pageNum, hasMore, items,
	 * topItems, noticeList, groupId, groupTitle.
	 */
	private static Object page(Call c, List<Store.Cast> newestFirst) throws Failure {
		Store.User viewer = c.viewer();
		long before = parseToDate(c.p("toDate"));
		List<Object> items = new ArrayList<Object>();
		boolean hasMore = false;
		for (Store.Cast cast : newestFirst) {
			if (cast.updatedAt / 1000 >= before / 1000) {
				continue;
			}
			if (items.size() == PAGE_SIZE) {
				hasMore = true;
				break;
			}
			items.add(topic(c, cast, viewer, true));
		}
		int pageNum;
		try {
			pageNum = c.p("pageNum").isEmpty() ? 1 : Integer.parseInt(c.p("pageNum"));
		} catch (NumberFormatException e) {
			throw new Failure(27, "not a number: pageNum");
		}
		return ok("pageNum", pageNum, "hasMore", hasMore, "groupId", 1, "groupTitle", GROUP_TITLE,
				"defaultFolderName", "", "items", items, "topItems", new ArrayList<Object>(), "noticeList", new ArrayList<Object>());
	}

	/** deviceKey, token, hashtag (what follows '#' so far); hashtagList: [{hashtag: "#tag"}], most used first. */
	private static Object castHashtagList(Call c) {
		String prefix = c.p("hashtag").replaceFirst("^#", "").toLowerCase(Locale.ROOT);
		Map<String, Integer> uses = new LinkedHashMap<String, Integer>();
		for (Store.Cast cast : c.s.castsNewestFirst()) {
			for (String tag : cast.hashtags) {
				if (tag.toLowerCase(Locale.ROOT).startsWith(prefix)) {
					uses.merge(tag, 1, Integer::sum);
				}
			}
		}
		List<Map.Entry<String, Integer>> ranked = new ArrayList<Map.Entry<String, Integer>>(uses.entrySet());
		Collections.sort(ranked, (a, b) -> b.getValue() - a.getValue());
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, Integer> tag : ranked) {
			list.add(obj("hashtag", "#" + tag.getKey()));
		}
		return ok("hashtagList", list);
	}

	/** deviceKey, token, id, langCd; groupId, groupTitle, defaultFolderName, item (TopicDetailResponse). */
	private static Object castDetail(Call c) throws Failure {
		Store.User viewer = c.viewer();
		Store.Cast cast = c.cast();
		cast.views++;
		return ok("groupId", "1", "groupTitle", GROUP_TITLE, "defaultFolderName", "", "item", topic(c, cast, viewer, false));
	}

	/**
	 * multipart: deviceKey, token, id ("0" writes a new cast), fslinks, message, linkUrl,
	 * linkImage, linkTitle, linkOrigin, location and the parts "files", which replace the cast's
	 * files (the app uploads kept pictures again).
	 */
	private static Object castEdit(Call c) throws Failure {
		Store.User user = c.user();
		String message = c.required("message");
		int id = c.p("id").isEmpty() ? 0 : c.id("id");
		Store.Cast cast;
		if (id == 0) {
			cast = c.s.addCast(user.loginId, message, c.now);
			cast.langCd = message.matches("(?s).*[가-힣].*") ? "ko" : "en";
		} else {
			cast = c.cast();
			mustOwn(user, cast.loginId);
			c.s.setMessage(cast, message);
			cast.updatedAt = c.s.stamp(c.now);
			c.s.removeFiles(cast.files);
			cast.files.clear();
		}
		cast.linkUrl = c.p("linkUrl");
		cast.linkImage = c.p("linkImage");
		cast.linkTitle = c.p("linkTitle");
		cast.linkOrigin = c.p("linkOrigin");
		cast.location = c.p("location");
		cast.files.addAll(storeUploads(c));
		return ok();
	}

	/** deviceKey, token, id. */
	private static Object castDelete(Call c) throws Failure {
		Store.User user = c.user();
		Store.Cast cast = c.cast();
		mustOwn(user, cast.loginId);
		c.s.removeCast(cast);
		return ok();
	}

	/** deviceKey, token, id, likeYN "Y" (like) or "N" (unlike), langCd; castLikeVo: {likeYN} (LikeResponse). */
	private static Object castLike(Call c) throws Failure {
		Store.User user = c.user();
		Store.Cast cast = c.cast();
		String like = c.required("likeYN");
		if (like.equals("Y")) {
			cast.likes.add(user.loginId);
		} else if (like.equals("N")) {
			cast.likes.remove(user.loginId);
		} else {
			throw new Failure(27, "likeYN must be Y or N");
		}
		return ok("castLikeVo", obj("likeYN", cast.likes.contains(user.loginId) ? "Y" : "N"));
	}

	/** deviceKey, token, id, snsCode, langCd: counts a share. */
	private static Object castShare(Call c) throws Failure {
		c.viewer();
		Store.Cast cast = c.cast();
		cast.shares.merge(c.required("snsCode"), 1, Integer::sum);
		return ok();
	}

	/**
	 * deviceKey, token, id, langCd and lid for older comments: commentList (oldest first, the
	 * newest {@value #COMMENT_PAGE_SIZE} or those before lid), hasMore (TopicCommentResponse).
	 */
	private static Object commentList(Call c) throws Failure {
		Store.User viewer = c.viewer();
		Store.Cast cast = c.cast();
		List<Store.Comment> all = c.s.commentsOf(cast.id);
		List<Store.Comment> candidates = new ArrayList<Store.Comment>();
		int lid = c.p("lid").isEmpty() ? Integer.MAX_VALUE : c.id("lid");
		for (Store.Comment comment : all) {
			if (comment.id < lid) {
				candidates.add(comment);
			}
		}
		int from = Math.max(0, candidates.size() - COMMENT_PAGE_SIZE);
		List<Object> list = new ArrayList<Object>();
		for (Store.Comment comment : candidates.subList(from, candidates.size())) {
			list.add(comment(c, comment));
		}
		if (viewer != null && viewer.loginId.equals(cast.loginId) && lid == Integer.MAX_VALUE && !all.isEmpty()) {
			cast.readCommentId = Math.max(cast.readCommentId, all.get(all.size() - 1).id);
		}
		return ok("commentList", list, "hasMore", from > 0);
	}

	/**
	 * multipart: deviceKey, token, id, message, langCd, linkUrl, linkImage, linkTitle, linkOrigin,
	 * location and the parts "files". On an event cast the comment is also an entry: only while the
	 * event is open (else 20) and, except for "comment" events, once per user (else 7).
	 */
	private static Object commentAdd(Call c) throws Failure {
		Store.User user = c.user();
		Store.Cast cast = c.cast();
		String message = c.p("message");
		if (message.isEmpty() && c.uploads.isEmpty() && c.p("location").isEmpty() && c.p("linkUrl").isEmpty()) {
			throw new Failure(27, "empty comment");
		}
		Store.Event event = cast.event;
		if (event != null) {
			if (c.now <= event.fromAt || c.now >= event.toAt) {
				throw new Failure(20, "the event takes no entries now");
			}
			if (!event.type.equals("comment")) {
				for (Store.Entry entry : event.entries) {
					if (entry.loginId.equals(user.loginId)) {
						throw new Failure(7, "already entered");
					}
				}
			}
		}
		Store.Comment comment = c.s.addComment(cast, user.loginId, message, c.now);
		comment.linkUrl = c.p("linkUrl");
		comment.linkImage = c.p("linkImage");
		comment.linkTitle = c.p("linkTitle");
		comment.linkOrigin = c.p("linkOrigin");
		comment.location = c.p("location");
		comment.files.addAll(storeUploads(c));
		if (event != null) {
			Store.Entry entry = new Store.Entry();
			entry.loginId = user.loginId;
			entry.message = message;
			entry.commentId = comment.id;
			entry.at = c.now;
			event.entries.add(entry);
		}
		return ok();
	}

	/** deviceKey, token, id (the comment's). */
	private static Object commentDelete(Call c) throws Failure {
		Store.User user = c.user();
		Store.Comment comment = c.s.comments.get(c.id("id"));
		if (comment == null) {
			throw new Failure(27, "no comment " + c.p("id"));
		}
		mustOwn(user, comment.loginId);
		c.s.removeComment(comment);
		return ok();
	}

	/** deviceKey, token; messageUser: [{id, message}] (CasePresetResponse); none without a token. */
	private static Object presetList(Call c) throws Failure {
		Store.User viewer = c.viewer();
		return ok("messageUser", presets(c, viewer == null ? null : viewer.loginId));
	}

	/** deviceKey, token, message; answers the user's presets. */
	private static Object presetAdd(Call c) throws Failure {
		Store.User user = c.user();
		c.s.addPreset(user.loginId, c.required("message"));
		return ok("messageUser", presets(c, user.loginId));
	}

	/** deviceKey, token, langCd, id. */
	private static Object presetDelete(Call c) throws Failure {
		Store.User user = c.user();
		Store.Preset preset = c.s.presets.get(c.id("id"));
		if (preset == null) {
			throw new Failure(27, "no preset " + c.p("id"));
		}
		mustOwn(user, preset.loginId);
		c.s.presets.remove(preset.id);
		return ok();
	}

	// ------------------------------------------------------------------ JSON views

	private static final String GROUP_TITLE = "Example Jet Cast";

	private static void mustOwn(Store.User user, String writer) throws Failure {
		if (!user.loginId.equals(writer)) {
			throw new Failure(31, "written by another user");
		}
	}

	private static List<Store.StoredFile> storeUploads(Call c) {
		List<Store.StoredFile> stored = new ArrayList<Store.StoredFile>();
		for (Multipart.Upload upload : c.uploads) {
			stored.add(c.s.addFile(upload.fileName, upload.contentType, upload.data));
		}
		return stored;
	}

	private static List<Object> presets(Call c, String loginId) {
		List<Object> list = new ArrayList<Object>();
		if (loginId != null) {
			for (Store.Preset preset : c.s.presetsOf(loginId)) {
				list.add(obj("id", String.valueOf(preset.id), "message", preset.message));
			}
		}
		return list;
	}

	/** A Topic as the app's model reads it; comments holds the newest comment for the feed. */
	private static Map<String, Object> topic(Call c, Store.Cast cast, Store.User viewer, boolean withNewestComment) {
		List<Store.Comment> comments = c.s.commentsOf(cast.id);
		Store.Comment newest = comments.isEmpty() ? null : comments.get(comments.size() - 1);
		boolean writer = viewer != null && viewer.loginId.equals(cast.loginId);
		List<Object> shown = new ArrayList<Object>();
		if (withNewestComment && newest != null) {
			shown.add(comment(c, newest));
		}
		Map<String, Object> topic = obj("id", cast.id, "message", cast.message,
				"creator", creator(c.s.users.get(cast.loginId)),
				"createdDate", date(cast.createdAt), "updatedDate", date(cast.updatedAt),
				"lastCommentDate", newest == null ? "" : date(newest.createdAt),
				"commentCount", comments.size(), "unreadCommentCount", writer ? c.s.unreadComments(cast) : 0,
				"likeCount", cast.likes.size(),
				"likeYN", viewer != null && cast.likes.contains(viewer.loginId) ? "Y" : "N",
				"viewCnt", String.valueOf(cast.views), "publicView", "Y",
				"group", obj("id", 1, "title", GROUP_TITLE),
				"langCd", cast.langCd, "comments", shown, "fileAttachments", attachments(cast.files),
				"location", cast.location, "linkUrl", cast.linkUrl, "linkImage", cast.linkImage,
				"linkTitle", cast.linkTitle, "linkOrigin", cast.linkOrigin);
		if (cast.event != null) {
			topic.put("event", event(c, cast.event));
		}
		return topic;
	}

	/** type, status, fromDate, toDate, message, fileAttachments, examples, eventResult. */
	private static Map<String, Object> event(Call c, Store.Event event) {
		List<Object> examples = new ArrayList<Object>();
		for (String example : event.examples) {
			examples.add(obj("example", example));
		}
		String status = c.now <= event.fromAt ? "ready" : c.now < event.toAt ? "progress" : "end";
		Map<String, Object> view = obj("type", event.type, "status", status, "fromDate", date(event.fromAt),
				"toDate", date(event.toAt), "message", event.message, "fileAttachments", attachments(event.files),
				"examples", examples);
		if (event.resultText != null) {
			view.put("eventResult", obj("text", event.resultText, "fileAttachments", attachments(event.resultFiles)));
		}
		return view;
	}

	private static Map<String, Object> comment(Call c, Store.Comment comment) {
		return obj("id", comment.id, "message", comment.message, "creator", creator(c.s.users.get(comment.loginId)),
				"createdDate", date(comment.createdAt), "fileAttachments", attachments(comment.files),
				"location", comment.location, "linkUrl", comment.linkUrl, "linkImage", comment.linkImage,
				"linkTitle", comment.linkTitle, "linkOrigin", comment.linkOrigin);
	}

	/** Creator: loginId, nickname, thumb and the name parts. */
	private static Map<String, Object> creator(Store.User user) {
		return profile(user);
	}

	/** Profile (and Creator): loginId, nickname, korFirstName, korLastName, engFirstName, engLastName, thumb. */
	private static Map<String, Object> profile(Store.User user) {
		return obj("loginId", user.loginId, "nickname", user.nickname, "korFirstName", user.korFirstName,
				"korLastName", user.korLastName, "engFirstName", user.engFirstName, "engLastName", user.engLastName,
				"thumb", user.thumb);
	}

	/**
	 * Attachments: id, contentId (the file's address), thumbId, size. No name: the app takes an
	 * attachment without one as the server's and names it after its address's last segment.
	 */
	private static List<Object> attachments(List<Store.StoredFile> files) {
		List<Object> list = new ArrayList<Object>();
		for (Store.StoredFile file : files) {
			list.add(obj("id", String.valueOf(file.id), "contentId", file.url, "thumbId", file.url,
					"size", file.data.length));
		}
		return list;
	}

	/** "MMM dd, yyyy hh:mm:ss aa", English, UTC: what the app's date parsing expects. */
	static String date(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(millis);
	}

	/** toDate "yyyy-MM-dd HH:mm:ss Z"; no bound when it is missing or unreadable. */
	static long parseToDate(String text) {
		if (text.isEmpty()) {
			return Long.MAX_VALUE;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH).parse(text).getTime();
		} catch (ParseException e) {
			return Long.MAX_VALUE;
		}
	}

	private static Map<String, Object> ok(Object... pairs) {
		Map<String, Object> answer = obj("resultCode", 200, "resultMessage", "OK");
		answer.putAll(obj(pairs));
		return answer;
	}

	private static Map<String, Object> error(int code, String message) {
		return obj("resultCode", code, "resultMessage", message);
	}

	private static Map<String, Object> obj(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private ApiServer() {
	}
}
