package apistub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the language packs of the app's API server: the list url_language answers and the
 * pack behind each downloadUrl. A pack holds the texts the Java generation looks up with
 * getLocalizedString(key), in Korean (the defaults written next to the keys in the code) and in
 * English, the messages of the numeric result codes (ErrorCodeHelper looks a code up as a key of
 * its own, e.g. "27") and the preset messages offered under a cast's comment box.
 */
final class LanguagePacks {

	/** Version of every pack; the app downloads a pack again only when the list names a newer one. */
	static final String VERSION = "1.0.0";

	/** languageCode, countryCode, languageString (the list item's name), languageSymbol, tag. */
	static final String[][] LANGUAGES = {
		{"ko", "KR", "한국어", "가", "ko"},
		{"en", "US", "English", "A", "en"},
	};

	/** The language row for a language code, or null. */
	static String[] language(String languageCode) {
		for (String[] language : LANGUAGES) {
			if (language[0].equals(languageCode)) {
				return language;
			}
		}
		return null;
	}

	/** Texts and result code messages of one language ("ko" or "en"). */
	static Map<String, String> strings(String languageCode) {
		Map<String, String> strings = column(STRINGS, languageCode);
		strings.putAll(status(languageCode));
		return strings;
	}

	/** Result code messages of one language, keyed by the code. */
	static Map<String, String> status(String languageCode) {
		return column(CODES, languageCode);
	}

	/** Preset messages of one language, keyed by their number. */
	static Map<String, String> presetMessages(String languageCode) {
		return column(PRESETS, languageCode);
	}

	private static Map<String, String> column(String[][] rows, String languageCode) {
		int column = "ko".equals(languageCode) ? 1 : 2;
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (String[] row : rows) {
			result.put(row[0], row[column]);
		}
		return result;
	}

	/** key, Korean, English. */
	private static final String[][] STRINGS = {
		{"alert_block_in_3_days", "출발 3일 전부터는 좌석을 선택할 수 없습니다.", "Seats cannot be selected from 3 days before departure."},
		{"alert_block_in_5_days", "출발 5일 전부터는 기내식을 신청할 수 없습니다.", "In-flight meals cannot be ordered from 5 days before departure."},
		{"alert_confirm_email_attachment_exceed_limit", "첨부 파일 용량 제한을 초과했습니다.", "The attachments exceed the size limit."},
		{"alert_confirm_log_out", "로그아웃 하시겠습니까?", "Do you want to log out?"},
		{"alert_confirm_occurrence_duration_overflow", "신청 가능한 기간을 초과했습니다.", "The period you can apply for has been exceeded."},
		{"alert_global_connection_error", "서버가 혼잡하거나 네트워크 상태가 좋지 않습니다. 잠시 후 다시 시도해 주세요.", "The server may be busy or network connection may not be good. Please try again later."},
		{"alert_global_no_network_connection", "네트워크에 연결되어 있지 않습니다. 설정을 확인해 주세요.", "No network connection, please check your settings."},
		{"alert_input_comment", "댓글을 입력해 주세요.", "Write a comment."},
		{"alert_input_url", "URL을 입력해주세요.", "Please enter a URL."},
		{"alert_location_setting", "위치 서비스가 꺼져 있습니다. 설정 화면으로 이동하시겠습니까?", "Location services are off. Open the settings?"},
		{"alert_no_content", "내용을 입력하여 주세요.", "Please enter some content."},
		{"alert_no_nickname", "닉네임을 설정하지 않으시면, 글쓰기의 권한이 없습니다.", "You need a nickname to write posts."},
		{"alert_valid_nickname", "닉네임을 입력해주세요.", "Please enter a nickname."},
		{"alert_valid_url", "URL 정보를 불러오지 못했습니다.", "Could not load the URL information."},
		{"btn_cancel", "취소", "Cancel"},
		{"btn_done", "완료", "Done"},
		{"btn_link_verification", "확인", "OK"},
		{"btn_verification", "확인", "OK"},
		{"cm_loading", "불러오는 중…", "Loading…"},
		{"info_applicable_limit", "{count}인 기준", "per {count} person"},
		{"info_flight_schedule", "{location} 출발까지 {day}일 남았습니다.", "{day} days until your flight from {location}."},
		{"info_invitation_text_1", "{nickname}님이 Example Jet 앱에 초대했습니다.", "{nickname} invites you to the Example Jet app."},
		{"info_invitation_text_2", "항공권 예매부터 캐스트까지,", "From booking flights to casts,"},
		{"info_invitation_text_3", "여행의 모든 순간을 함께하세요.", "share every moment of your trip."},
		{"info_invitation_text_4", "아래 주소에서 앱을 내려받을 수 있습니다.", "Get the app here:"},
		{"info_lastest_version", "최신 버전입니다.", "You have the latest version."},
		{"info_low_fare", "{destination} 최저가 항공권을 확인해 보세요.", "Check the lowest fares to {destination}."},
		{"info_new_version", "새로운 버전이 있습니다. 업데이트하시겠습니까?", "A new version is available. Update now?"},
		{"info_no_result", "검색 결과가 없습니다.", "No results found."},
		{"info_welcome_message", "로그인하고 나만의 여행을 시작해 보세요.", "Log in and start your own journey."},
		{"label_action_copy", "복사하기", "Copy"},
		{"label_action_delete", "삭제하기", "Delete"},
		{"label_action_edit", "수정하기", "Edit"},
		{"label_action_share", "공유하기", "Share"},
		{"label_action_write", "글쓰기", "Write"},
		{"label_add_link", "링크 추가", "Add link"},
		{"label_additional_seat_services", "옆 좌석 구매서비스", "Extra seat service"},
		{"label_air_fare", "운임안내", "Fares"},
		{"label_airtel", "에어텔", "Air & hotel"},
		{"label_airtel_main", "에어텔메인", "Air & hotel home"},
		{"label_at_airport", "공항에서", "At the airport"},
		{"label_attach_file", "파일 첨부", "Attach file"},
		{"label_avail_coupon", "사용 가능 쿠폰", "Available coupons"},
		{"label_bangkok", "방콕", "Bangkok"},
		{"label_benefit", "혜택관리", "Benefits"},
		{"label_boarding_procedure", "탑승 수속 안내", "Boarding procedure"},
		{"label_booto_travel", "부토여행기", "Booto travels"},
		{"label_booto_travel_diary", "부토의 여행일기", "Booto travel diary"},
		{"label_booto_travel_gallery", "부토 갤러리", "Booto gallery"},
		{"label_business_number", "사업자등록번호", "Business registration number"},
		{"label_chargeable_item", "유료아이템", "Paid items"},
		{"label_cheapest_calendar", "최저가달력", "Lowest fare calendar"},
		{"label_check_in_counter", "공항 카운터 정보", "Airport counters"},
		{"label_check_winner", "당첨자확인", "Winners"},
		{"label_choose_album", "앨범에서 사진 선택", "Choose from album"},
		{"label_choosing_seat", "사전좌석지정 서비스", "Advance seat selection"},
		{"label_comment_on_event", "이벤트 후기", "Event reviews"},
		{"label_common_cancel", "취소", "Cancel"},
		{"label_common_confirm", "확인", "OK"},
		{"label_common_next", "다음", "Next"},
		{"label_common_register", "등록", "Post"},
		{"label_compliment", "칭찬합니다", "Compliments"},
		{"label_cooperation_product", "제휴상품", "Partner products"},
		{"label_coupon", "쿠폰", "Coupons"},
		{"label_coupon_book", "쿠폰북", "Coupon book"},
		{"label_coupon_info", "쿠폰 안내", "Coupon guide"},
		{"label_current_promotion", "진행중인 이벤트", "Current events"},
		{"label_customer_center", "고객센터", "Customer center"},
		{"label_customer_service_center", "고객센터", "Customer service"},
		{"label_domestic_airfare", "국내선 운임안내", "Domestic fares"},
		{"label_domestic_web_check_in", "국내선 웹체크인", "Domestic web check-in"},
		{"label_download_form", "서식 다운로드", "Download forms"},
		{"label_during_flight", "기내에서", "On board"},
		{"label_duty_free_item", "기내 면세품 안내", "Duty-free items"},
		{"label_early_bird_event", "얼리버드 이벤트", "Early bird event"},
		{"label_entertainment", "기내 이벤트", "In-flight events"},
		{"label_event", "이벤트", "Events"},
		{"label_event_apply", "응모하기", "Enter"},
		{"label_event_apply_info", "이벤트 신청", "Event entries"},
		{"label_event_info", "이벤트 안내", "Event guide"},
		{"label_excess_baggage", "초과수하물", "Excess baggage"},
		{"label_facebook", "페이스북", "Facebook"},
		{"label_find_cheapest_ticket", "최저가항공권", "Lowest fares"},
		{"label_flight_schedule", "운항일정", "Flight schedule"},
		{"label_flight_status", "출도착 조회", "Departures and arrivals"},
		{"label_flight_ticket", "항공권", "Flight tickets"},
		{"label_free_baggage", "무료수하물", "Free baggage"},
		{"label_frequently_qa", "자주 묻는 질문", "FAQ"},
		{"label_fukuoka", "후쿠오카", "Fukuoka"},
		{"label_home", "홈", "Home"},
		{"label_immigration_card", "출입국 신고서", "Immigration card"},
		{"label_improvement", "개선해주세요", "Suggestions"},
		{"label_in_progress", "진행중", "In progress"},
		{"label_inflight_meal_service", "기내식 주문 예약", "In-flight meal order"},
		{"label_inflight_shopping", "기내 쇼핑", "In-flight shopping"},
		{"label_instagram", "인스타그램", "Instagram"},
		{"label_international_airfare", "국제선 운임안내", "International fares"},
		{"label_invitaion_message", "초대 메시지", "Invitation message"},
		{"label_jeju_from_daegu", "제주(대구출발)", "Jeju (from Daegu)"},
		{"label_jeju_from_gimpo", "제주(김포출발)", "Jeju (from Gimpo)"},
		{"label_jeju_from_gwangju", "제주(광주출발)", "Jeju (from Gwangju)"},
		{"label_join", "회원가입", "Sign up"},
		{"label_kakao_story", "카카오스토리", "KakaoStory"},
		{"label_kakao_talk", "카카오톡", "KakaoTalk"},
		{"label_language", "언어", "Language"},
		{"label_log_in", "로그인", "Log in"},
		{"label_log_out", "로그아웃", "Log out"},
		{"label_loss_and_damage", "수하물 배상", "Baggage compensation"},
		{"label_lost_found_center", "유실물 센터", "Lost and found"},
		{"label_low_fare", "최저가", "Lowest fare"},
		{"label_lowest_fare_graph", "최저가 그래프", "Lowest fare graph"},
		{"label_member_info", "회원정보", "Member information"},
		{"label_monday", "월", "Mon"},
		{"label_my_airtel", "에어텔 예약관리", "My air & hotel bookings"},
		{"label_my_cast_list", "내가 쓴 글", "My posts"},
		{"label_my_coupon", "내 쿠폰함", "My coupons"},
		{"label_my_next_destination", "희망여행지", "Wish destinations"},
		{"label_my_page", "마이페이지", "My page"},
		{"label_my_passenger_info", "탑승자정보", "Passenger information"},
		{"label_my_personal_info", "개인정보", "Personal information"},
		{"label_my_profile", "내 프로필", "My profile"},
		{"label_my_reservation", "예약관리", "My bookings"},
		{"label_my_ticket", "항공권 예약관리", "My flight bookings"},
		{"label_my_tway", "마이 Example Jet", "My Example Jet"},
		{"label_my_unread_comment", "읽지 않은 댓글", "Unread comments"},
		{"label_naver_blog", "네이버 블로그", "Naver Blog"},
		{"label_naver_line", "네이버 라인", "LINE"},
		{"label_new_preset", "새 메시지 추가", "Add a new message"},
		{"label_notice", "알림", "Notifications"},
		{"label_notice_board", "공지사항", "Notices"},
		{"label_oita", "오이타", "Oita"},
		{"label_okinawa", "오키나와", "Okinawa"},
		{"label_onboard_experience", "기내 제공서비스", "On-board services"},
		{"label_oneway_trip", "편도", "One way"},
		{"label_open_source_license", "오픈소스 라이선스", "Open source licenses"},
		{"label_osaka", "오사카", "Osaka"},
		{"label_participation_info", "참여내역관리", "My entries"},
		{"label_passenger_help", "도움이 필요한 고객", "Passengers needing help"},
		{"label_passenger_info", "탑승객 정보", "Passenger information"},
		{"label_passenger_number", "탑승객 수", "Passengers"},
		{"label_passport_info", "비자&여권 정보", "Visa & passport"},
		{"label_past_promotion", "지난 이벤트", "Past events"},
		{"label_personal_info", "개인정보관리", "Personal information"},
		{"label_persons", "명", " persons"},
		{"label_picture_size_actual", "실제 크기", "Actual size"},
		{"label_picture_size_medium", "중간", "Medium"},
		{"label_picture_size_small", "작게", "Small"},
		{"label_post_baggage", "수하물 보내기", "Send baggage"},
		{"label_preset_message", "사용자 메세지", "My messages"},
		{"label_private_info_guide", "개인정보 취급방침", "Privacy policy"},
		{"label_profile_name", "이름", "Name"},
		{"label_profile_nickname", "닉네임", "Nickname"},
		{"label_qna", "문의합니다", "Questions"},
		{"label_reservation_date", "예약일", "Booked on"},
		{"label_reserve_ticket", "항공권 예약", "Flight booking"},
		{"label_restaurant", "맛집", "Restaurants"},
		{"label_restricted_item", "운송제한물품", "Restricted items"},
		{"label_route_schedule", "운항 스케쥴", "Route schedule"},
		{"label_saga", "사가", "Saga"},
		{"label_sapporo", "삿포로", "Sapporo"},
		{"label_select_meal", "기내식 선택", "Select meal"},
		{"label_select_seat", "좌석 선택", "Select seat"},
		{"label_send_invitation_message", "초대 메시지 보내기", "Send an invitation"},
		{"label_service_search", "서비스 검색", "Service search"},
		{"label_services", "서비스안내", "Services"},
		{"label_setting", "설정", "Settings"},
		{"label_share_location", "위치공유", "Share location"},
		{"label_shared_location", "공유된 위치", "Shared location"},
		{"label_sight_seeing", "관광", "Sightseeing"},
		{"label_special_baggage", "특수수하물", "Special baggage"},
		{"label_standard_clauses_transport", "여객운송약관", "Conditions of carriage"},
		{"label_standard_clauses_use", "서비스이용약관", "Terms of service"},
		{"label_sunday", "일", "Sun"},
		{"label_taipei", "타이베이", "Taipei"},
		{"label_take_picture", "사진 촬영", "Take a photo"},
		{"label_telemarketing_number", "통신판매업 신고번호", "Mail-order business number"},
		{"label_ticket_reservation", "항공권예매", "Book flights"},
		{"label_together", "t'ogether", "t'ogether"},
		{"label_tpass_discount", "t'pass 제휴할인", "t'pass partner discounts"},
		{"label_travel", "t'ravel", "t'ravel"},
		{"label_tshop", "t'shop", "t'shop"},
		{"label_tway_address", "서울성동", "Seongdong, Seoul"},
		{"label_tway_aircraft", "항공기 소개", "Our aircraft"},
		{"label_tway_app_info", "Example Jet 정보", "About Example Jet"},
		{"label_tway_cast_manage", "캐스트 관리", "Cast"},
		{"label_tway_company_name", "(주)예시항공", "Example Air Co., Ltd."},
		{"label_tway_director", "대표 : 홍길동", "CEO: Gildong Hong"},
		{"label_twitter", "트위터", "Twitter"},
		{"label_ustory", "U'story", "U'story"},
		{"label_version_info", "버전 정보", "Version"},
		{"label_vientiane", "비엔티안", "Vientiane"},
		{"label_view_more", "더보기", "more"},
		{"label_view_previous_comment", "이전 댓글 보기", "View previous comments"},
		{"label_web_check_in", "웹체크인", "Web check-in"},
		{"toast_deleted", "삭제 되었습니다.", "Deleted."},
		{"toast_edited", "수정 되었습니다.", "Saved."},
		{"toast_entered_application", "응모가 완료되었습니다.", "Your entry has been received."},
		{"toast_filestorage_invalid_file", "파일을 열 수 없습니다.", "The file cannot be opened."},
		{"toast_filestorage_invalid_filetype", "지원하지 않는 파일 형식입니다.", "This file type is not supported."},
		{"toast_invitation_message_copied", "초대 메시지가 복사되었습니다.", "The invitation message was copied."},
		{"toast_liked", "좋아요 하였습니다.", "Liked."},
		{"toast_logout", "로그아웃되었습니다.", "You are logged out."},
		{"toast_registered", "등록 되었습니다.", "Posted."},
		{"toast_share_success", "공유되었습니다.", "Shared."},
		{"toast_unliked", "좋아요를 해제 하였습니다.", "Like removed."},
		{"txt_back_buttom", "'뒤로'버튼을 한번더 누르시면 종료됩니다", "Press 'Back' once more to exit."},
		{"txt_link_add", "링크 추가", "Add link"},
		{"txt_link_url_failed_read", "URL 정보를 불러오지 못했습니다.", "Could not load the URL information."},
		{"txt_link_url_input", "URL을 입력해주세요.", "Please enter a URL."},
		{"txt_next", "다음", "Next"},
		{"txt_pickup_photos", "사진 선택", "Pick photos"},
		{"txt_try_again", "다시 시도해 주세요.", "Please try again."}
	};

	/** result code, Korean, English. Code 0 shows nothing, so it has no message. */
	private static final String[][] CODES = {
		{"1", "아이디 또는 비밀번호를 확인해 주세요.", "Please check your ID and password."},
		{"2", "로그인 정보가 만료되었습니다. 다시 로그인해 주세요.", "Your login has expired. Please log in again."},
		{"3", "서버 오류로 앱을 종료합니다.", "The app closes because of a server error."},
		{"4", "신청 가능 인원을 초과했습니다.", "The number of applicants has been exceeded."},
		{"5", "신청한 서비스의 유효기간이 만료되었습니다.", "The service you applied for has expired."},
		{"6", "중복 탑승 신청입니다.", "This boarding has already been applied for."},
		{"7", "이미 신청하셨습니다.", "You have already applied."},
		{"8", "이모티콘은 입력할 수 없습니다.", "Emoticons cannot be used."},
		{"9", "존재하지 않는 이메일입니다.", "This email does not exist."},
		{"10", "신청 마감 시간이 지났습니다.", "The application deadline has passed."},
		{"11", "회원 정보가 누락되었습니다.", "Member information is missing."},
		{"12", "성인 탑승객과 동행해야 합니다.", "Must travel with an adult passenger."},
		{"13", "회원이 아닙니다.", "You are not a member."},
		{"14", "유효하지 않은 예약번호입니다.", "Invalid booking number."},
		{"15", "본인 탑승 시에만 신청할 수 있습니다.", "You can apply only for your own flight."},
		{"16", "유효하지 않은 카드번호입니다.", "Invalid card number."},
		{"17", "성명이 일치하지 않습니다.", "The name does not match."},
		{"18", "다른 기기에서 로그인되었습니다.", "You are logged in on another device."},
		{"19", "이미 사용 중인 이메일입니다.", "This email is already in use."},
		{"20", "지금은 신청할 수 있는 시간이 아닙니다.", "Applications are not open at this time."},
		{"21", "수하물 신청 시간이 지났습니다.", "The baggage application time has passed."},
		{"22", "등급 정보가 없습니다.", "No grade information."},
		{"23", "발권 정보가 없습니다.", "No ticketing information."},
		{"24", "회원 등급 정보가 없습니다.", "No membership grade information."},
		{"25", "존재하지 않는 카드번호입니다.", "This card number does not exist."},
		{"26", "잘못된 회원입니다.", "Invalid member."},
		{"27", "요청을 처리할 수 없습니다.", "Could not handle the request properly."},
		{"28", "신청 가능한 기간을 초과했습니다.", "The period you can apply for has been exceeded."},
		{"29", "다른 곳에서 사용 중인 예약입니다.", "This booking is in use elsewhere."},
		{"30", "예약 네트워크 오류입니다.", "Booking network error."},
		{"31", "잘못된 요청입니다.", "Invalid request."},
		{"37", "좌석 정보를 불러올 수 없습니다.", "The seat map could not be loaded."},
		{"38", "변경 중 오류가 발생했습니다.", "An error occurred while changing."},
		{"39", "잠시 후 다시 시도해 주세요.", "Please try again later."}
	};

	private static final String[][] PRESETS = {
		{"1", "곧 도착합니다!", "Arriving soon!"},
		{"2", "좋아요!", "Nice!"},
		{"3", "감사합니다.", "Thank you."},
	};

	private LanguagePacks() {
	}
}
