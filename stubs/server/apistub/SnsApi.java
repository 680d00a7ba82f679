/*
 * Three HTTP contexts stand in for the Naver, Twitter and Kakao endpoints. Each handler parses the
 * body with Multipart, counts the path and then works under LOCK, so the shared maps, the post
 * list and the issued counter change one request at a time. Access tokens come only from issue(),
 * and every post endpoint checks that the token's recorded network matches its own before it adds
 * a Post. Twitter needs calls in order: request_token stores a request token and its callback,
 * authorize adds a verifier and redirects, access_token takes the matching verifier and drops the
 * request token, and only then do status updates pass. reset() clears all of this state except the
 * issued counter, so token numbers keep rising across resets.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the social networks' APIs that the share menu posts to, on this machine's stand-in
 * server (the app's settings naver_openapi_url, naver_login_url, twitter_api_url and kakao_api_url
 * point here):
 * <ul>
 * <li>/naver: the login's token endpoint (oauth2.0/token) and the blog write API
 * (blog/writePost.json, multipart with "Authorization: Bearer TOKEN");</li>
 * <li>/twitter: OAuth 1.0a (oauth/request_token, oauth/authorize, which signs the user in and
 * redirects to the app's callback with a verifier, oauth/access_token) and 1.1/statuses/update.json and
 * update_with_media.json;</li>
 * <li>/kakao: the login's token endpoint (oauth/token), v1/user/me and the KakaoStory note and
 * photo posts.</li>
 * </ul>
 * Tokens are the ones issued here; a post with another token is refused as the network refuses
 * it. Every accepted post is kept (see {@link #posts(String)}). Signatures are not checked.
 */
public final class SnsApi {

	public static final String NAVER = "naver";
	public static final String TWITTER = "twitter";
	public static final String KAKAO_STORY = "kakaostory";

	/** One post a network accepted. */
	public static final class Post {
		public final String network;
		public final String title;
		public final String text;
		/** Files sent with the post (blog images, tweet media, story photos). */
		public final List<Multipart.Upload> images;
		public final String token;

		Post(String network, String title, String text, List<Multipart.Upload> images, String token) {
			this.network = network;
			this.title = title;
			this.text = text;
			this.images = images;
			this.token = token;
		}
	}

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private static final Object LOCK = new Object();
	private static final List<Post> posts = new ArrayList<Post>();
	/** access token to network */
	private static final Map<String, String> accessTokens = new HashMap<String, String>();
	/** Twitter request token to its verifier (null until the user signed in) */
	private static final Map<String, String> requestTokens = new LinkedHashMap<String, String>();
	/** Twitter request token to the app's callback address */
	private static final Map<String, String> callbacks = new HashMap<String, String>();
	private static final Map<String, Integer> requests = new HashMap<String, Integer>();
	private static boolean emptyNextBlogAnswer;
	private static int issued;

	private SnsApi() {
	}

	static void register(HttpServer httpServer) {
		httpServer.createContext("/naver/", SnsApi::naver);
		httpServer.createContext("/twitter/", SnsApi::twitter);
		httpServer.createContext("/kakao/", SnsApi::kakao);
	}

	/** Forgets posts, tokens and the test hooks' state. */
	static void reset() {
		synchronized (LOCK) {
			posts.clear();
			accessTokens.clear();
			requestTokens.clear();
			callbacks.clear();
			requests.clear();
			emptyNextBlogAnswer = false;
		}
	}

	// ------------------------------------------------------------------ test hooks

	/** Posts the network accepted, oldest first. */
	public static List<Post> posts(String network) {
		synchronized (LOCK) {
			List<Post> list = new ArrayList<Post>();
			for (Post post : posts) {
				if (post.network.equals(network)) {
					list.add(post);
				}
			}
			return list;
		}
	}

	/** Requests to a path below the server root, e.g. "/naver/oauth2.0/token". */
	public static int requestCount(String path) {
		synchronized (LOCK) {
			Integer count = requests.get(path);
			return count == null ? 0 : count;
		}
	}

	/** The next blog post is answered with an empty body (as by a gateway that lost the answer). */
	public static void emptyNextBlogAnswer() {
		synchronized (LOCK) {
			emptyNextBlogAnswer = true;
		}
	}

	// ------------------------------------------------------------------ Naver

	private static void naver(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Multipart request = read(exchange);
		synchronized (LOCK) {
			count(path);
			if (path.equals("/naver/oauth2.0/token")) {
				String clientId = request.params.get("client_id");
				if (isEmpty(clientId) || isEmpty(request.params.get("client_secret"))) {
					json(exchange, 200, map("error", "invalid_request", "error_description", "no client id or secret"));
					return;
				}
				// The token's expires_in is only text in the answer, unlike the real token
				// service, whose tokens lapse. A token issued here is accepted until reset()
				// clears accessTokens, however much time has passed.
				json(exchange, 200, map("access_token", issue(NAVER), "refresh_token", "refresh-" + issued,
						"token_type", "bearer", "expires_in", "3600"));
			} else if (path.equals("/naver/blog/writePost.json")) {
				if (emptyNextBlogAnswer) {
					emptyNextBlogAnswer = false;
					send(exchange, 200, "application/json; charset=UTF-8", new byte[0]);
					return;
				}
				String token = bearer(exchange);
				if (!NAVER.equals(accessTokens.get(token))) {
					json(exchange, 200, map("message", map("error", map("code", "024",
							"message", "Authentication failed (인증에 실패했습니다.)"))));
					return;
				}
				String title = request.params.get("title");
				String contents = request.params.get("contents");
				if (isEmpty(title) || isEmpty(contents)) {
					json(exchange, 200, map("message", map("error", map("code", "011",
							"message", "title and contents are required"))));
					return;
				}
				posts.add(new Post(NAVER, title, contents, request.uploads, token));
				json(exchange, 200, map("message", map("result", map("blogId", "naverblog", "logNo", posts.size()))));
			} else {
				send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	// ------------------------------------------------------------------ Twitter

	private static void twitter(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Multipart request = read(exchange);
		// OAuth parameters come in the Authorization header, some (oauth_callback) in the form
		Map<String, String> oauth = oauthHeader(exchange);
		for (Map.Entry<String, String> p : request.params.entrySet()) {
			if (p.getKey().startsWith("oauth_")) {
				oauth.putIfAbsent(p.getKey(), p.getValue());
			}
		}
		synchronized (LOCK) {
			count(path);
			if (path.equals("/twitter/oauth/request_token")) {
				if (isEmpty(oauth.get("oauth_consumer_key")) || isEmpty(oauth.get("oauth_callback"))) {
					twitterError(exchange, 401, 32, "Could not authenticate you.");
					return;
				}
				String token = "request-" + (++issued);
				requestTokens.put(token, null);
				callbacks.put(token, oauth.get("oauth_callback"));
				form(exchange, "oauth_token=" + token + "&oauth_token_secret=secret-" + token + "&oauth_callback_confirmed=true");
			} else if (path.equals("/twitter/oauth/authorize")) {
				// the sign-in page: the device's user signs in at once and is sent back
				String token = request.params.get("oauth_token");
				if (token == null || !requestTokens.containsKey(token)) {
					send(exchange, 404, "text/plain", "unknown request token".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String verifier = "verifier-" + (++issued);
				requestTokens.put(token, verifier);
				exchange.getResponseHeaders().set("Location", callbacks.get(token) + "?oauth_token="
						+ encode(token) + "&oauth_verifier=" + encode(verifier));
				send(exchange, 302, "text/plain", new byte[0]);
			} else if (path.equals("/twitter/oauth/access_token")) {
				String token = oauth.get("oauth_token");
				String verifier = oauth.get("oauth_verifier");
				if (token == null || verifier == null || !verifier.equals(requestTokens.get(token))) {
					twitterError(exchange, 401, 89, "Invalid or expired token.");
					return;
				}
				requestTokens.remove(token);
				String access = issue(TWITTER);
				form(exchange, "oauth_token=" + access + "&oauth_token_secret=secret-" + access + "&user_id=1&screen_name=tester");
			} else if (path.equals("/twitter/1.1/statuses/update.json") || path.equals("/twitter/1.1/statuses/update_with_media.json")) {
				String token = oauth.get("oauth_token");
				if (!TWITTER.equals(accessTokens.get(token))) {
					twitterError(exchange, 401, 89, "Invalid or expired token.");
					return;
				}
				String status = request.params.get("status");
				if (isEmpty(status)) {
					twitterError(exchange, 403, 170, "Missing required parameter: status.");
					return;
				}
				posts.add(new Post(TWITTER, null, status, request.uploads, token));
				String now = twitterDate(new Date());
				json(exchange, 200, map("created_at", now, "id", posts.size(), "id_str", String.valueOf(posts.size()),
						"text", status, "user", map("id", 1, "id_str", "1", "screen_name", "tester", "created_at", now)));
			} else {
				twitterError(exchange, 404, 34, "Sorry, that page does not exist.");
			}
		}
	}

	private static void twitterError(HttpExchange exchange, int status, int code, String message) throws IOException {
		json(exchange, status, map("errors", new Object[] {map("code", code, "message", message)}));
	}

	private static String twitterDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	// ------------------------------------------------------------------ Kakao

	private static void kakao(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Multipart request = read(exchange);
		synchronized (LOCK) {
			count(path);
			if (path.equals("/kakao/oauth/token")) {
				if (isEmpty(request.params.get("client_id"))) {
					json(exchange, 401, map("error", "invalid_client", "error_description", "no client id"));
					return;
				}
				json(exchange, 200, map("access_token", issue(KAKAO_STORY), "refresh_token", "refresh-" + issued,
						"token_type", "bearer", "expires_in", 43199));
				return;
			}
			String token = bearer(exchange);
			if (!KAKAO_STORY.equals(accessTokens.get(token))) {
				json(exchange, 401, map("code", -401, "msg", "this access token does not exist"));
			} else if (path.equals("/kakao/v1/user/me")) {
				json(exchange, 200, map("id", 1, "properties", map("nickname", "tester")));
			} else if (path.equals("/kakao/v1/api/story/post/note") || path.equals("/kakao/v1/api/story/post/photo")) {
				String content = request.params.get("content");
				boolean photo = path.endsWith("/photo");
				if ((photo && request.uploads.isEmpty()) || (!photo && isEmpty(content))) {
					json(exchange, 400, map("code", -2, "msg", photo ? "no photo" : "no content"));
					return;
				}
				posts.add(new Post(KAKAO_STORY, null, content, request.uploads, token));
				json(exchange, 200, map("id", "story-" + posts.size()));
			} else {
				json(exchange, 404, map("code", -1, "msg", "no endpoint " + path));
			}
		}
	}

	// ------------------------------------------------------------------ helpers

	private static String issue(String network) {
		String token = network + "-token-" + (++issued);
		accessTokens.put(token, network);
		return token;
	}

	private static void count(String path) {
		requests.merge(path, 1, Integer::sum);
	}

	private static Multipart read(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		return Multipart.parse(exchange.getRequestURI().getRawQuery(),
				exchange.getRequestHeaders().getFirst("Content-Type"), body);
	}

	private static String bearer(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
			return null;
		}
		return authorization.substring(7).trim();
	}

	/** The parameters of an "Authorization: OAuth k="v", ..." header, decoded. */
	private static Map<String, String> oauthHeader(HttpExchange exchange) {
		Map<String, String> params = new HashMap<String, String>();
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization != null && authorization.startsWith("OAuth ")) {
			Matcher m = OAUTH_PARAM.matcher(authorization);
			while (m.find()) {
				params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static void json(HttpExchange exchange, int status, Object answer) throws IOException {
		send(exchange, status, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static void form(HttpExchange exchange, String body) throws IOException {
		send(exchange, 200, "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		try {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			if (body.length > 0) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		} finally {
			exchange.close();
		}
	}
}
