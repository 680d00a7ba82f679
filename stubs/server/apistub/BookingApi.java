/*
 * Every handler reads its body through KotlinApi.read, which records it, then runs a synchronized
 * method over the static collections here and sends the result with HTTP 200, even when isSuccess
 * is false. reset has to run first, through KotlinApi.reset, because reservation and flightStatus
 * look up flights in schedule and airport names in airportNames, which start out empty.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The API server's calls of my booking, check-in and the departure/arrival and service tabs, on
 * the same server as KotlinApi; each takes the JSON RequestBodyData and answers
 * {"isSuccess", "messageCode" (the message the app shows when isSuccess is false), "data"}:
 * <ul>
 * <li>/api/open/retrieveReservationList: the reservations of the customer whose web session
 * (userToken) the body carries ({@link #login} opens one);</li>
 * <li>/api/open/retrieveReservationDetail: a reservation by pnrNumber and a passenger's lastName and
 * firstName (and depAirport, depDate when given), for guests and check-in; a customer's own
 * booking without a name;</li>
 * <li>/api/open/retrieveReservationCalendar: the customer's days with a flight in the yearMonthList;</li>
 * <li>/api/open/retrieveFlightStatus: the flights on depDate of a flightNumber or a route
 * (depAirport, arrAirport), with their state: past days arrived, today's departed once their time
 * has passed, else scheduled, unless {@link #setFlightStatus} said otherwise;</li>
 * <li>/api/open/retrieveServiceList: the services of the service tab.</li>
 * </ul>
 * Days are kept relative to today, so that a booking stays in the future.
 */
public final class BookingApi {

	private static final Gson GSON = new Gson();
	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

	/** web session token → customer number */
	private static final Map<String, String> sessions = new LinkedHashMap<>();
	private static final List<Map<String, Object>> reservations = new ArrayList<>();
	/** flight number → {dep, arr, depTime, arvTime} */
	private static final Map<String, String[]> schedule = new LinkedHashMap<>();
	/** "flight|yyyyMMdd" → {statusCode, estimatedDepTime, estimatedArvTime} */
	private static final Map<String, String[]> statusChanges = new LinkedHashMap<>();
	private static final List<Map<String, Object>> services = new ArrayList<>();
	private static final Map<String, String> airportNames = new LinkedHashMap<>();

	private BookingApi() {
	}

	static void register(HttpServer httpServer) {
		httpServer.createContext("/api/open/retrieveReservationList", exchange -> answer(exchange, reservationList(KotlinApi.read(exchange))));
		httpServer.createContext("/api/open/retrieveReservationDetail", exchange -> answer(exchange, reservationDetail(KotlinApi.read(exchange))));
		httpServer.createContext("/api/open/retrieveReservationCalendar", exchange -> answer(exchange, reservationCalendar(KotlinApi.read(exchange))));
		httpServer.createContext("/api/open/retrieveFlightStatus", exchange -> answer(exchange, flightStatus(KotlinApi.read(exchange))));
		httpServer.createContext("/api/open/retrieveServiceList", exchange -> answer(exchange, serviceList()));
	}

	/** Back to the starting data: no session, customer M1001's three bookings and a guest's one. */
	static synchronized void reset() {
		sessions.clear();
		statusChanges.clear();
		airportNames.clear();
		airportNames.put("GMP", "Seoul/Gimpo");
		airportNames.put("ICN", "Seoul/Incheon");
		airportNames.put("CJU", "Jeju");
		airportNames.put("NRT", "Tokyo/Narita");
		airportNames.put("KIX", "Osaka/Kansai");
		airportNames.put("DAD", "Da Nang");
		schedule.clear();
		schedule.put("LV201", new String[] {"GMP", "CJU", "08:30", "09:40"});
		schedule.put("LV203", new String[] {"GMP", "CJU", "13:10", "14:20"});
		schedule.put("LV205", new String[] {"GMP", "CJU", "19:50", "21:00"});
		schedule.put("LV202", new String[] {"CJU", "GMP", "10:30", "11:40"});
		schedule.put("LV121", new String[] {"ICN", "KIX", "09:15", "11:05"});
		schedule.put("LV211", new String[] {"ICN", "NRT", "10:00", "12:20"});
		schedule.put("LV305", new String[] {"ICN", "DAD", "21:40", "00:50"});
		reservations.clear();
		addReservation("M1001", "A1B2C3", "LV201", 1, new String[] {"KIM", "MINJI"}, new String[] {"KIM", "DOYUN"});
		addReservation("M1001", "D4E5F6", "LV211", 20, new String[] {"KIM", "MINJI"});
		addReservation("M1001", "G7H8J9", "LV305", 45, new String[] {"KIM", "MINJI"});
		addReservation(null, "K2L3M4", "LV121", 3, new String[] {"LEE", "JUNHO"}, new String[] {"LEE", "SEOYEON"});
		services.clear();
		services.add(service("SEAT", "Seat selection", "Choose your seat before the airport: front rows and extra legroom.",
				"/images/banner/seat.png", "/app/service/seat", "/app/service/seat/purchase"));
		services.add(service("BAGGAGE", "Extra baggage", "Add checked baggage online for less than at the counter.",
				"/images/banner/baggage.png", "/app/service/baggage", "/app/service/baggage/purchase"));
		services.add(service("MEAL", "Pre-order meals", "Order an in-flight meal up to 48 hours before departure.",
				"/images/banner/meal.png", "/app/service/meal", "/app/service/meal/purchase"));
		services.add(service("LOUNGE", "Airport lounge", "Lounges open to our passengers at the airports we fly from.",
				"/images/banner/lounge.png", "/app/service/lounge", ""));
	}

	/** Opens a web session of a customer; the app sends its token as userToken. */
	public static synchronized String login(String customerNo) {
		String token = "session-" + UUID.randomUUID();
		sessions.put(token, customerNo);
		return token;
	}

	/**
	 * Books a flight in daysFromToday days for a customer (null: a guest), the passengers as
	 * {last name, first name}; answers the booking number.
	 */
	public static synchronized String addReservation(String customerNo, String pnrNumber, String flight, int daysFromToday,
			String[]... passengers) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("customerNo", customerNo);
		r.put("pnrNumber", pnrNumber);
		r.put("encPnrNumber", encode("PNR", pnrNumber));
		r.put("flightName", flight);
		r.put("day", daysFromToday);
		List<String[]> names = new ArrayList<>();
		for (String[] p : passengers) {
			names.add(new String[] {p[0], p[1], encode("GUEST", pnrNumber + p[0] + p[1])});
		}
		r.put("passengers", names);
		r.put("checkInYn", "N");
		reservations.add(r);
		return pnrNumber;
	}

	/** Marks a booking checked in (as the web check-in does). */
	public static synchronized void setCheckedIn(String pnrNumber) {
		for (Map<String, Object> r : reservations) {
			if (pnrNumber.equals(r.get("pnrNumber"))) {
				r.put("checkInYn", "Y");
			}
		}
	}

	/** A flight's state on a day (yyyyMMdd): DELAYED, CANCELLED, ... with its expected times. */
	public static synchronized void setFlightStatus(String flight, String day, String statusCode, String estimatedDep, String estimatedArv) {
		statusChanges.put(flight + "|" + day, new String[] {statusCode, estimatedDep, estimatedArv});
	}

	private static String encode(String kind, String value) {
		return java.util.Base64.getUrlEncoder().withoutPadding()
				.encodeToString((kind + ":" + value + ":" + Integer.toHexString(value.hashCode())).getBytes(StandardCharsets.UTF_8));
	}

	private static String str(JsonObject body, String key) {
		JsonElement e = body.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
	}

	private static String day(Map<String, Object> r) {
		return LocalDate.now().plusDays((Integer) r.get("day")).format(DAY);
	}

	/** A reservation as the app reads it (Reservation), for the passenger given (or the first). */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> reservation(Map<String, Object> r, String[] passenger) {
		String flight = (String) r.get("flightName");
		String[] s = schedule.get(flight);
		String date = day(r);
		List<String[]> passengers = (List<String[]>) r.get("passengers");
		String[] who = passenger != null ? passenger : passengers.get(0);
		int days = (Integer) r.get("day");
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("pnrNumber", r.get("pnrNumber"));
		m.put("encPnrNumber", r.get("encPnrNumber"));
		m.put("encGuestId", who[2]);
		m.put("flightName", flight);
		m.put("flightDate", date);
		m.put("depCode", s[0]);
		m.put("depName", airportNames.get(s[0]));
		m.put("depTime", s[2]);
		m.put("arvCode", s[1]);
		m.put("arvName", airportNames.get(s[1]));
		m.put("arvTime", s[3]);
		m.put("arvDayPlus", s[3].compareTo(s[2]) < 0 ? "+1" : "");
		m.put("headCount", passengers.size());
		m.put("checkInYn", r.get("checkInYn"));
		// online check-in opens 48 hours before departure and closes on the day
		m.put("checkInAvailYn", days >= 0 && days <= 2 && "N".equals(r.get("checkInYn")) ? "Y" : "N");
		String[] status = status(flight, date);
		m.put("estimatedDepTime", status[1]);
		m.put("estimatedArvTime", status[2]);
		return m;
	}

	private static Map<String, Object> failure(String message) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("isSuccess", false);
		answer.put("messageCode", message);
		answer.put("data", null);
		return answer;
	}

	private static Map<String, Object> success(Map<String, Object> data) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("isSuccess", true);
		answer.put("messageCode", "");
		answer.put("data", data);
		return answer;
	}

	private static synchronized Map<String, Object> reservationList(JsonObject body) {
		String customer = sessions.get(str(body, "userToken"));
		if (customer == null) {
			return failure("Log in to see your reservations.");
		}
		List<Map<String, Object>> list = new ArrayList<>();
		reservations.stream().filter(r -> customer.equals(r.get("customerNo")))
				.sorted((a, b) -> Integer.compare((Integer) a.get("day"), (Integer) b.get("day")))
				.forEach(r -> list.add(reservation(r, null)));
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("reservationList", list);
		return success(data);
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, Object> reservationDetail(JsonObject body) {
		String pnr = str(body, "pnrNumber").toUpperCase();
		String last = str(body, "lastName").toUpperCase();
		String first = str(body, "firstName").toUpperCase();
		String dep = str(body, "depAirport");
		String date = str(body, "depDate");
		for (Map<String, Object> r : reservations) {
			if (!pnr.equals(r.get("pnrNumber"))) {
				continue;
			}
			String[] s = schedule.get((String) r.get("flightName"));
			if ((!dep.isEmpty() && !dep.equals(s[0])) || (!date.isEmpty() && !date.equals(day(r)))) {
				continue;
			}
			String customer = sessions.get(str(body, "userToken"));
			boolean own = customer != null && customer.equals(r.get("customerNo")) && last.isEmpty() && first.isEmpty();
			for (String[] p : (List<String[]>) r.get("passengers")) {
				if (own || (p[0].equals(last) && p[1].equals(first))) {
					Map<String, Object> found = reservation(r, p);
					Map<String, Object> data = new LinkedHashMap<>();
					data.put("encPnrNumber", found.get("encPnrNumber"));
					data.put("encGuestId", found.get("encGuestId"));
					data.put("reservation", found);
					return success(data);
				}
			}
		}
		return failure("No booking matches the booking number and passenger name you entered.");
	}

	private static synchronized Map<String, Object> reservationCalendar(JsonObject body) {
		String customer = sessions.get(str(body, "userToken"));
		List<String> months = new ArrayList<>();
		if (body.has("yearMonthList") && body.get("yearMonthList").isJsonArray()) {
			body.getAsJsonArray("yearMonthList").forEach(e -> months.add(e.getAsString()));
		}
		List<String> days = new ArrayList<>();
		for (Map<String, Object> r : reservations) {
			String d = day(r);
			if (customer != null && customer.equals(r.get("customerNo")) && months.contains(d.substring(0, 6)) && !days.contains(d)) {
				days.add(d);
			}
		}
		days.sort(null);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("reservationDateList", days);
		return success(data);
	}

	/** {statusCode, estimatedDepTime, estimatedArvTime} of a flight on a day. */
	private static String[] status(String flight, String date) {
		String[] changed = statusChanges.get(flight + "|" + date);
		String[] s = schedule.get(flight);
		if (changed != null) {
			return changed;
		}
		String today = LocalDate.now().format(DAY);
		int cmp = date.compareTo(today);
		String code = cmp < 0 ? "ARRIVED" : cmp == 0 && LocalTime.now().isAfter(LocalTime.parse(s[2])) ? "DEPARTED" : "SCHEDULED";
		return new String[] {code, s[2], s[3]};
	}

	private static String statusName(String code) {
		switch (code) {
			case "DELAYED": return "Delayed";
			case "CANCELLED": return "Cancelled";
			case "DEPARTED": return "Departed";
			case "ARRIVED": return "Arrived";
			default: return "On time";
		}
	}

	private static synchronized Map<String, Object> flightStatus(JsonObject body) {
		String flight = str(body, "flightNumber").toUpperCase();
		String dep = str(body, "depAirport");
		String arr = str(body, "arrAirport");
		String date = str(body, "depDate");
		if (!date.matches("\\d{8}")) {
			return failure("Choose the date of the flight.");
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<String, String[]> e : schedule.entrySet()) {
			String[] s = e.getValue();
			boolean match = !flight.isEmpty() ? flight.equals(e.getKey()) : dep.equals(s[0]) && arr.equals(s[1]);
			if (!match) {
				continue;
			}
			String[] status = status(e.getKey(), date);
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("flightName", e.getKey());
			f.put("flightDate", date);
			f.put("depCode", s[0]);
			f.put("depName", airportNames.get(s[0]));
			f.put("depTime", s[2]);
			f.put("arvCode", s[1]);
			f.put("arvName", airportNames.get(s[1]));
			f.put("arvTime", s[3]);
			f.put("estimatedDepTime", status[1]);
			f.put("estimatedArvTime", status[2]);
			f.put("statusCode", status[0]);
			f.put("statusName", statusName(status[0]));
			list.add(f);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("flightStatusList", list);
		return success(data);
	}

	private static synchronized Map<String, Object> serviceList() {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("serviceList", new ArrayList<>(services));
		return success(data);
	}

	private static Map<String, Object> service(String code, String title, String contents, String image, String detail, String purchase) {
		Map<String, Object> s = new LinkedHashMap<>();
		s.put("serviceCode", code);
		s.put("title", title);
		s.put("contents", contents);
		s.put("imageUrl", image);
		s.put("detailUrl", detail);
		s.put("purchaseUrl", purchase);
		return s;
	}

	private static void answer(HttpExchange exchange, Map<String, Object> answer) throws IOException {
		byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
