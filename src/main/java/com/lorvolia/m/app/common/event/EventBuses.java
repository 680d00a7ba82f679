package com.lorvolia.m.app.common.event;

import de.greenrobot.event.EventBus;

/**
 * Holds the app-wide buses. Each is a separate instance, so subscribers only get events posted to
 * the same bus.
 */
public class EventBuses {
	/**
	 * 에러발생시 ErrorCodeHelper로 핸들링 하기 위한 목적으로 사용.
	 * DialogFragment 혹은 Fragment 에서 다뤄야하는 요청인 경우 해당 Fragment에서 다시 사용.
	 */
	public static final EventBus BUS_EXCEPTION = new EventBus();
	public static final EventBus BUS_CONFIG = new EventBus();
	public static final EventBus BUS_COMPONENTS		= new EventBus();
	public static final EventBus BUS_COMPONENTS_LIFE= new EventBus();

	private EventBuses() {}
	public static class EventConfig {
		/**
		 * Codes must stay distinct so each config type has one meaning. They are hex, so 0x1010
		 * follows 0x100F, not 0x1009. 0x1001–0x1038 are taken with no gaps, so the next free code
		 * is 0x1039.
		 */
		public static final int BUS_CONFIG_LANGUAGE_SET_NEW = 0x1001;		//!< 언어설정값 변경
		public static final int BUS_CONFIG_DUPLICATE_RUN_CHK = 0x1002;		//!< 중복실행여부값
		public static final int BUS_CONFIG_APP_VERSION_CHECK = 0x1003;		//!< 버전체크
		public static final int BUS_CONFIG_CAST_TOPIC_REFRESH = 0x1005;		//!< 마이페이지 cast store

		//트웨이캐스트 (게시판)
		public static final int BUS_CONFIG_MESSAGE_BOARD_HASH_TAG = 0x1004;			//메세지 보드 (후기영역)
		public static final int BUS_CONFIG_TWAYCAST_BOARD_CAST_LIST = 0x1006;		//트웨이캐스트 게시판 목록
		public static final int BUS_CONFIG_TWAYCAST_BOARD_CAST_LIST_MORE = 0x1007;	//트웨이캐스트 게시판 목록 more
		public static final int BUS_CONFIG_TWAYCAST_BOARD_CAST_LIST_FAIL = 0x1008;	//트웨이캐스트 게시판 목록 fail
		public static final int BUS_CONFIG_TWAYCAST_BOARD_CAST_LIST_DELETED = 0x1009;	//트웨이캐스트 게시판 목록 삭제 성공

		public static final int BUS_CONFIG_TWAYCAST_BOARD_CAST_HASHTAG_SEARCH_LIST = 0x1022;	//트웨이캐스트 게시판 해시태그 목록


		//트웨이캐스트 (마이페이지)
		public static final int BUS_CONFIG_TWAYCAST_MY_PAGE = 0x1023;								//트웨이캐스트 마이페이지 (일반)
		public static final int BUS_CONFIG_TWAYCAST_PROFILE_DETAIL = 0x1024;					//트웨이캐스트 프로파일 디테일 (일반)
		public static final int BUS_CONFIG_TWAYCAST_ADD_EDIT_FAIL = 0x1025;					//트웨이캐스트 등록수정실패체크
		public static final int BUS_CONFIG_CAST_PRESS_LIKE = 0x1012;					//트웨이캐스트 캐스트 좋아요

		public static final int BUS_CONFIG_TWAYCAST_UNCHECKED_POST = 0x1028;				//트웨이캐스트 미확인 새글 카운트숫자
		public static final int BUS_CONFIG_TWAYCAST_PROFIL_EDIT = 0x1027;					//트웨이캐스트 프로필 갱신
		public static final int BUS_CONFIG_HOME_CAST_PRESS_LIKE = 0x1029;					//홈에서 해시태그 상세 좋아요 클릭시
		public static final int BUS_CONFIG_CAST_COMMENT_DELETE = 0x1026;					//트웨이캐스트 코멘트 삭제
		public static final int BUS_CONFIG_CAST_DELETE = 0x1015;					//트웨이캐스트 삭제
		/**
		 * The leading + here and below is unary plus and leaves the value unchanged.
		 */
		public static final int BUS_CONFIG_CAST_PRESET_LIST =+0x1016;					//트웨이캐스트 등록 프리셋
		public static final int BUS_CONFIG_CAST_SEARCH_CAST_HASHTAG = +0x1017;					//트웨이캐스트 캐스트등록 해쉬태그 검색

		public static final int BUS_CONFIG_CAST_SEARCH_CAST_HASHTAG_MORE = +0x1018;					//트웨이캐스트 캐스트등록 해쉬태그 검색 더보기
		public static final int BUS_CONFIG_CAST_PRESET_ADD= +0x1019;					//트웨이캐스트 캐스트 프리셋 추가
		public static final int BUS_CONFIG_CAST_PRESET_DELETE= +0x1030;					//트웨이캐스트 캐스트 프리셋 삭제
		public static final int BUS_CONFIG_TWAYCAST_HOME_MY_PAGE = +0x1031;					//트웨이캐스트 홈에서 선택
		public static final int BUS_CONFIG_CAST_DETAIL_SHARE_NAVER_BLOG = +0x1035;
		public static final int BUS_CONFIG_CAST_DETAIL_SHARE_NAVER_BLOG_ERROR = +0x1036;

		public static final int BUS_CONFIG_SHARE_NAVER_BLOG = +0x1033;
		public static final int BUS_CONFIG_SHARE_NAVER_BLOG_ERROR = +0x1034;
		public static final int BUS_CONFIG_HOME_CAST_DETAIL_PRESS_LIKE = +0x1037;	//홈 리스트 -> 해시태그 상세 좋아요 데이터 처리

		public static final int BUS_CONFIG_CAST_LIST_REFRASH = +0x1020;
		public static final int BUS_CONFIG_CAST_TOPIC_ADD = 0x1021;

		public static final int BUS_CONFIG_LNB_MENU_LIST = +0x1038;

		public static final int BUS_CONFIG_NOTIFICATION_SETTING = 0x1032;	//동의 관리 변경
		public static final int BUS_CONFIG_NOTIFICATION_STATUS = 0x1011;	//노티 받는 사용자인지 아닌 지 로그인시 상태값 체크
		public static final int BUS_CONFIG_LANGUAGE = 0x1010;    //지원 언어 조회
		public static final int BUS_CONFIG_LOG_IN = 0x1013;
		public static final int BUS_CONFIG_PROMOTION_LIST = 0x1014;    //프로모션 리스트
		/**
		 * The raw response text goes with the event and may be null when only a type is set.
		 */
		private String response;
		/**
		 * Holds one of the BUS_CONFIG_* codes above. The no-arg constructor leaves it at 0, which
		 * matches none of them.
		 */
		private int configType;		//!< 이벤트 타입

		public EventConfig(int type) { this.configType	= type; }
		/**
		 * The caller must set the type afterwards, or the event carries 0.
		 */
		public EventConfig() {		}

		public int getConfigType() {
			return configType;
		}

		public void setConfigType(int configType) {
			this.configType = configType;
		}

		public String getResponse() {
			return response;
		}

		public void setResponse(String response) {
			this.response = response;
		}

		@Override
		public String toString() {
			return "EventBuses.EventConfig(configType=" + this.getConfigType() + ", response=" +
					this.getResponse() + ")";
		}
	}

	/**
	 * Event naming a class to destroy. Receivers compare against this class; the class itself does
	 * nothing here.
	 */
	public static class EventActivityDestructor {
		Class<?> klass;



		public EventActivityDestructor(Class<?> klass) {

			this.klass = klass;
		}

		public Class<?> getClassToDestroy() {
			return klass;
		}
	}
}
