package apistub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the database of the app's API server, kept in memory: users, devices, sessions
 * (session token to login id), uploaded files, casts with their likes, shares, events and
 * comments, preset messages, promotions, bookings and coupons, the left menu and the app
 * version. A new Store holds the seed data; ApiServer.reset() replaces the store with a new one.
 * The fields are read by ApiServer, which changes them only while it holds its lock.
 */
public final class Store {

	static final long MINUTE = 60 * 1000L;
	static final long HOUR = 60 * MINUTE;
	static final long DAY = 24 * HOUR;

	public static final class User {
		public String loginId;
		public String nickname;
		public String korFirstName;
		public String korLastName;
		public String engFirstName;
		public String engLastName;
		/** Address of the profile picture, "" when the user has none. */
		public String thumb = "";
		/** Coupons the user can still use. */
		public int coupons;
	}

	/** A flight booking of a user: its legs in flight order. */
	public static final class Booking {
		public String loginId;
		public String pnrNumber;
		public long reservedAt;
		public int seats;
		/** "Y" when the airline changed the schedule after booking. */
		public String scheduleChanged = "N";
		public List<Leg> legs = new ArrayList<Leg>();
	}

	/** One flight of a booking, between two airports (codes of {@link #AIRPORTS}). */
	public static final class Leg {
		public String departureCd;
		public String arrivalCd;
		public long departureAt;
		public long arrivalAt;
		public boolean domestic;
	}

	/** Airport code to its name in Korean and in English. */
	static final Map<String, String[]> AIRPORTS = new LinkedHashMap<String, String[]>();

	static {
		AIRPORTS.put("GMP", new String[]{"서울(김포)", "Seoul (Gimpo)"});
		AIRPORTS.put("CJU", new String[]{"제주", "Jeju"});
	}

	public static final class Device {
		public String deviceKey;
		public String platform = "";
		public String pushToken = "";
		public String appVer = "";
		public String modelNm = "";
		/** Push notifications on ("Y") or off ("N"). */
		public String notification = "Y";
		/** Login id mapped to this device by the last device-user mapping, or null. */
		public String loginId;
	}

	public static final class StoredFile {
		public final int id;
		public final String name;
		public final String contentType;
		public final byte[] data;
		/** Address on this server that serves the file. */
		public final String url;

		StoredFile(int id, String name, String contentType, byte[] data, String url) {
			this.id = id;
			this.name = name;
			this.contentType = contentType;
			this.data = data;
			this.url = url;
		}
	}

	public static final class Cast {
		public int id;
		public String loginId;
		public String message = "";
		public String langCd = "";
		/** Hashtags of the message, without '#', in the order written. */
		public List<String> hashtags = new ArrayList<String>();
		public List<StoredFile> files = new ArrayList<StoredFile>();
		public String location = "";
		public String linkUrl = "";
		public String linkImage = "";
		public String linkTitle = "";
		public String linkOrigin = "";
		public long createdAt;
		/** Time of the last write; the feed is ordered and paged by it. Whole seconds, unique. */
		public long updatedAt;
		/** Login ids of the users who like the cast. */
		public Set<String> likes = new LinkedHashSet<String>();
		/** Shares per SNS code. */
		public Map<String, Integer> shares = new TreeMap<String, Integer>();
		public int views;
		/** Highest comment id the writer has seen in the comment list. */
		public int readCommentId;
		/** Set for an event cast. */
		public Event event;
	}

	public static final class Comment {
		public int id;
		public int castId;
		public String loginId;
		public String message = "";
		public List<StoredFile> files = new ArrayList<StoredFile>();
		/** "lat,lng" or "". */
		public String location = "";
		public String linkUrl = "";
		public String linkImage = "";
		public String linkTitle = "";
		public String linkOrigin = "";
		public long createdAt;
	}

	public static final class Preset {
		public int id;
		public String loginId;
		public String message;
	}

	/**
	 * An event: type "button", "comment", "answer" or "vote"; entries are open strictly between
	 * fromAt and toAt. Every comment on an event cast is an entry; the result is set by a test.
	 */
	public static final class Event {
		public String type;
		public long fromAt;
		public long toAt;
		public String message = "";
		public List<StoredFile> files = new ArrayList<StoredFile>();
		public List<String> examples = new ArrayList<String>();
		public List<Entry> entries = new ArrayList<Entry>();
		/** Winner announcement; null until set. */
		public String resultText;
		public List<StoredFile> resultFiles = new ArrayList<StoredFile>();
	}

	public static final class Entry {
		public String loginId;
		public String message;
		public int commentId;
		public long at;
	}

	public static final class Promotion {
		public String langCd;
		public String bannerImage;
		public String displayText1;
		public String displayText2;
		public String displayText3;
		public String textAttrCd1 = "0102";
		public String textAttrCd2 = "0201";
		public String textAttrCd3 = "0301";
		public String textColorCd1 = "#FFFFFF";
		public String textColorCd2 = "#FFFFFF";
		public String textColorCd3 = "#FFEB3B";
		public String backColorCd = "";
		public String linkUrl;
	}

	public static final class Version {
		public String androidVersion = "1.0.0";
		/** A web address or a package name. */
		public String appUrl = "com.lorvolia.m.app";
		public String message = "";
	}

	final String baseUrl;
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	/** Session token to login id. */
	final Map<String, String> sessions = new LinkedHashMap<String, String>();
	final Map<Integer, StoredFile> files = new LinkedHashMap<Integer, StoredFile>();
	final Map<Integer, Cast> casts = new LinkedHashMap<Integer, Cast>();
	final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
	final Map<Integer, Preset> presets = new LinkedHashMap<Integer, Preset>();
	final List<Promotion> promotions = new ArrayList<Promotion>();
	final List<Booking> bookings = new ArrayList<Booking>();
	/** Left menu: menu seq to web path. */
	final Map<String, String> menu = new LinkedHashMap<String, String>();
	final Version version = new Version();
	/** Address of the banner of the low fare that my page shows. */
	String lowFareBanner;

	private int nextFile = 1;
	private int nextCast = 1;
	private int nextComment = 1;
	private int nextPreset = 1;
	private long lastStamp;

	/**
	 * @param baseUrl address of this server, e.g. http://localhost:18080, for file addresses
	 * @param now     time the seed data is dated back from
	 */
	Store(String baseUrl, long now) {
		this.baseUrl = baseUrl;
		seed(now - now % 1000);
	}

	// ------------------------------------------------------------------ operations

	StoredFile addFile(String name, String contentType, byte[] data) {
		int id = nextFile++;
		String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
		StoredFile file = new StoredFile(id, name, contentType, data, baseUrl + ApiServer.FILES + id + "/" + safe);
		files.put(id, file);
		return file;
	}

	/** A new cast dated now (see {@link #stamp(long)}). */
	Cast addCast(String loginId, String message, long now) {
		Cast cast = new Cast();
		cast.id = nextCast++;
		cast.loginId = loginId;
		cast.createdAt = stamp(now);
		cast.updatedAt = cast.createdAt;
		setMessage(cast, message);
		casts.put(cast.id, cast);
		return cast;
	}

	void setMessage(Cast cast, String message) {
		cast.message = message;
		cast.hashtags = hashtags(message);
	}

	Comment addComment(Cast cast, String loginId, String message, long now) {
		Comment comment = new Comment();
		comment.id = nextComment++;
		comment.castId = cast.id;
		comment.loginId = loginId;
		comment.message = message;
		comment.createdAt = now;
		comments.put(comment.id, comment);
		return comment;
	}

	Preset addPreset(String loginId, String message) {
		Preset preset = new Preset();
		preset.id = nextPreset++;
		preset.loginId = loginId;
		preset.message = message;
		presets.put(preset.id, preset);
		return preset;
	}

	void removeCast(Cast cast) {
		casts.remove(cast.id);
		removeFiles(cast.files);
		for (Comment comment : commentsOf(cast.id)) {
			removeComment(comment);
		}
	}

	void removeComment(Comment comment) {
		comments.remove(comment.id);
		removeFiles(comment.files);
	}

	void removeFiles(List<StoredFile> list) {
		for (StoredFile file : list) {
			files.remove(file.id);
		}
	}

	/**
	 * A write time in whole seconds, later than every earlier one: the app pages the feed by the
	 * updatedDate text (seconds) of the last cast it holds, so two casts must not share a second.
	 */
	long stamp(long now) {
		long second = now - now % 1000;
		lastStamp = Math.max(second, lastStamp + 1000);
		return lastStamp;
	}

	/** All casts, newest write first. */
	List<Cast> castsNewestFirst() {
		List<Cast> list = new ArrayList<Cast>(casts.values());
		Collections.sort(list, new Comparator<Cast>() {
			@Override
			public int compare(Cast a, Cast b) {
				return a.updatedAt != b.updatedAt ? Long.compare(b.updatedAt, a.updatedAt) : Integer.compare(b.id, a.id);
			}
		});
		return list;
	}

	/** Comments of a cast, oldest first. */
	List<Comment> commentsOf(int castId) {
		List<Comment> list = new ArrayList<Comment>();
		for (Comment comment : comments.values()) {
			if (comment.castId == castId) {
				list.add(comment);
			}
		}
		return list;
	}

	/** Comments by others that the cast's writer has not seen in the comment list yet. */
	int unreadComments(Cast cast) {
		int count = 0;
		for (Comment comment : commentsOf(cast.id)) {
			if (comment.id > cast.readCommentId && !comment.loginId.equals(cast.loginId)) {
				count++;
			}
		}
		return count;
	}

	List<Preset> presetsOf(String loginId) {
		List<Preset> list = new ArrayList<Preset>();
		for (Preset preset : presets.values()) {
			if (preset.loginId.equals(loginId)) {
				list.add(preset);
			}
		}
		return list;
	}

	/** Bookings of a user, in the order made. */
	List<Booking> bookingsOf(String loginId) {
		List<Booking> list = new ArrayList<Booking>();
		for (Booking booking : bookings) {
			if (booking.loginId.equals(loginId)) {
				list.add(booking);
			}
		}
		return list;
	}

	Device device(String deviceKey) {
		Device device = devices.get(deviceKey);
		if (device == null) {
			device = new Device();
			device.deviceKey = deviceKey;
			devices.put(deviceKey, device);
		}
		return device;
	}

	private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");

	/** Hashtags of a text, without '#', each once, in the order written. */
	static List<String> hashtags(String text) {
		Set<String> tags = new LinkedHashSet<String>();
		Matcher m = HASHTAG.matcher(text == null ? "" : text);
		while (m.find()) {
			tags.add(m.group(1));
		}
		return new ArrayList<String>(tags);
	}

	static boolean sameTag(String a, String b) {
		return a.toLowerCase(Locale.ROOT).equals(b.toLowerCase(Locale.ROOT));
	}

	// ------------------------------------------------------------------ seed data

	private void seed(long now) {
		user("tester", "Tester", "테스트", "김", "Tester", "Kim", 0);
		user("lorvolia", "Example Jet", "", "", "", "", 0xcf3232);
		user("skyhopper", "하늘여행자", "하늘", "이", "Haneul", "Lee", 0x3f7fd0);
		user("jejulover", "제주러버", "제주", "박", "Jeju", "Park", 0x3fa060);
		user("mina_trip", "Mina", "민아", "최", "Mina", "Choi", 0xe08a30);
		user("osaka_kid", "", "우진", "정", "Woojin", "Jung", 0x8a4fc0);

		// writer, message, photo colour (0 = none), location; the first is the newest
		Object[][] casts = {
			{"osaka_kid", "오사카 도톤보리 야경 최고! #오사카 #야경", 0x1b2a6b, ""},
			{"mina_trip", "First time flying to Bangkok, any tips? #bangkok #travel", 0, ""},
			{"jejulover", "제주 협재 해변 다녀왔어요 #제주 #바다", 0x2aa7c9, "33.3940,126.2397"},
			{"skyhopper", "Window seat sunrise over the clouds #sky", 0xf2a65a, ""},
			{"tester", "Hello from the test account! #hello", 0, ""},
			{"mina_trip", "Fukuoka ramen street is a must #fukuoka #food", 0, ""},
			{"jejulover", "#제주 한라산 등반 성공!", 0, "33.3617,126.5292"},
			{"skyhopper", "Route guide for the summer https://m.airline.example/booking/schedule/getFlgtSched.do #schedule", 0, ""},
			{"osaka_kid", "기내식 맛있었어요 #기내식", 0, ""},
			{"tester", "Packing list for Sapporo: gloves, hat, camera #sapporo #travel", 0, ""},
			{"mina_trip", "Taipei night market haul #taipei", 0, ""},
			{"jejulover", "제주 렌터카 팁 공유합니다 #제주 #팁", 0, ""},
			{"skyhopper", "Okinawa blue water #okinawa #바다", 0x1e90c8, ""},
			{"osaka_kid", "Osaka castle in spring #osaka", 0, ""},
			{"mina_trip", "Vientiane was so calm and lovely #vientiane", 0, ""},
			{"jejulover", "새벽 비행기 타는 분들 화이팅 #새벽비행", 0, ""},
			{"skyhopper", "Saga balloon festival this weekend! #saga #festival", 0, ""},
			{"osaka_kid", "Oita onsen trip #oita #onsen", 0x9c6b4e, ""},
			{"mina_trip", "Best airport lounge snacks? #airport", 0, ""},
			{"jejulover", "제주 감귤 따기 체험 #제주 #감귤", 0, ""},
			{"skyhopper", "Landing at Gimpo, see you Seoul #gimpo", 0, ""},
			{"osaka_kid", "수하물 규정 꼭 확인하세요 #수하물 #팁", 0, ""},
			{"mina_trip", "Sunset from the plane #sky", 0xe8603c, ""},
			{"jejulover", "Hello #hello from Jeju", 0, ""},
			{"skyhopper", "Travel diary day 1 #travel", 0, ""},
		};
		// oldest first, so that ids grow with the date
		for (int i = casts.length - 1; i >= 0; i--) {
			Object[] row = casts[i];
			long at = now - (i + 1) * 3 * HOUR - i * MINUTE;
			Cast cast = addCast((String) row[0], (String) row[1], at);
			cast.langCd = ((String) row[1]).matches(".*[가-힣].*") ? "ko" : "en";
			if ((Integer) row[2] != 0) {
				cast.files.add(addFile("photo" + cast.id + ".png", "image/png", Png.gradient(640, 480, (Integer) row[2], 0xffffff)));
			}
			cast.location = (String) row[3];
		}
		// a file that is not a picture: the summer timetable with the route guide
		castByMessage("Route guide").files.add(addFile("summer_schedule.pdf", "application/pdf",
				SCHEDULE_PDF.getBytes(StandardCharsets.US_ASCII)));
		Cast newest = castByMessage("오사카 도톤보리");
		newest.likes.addAll(Arrays.asList("skyhopper", "jejulover", "tester"));
		castByMessage("제주 협재").likes.addAll(Arrays.asList("mina_trip", "skyhopper"));
		castByMessage("Window seat").likes.add("osaka_kid");
		castByMessage("Hello from the test").likes.add("jejulover");

		addComment(newest, "skyhopper", "와 사진 멋져요!", now - 50 * MINUTE);
		addComment(newest, "mina_trip", "Adding Osaka to my list #osaka", now - 40 * MINUTE);
		Comment located = addComment(castByMessage("제주 협재"), "osaka_kid", "여기 어디예요?", now - 5 * HOUR);
		located.location = "33.3940,126.2397";

		// the tester's Sapporo cast: 12 comments, the last three unread
		Cast sapporo = castByMessage("Packing list for Sapporo");
		String[] writers = {"skyhopper", "jejulover", "mina_trip", "osaka_kid"};
		for (int i = 0; i < 12; i++) {
			Comment c = addComment(sapporo, writers[i % writers.length], "Tip " + (i + 1) + ": " + SAPPORO_TIPS[i],
					sapporo.createdAt + (i + 1) * 5 * MINUTE);
			if (i == 8) {
				sapporo.readCommentId = c.id;
			}
		}

		// an event cast in progress, the newest of all
		Cast event = addCast("lorvolia", "올여름 가장 가고 싶은 여행지는? 투표하고 항공권 받아가세요! #이벤트", now - 20 * MINUTE);
		event.langCd = "ko";
		event.event = new Event();
		event.event.type = "vote";
		event.event.fromAt = now - 2 * DAY;
		event.event.toAt = now + 5 * DAY;
		event.event.message = event.message;
		event.event.examples.addAll(Arrays.asList("제주", "오사카", "방콕"));
		event.event.files.add(addFile("event_summer.png", "image/png", Png.gradient(720, 400, 0xcf3232, 0xf7c948)));
		event.likes.add("mina_trip");

		// the tester's round trip to Jeju in 10 days, back 4 days later; 2 coupons
		Booking jeju = new Booking();
		jeju.loginId = "tester";
		jeju.pnrNumber = "TW2K4Q";
		jeju.reservedAt = now - 3 * DAY;
		jeju.seats = 2;
		long out = now - now % DAY + 10 * DAY + 9 * HOUR + 5 * MINUTE;
		jeju.legs.add(leg("GMP", "CJU", out, out + 65 * MINUTE));
		jeju.legs.add(leg("CJU", "GMP", out + 4 * DAY + 9 * HOUR, out + 4 * DAY + 10 * HOUR + 10 * MINUTE));
		bookings.add(jeju);
		users.get("tester").coupons = 2;

		addPreset("tester", "See you at the gate!");
		addPreset("tester", "Thanks for the tip!");

		String link = "https://m.airline.example/together/event/listEventsInProgress.do";
		String[][] promotionTexts = {
			{"ko", "여름 특가", "제주 편도 19,000원부터", "8월 31일까지"},
			{"ko", "오사카 얼리버드", "최대 30% 할인", "지금 예약하세요"},
			{"ko", "새 노선 취항", "인천 - 비엔티안", "매주 4회 운항"},
			{"en", "Summer sale", "Jeju one way from 19,000 KRW", "Until Aug 31"},
			{"en", "Osaka early bird", "Up to 30% off", "Book now"},
			{"en", "New route", "Incheon - Vientiane", "4 flights a week"},
		};
		int[][] bannerColours = {{0x1565c0, 0x64b5f6}, {0xc62828, 0xffab91}, {0x2e7d32, 0xa5d6a7}};
		String[] banners = new String[3];
		for (int i = 0; i < banners.length; i++) {
			banners[i] = addFile("promotion" + (i + 1) + ".png", "image/png",
					Png.gradient(720, 400, bannerColours[i][0], bannerColours[i][1])).url;
		}
		for (int i = 0; i < promotionTexts.length; i++) {
			Promotion p = new Promotion();
			p.langCd = promotionTexts[i][0];
			p.displayText1 = promotionTexts[i][1];
			p.displayText2 = promotionTexts[i][2];
			p.displayText3 = promotionTexts[i][3];
			p.bannerImage = banners[i % 3];
			p.linkUrl = link;
			promotions.add(p);
		}
		lowFareBanner = addFile("lowfare.png", "image/png", Png.gradient(720, 300, 0x00838f, 0x80deea)).url;

		for (String seq : MENU_SEQS) {
			menu.put(seq, "/content/contentView.do?menuSeq=" + seq);
		}
	}

	private void user(String loginId, String nickname, String korFirstName, String korLastName, String engFirstName,
			String engLastName, int thumbColour) {
		User user = new User();
		user.loginId = loginId;
		user.nickname = nickname;
		user.korFirstName = korFirstName;
		user.korLastName = korLastName;
		user.engFirstName = engFirstName;
		user.engLastName = engLastName;
		if (thumbColour != 0) {
			user.thumb = addFile(loginId + ".png", "image/png", Png.gradient(96, 96, thumbColour, 0xffffff)).url;
		}
		users.put(loginId, user);
	}

	private static Leg leg(String from, String to, long departureAt, long arrivalAt) {
		Leg leg = new Leg();
		leg.departureCd = from;
		leg.arrivalCd = to;
		leg.departureAt = departureAt;
		leg.arrivalAt = arrivalAt;
		leg.domestic = true;
		return leg;
	}

	private Cast castByMessage(String start) {
		for (Cast cast : casts.values()) {
			if (cast.message.startsWith(start)) {
				return cast;
			}
		}
		throw new IllegalArgumentException(start);
	}

	private static final String[] SAPPORO_TIPS = {
		"bring a warm scarf", "Odori park snow festival", "try the soup curry", "JR pass saves money",
		"hand warmers help", "Otaru is a short train ride", "book the ramen alley early", "snow boots!",
		"visit the beer museum", "Mount Moiwa night view", "the airport has great sweets", "have fun #sapporo",
	};

	/** A one-page PDF with one line of text. */
	private static final String SCHEDULE_PDF = "%PDF-1.4\n"
			+ "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
			+ "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
			+ "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R"
			+ " /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >> endobj\n"
			+ "4 0 obj << /Length 46 >> stream\nBT /F1 18 Tf 20 40 Td (Summer timetable) Tj ET\nendstream endobj\n"
			+ "trailer << /Root 1 0 R >>\n%%EOF\n";

	/** Menu seqs the app's slide menu refers to (BaseActivity's menu tree). */
	private static final String[] MENU_SEQS = {
		"315", "317", "318", "319", "320", "322", "323", "324", "326", "327", "328", "330", "331", "332", "333",
		"335", "336", "338", "339", "341", "342", "343", "344", "346", "347", "348", "352", "353", "354",
	};
}
