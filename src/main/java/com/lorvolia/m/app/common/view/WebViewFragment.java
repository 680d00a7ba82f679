/*
 * Shows the site's mobile pages in one shared CustomWebView and drives an in-app login from those
 * pages. onActivityCreated registers on the event bus and calls initialization, which applies
 * settings, attaches a chrome client for progress and popups and a WebView client that routes each
 * URL, then loads the url field with any POST data. When a page navigates to a site URL carrying
 * the app-login marker, its query values are parsed, a token is built and sent with the id to a
 * mapping job, and onEventMainThread later stores the session, requests the profile and finishes.
 * Block lists decide per page start whether the floating back button and center spinner show.
 * Callers set url, title, postData and menuMode before the view is created, because initialization
 * and updateActionBar read them.
 */
package com.lorvolia.m.app.common.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.apms.sdk.api.APIManager;
import com.apms.sdk.api.request.LoginPms;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.Base64Coder;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.mypage.job.ProfileDetailJob;
import com.lorvolia.m.app.component.mypage.model.Profile;
import com.lorvolia.m.app.component.mypage.model.ProfileDetailResponse;
import com.lorvolia.m.app.component.setting.job.LoginJob;

import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * Fragment whose action bar, floating back button and login state all follow the pages loaded in
 * the shared web view.
 */
public class WebViewFragment extends BaseFragment {

	public static final String TAG = WebViewFragment.class.getName();

	/**
	 * Substring used with contains() to decide whether a URL belongs to the site, which selects
	 * action bar layout, login parsing and the plain-POST branch of loadUrl.
	 */
	public static final String MENU_HOST_CHK = "m.airline.example";
	/**
	 * Fallback page for menu-mode login when no usable return URL is given, and prefix of the main
	 * page that onPageStarted swaps for HomeFragment.
	 */
	public static final String MENU_HOST = "https://m.airline.example";

	public static final String LOGOUT_URL   = "https://m.airline.example/member/logout.do";

	public static final String LOGIN_URL 	= "https://m.airline.example/member/login.do";
	public static final String LOGIN_PROC_URL_MEMBER_REGI   = "https://m.airline.example/member/join.do";
	public static final String LOGIN_PROC_URL_MEMBER_REGI_2 = "https://m.airline.example/member/findMember.do";
	/**
	 * Tested against getUrl() in loadUrl; a match makes the load a credential POST built from
	 * mUserId and mUserPass.
	 */
	public static final String LOGIN_PROC_URL_CHK  = "member/loginProcess.do";
	public static final String LOGIN_PROC_URL = "https://m.airline.example/member/loginProcess.do";
	public static final String LOGIN_SESSION_URL = "https://m.airline.example/sessionYn.do";

	/**
	 * Together with MENU_HOST_CHK, marks the login hand-off URL that shouldOverrideUrlLoading
	 * parses and onPageFinished skips.
	 */
	public static final String LOGIN_PAGE_CHK = "mobileAppLogin";

	/**
	 * Static, so one reference is shared by every instance; onDestroyView of any instance destroys
	 * it and sets it to null, which is why callbacks check it for null.
	 */
	public static  CustomWebView mWebView ;

	private ProgressBar mProgressBar;
	private ProgressBar mProgressBarCenter;


	/** Bug Fix
	 * 001. 주요 Node 에서 Duplicate 된 Request 들이 간헐적으로 발생되기 때문에, 이에 대한 처리 방법으로 Url 을 Block 할 수 있는 Array 추가. */

	/* 001 - Start */
	/** Block 해야 할 UrlList
	 *  1. 결제 처리 중 (중복결제 이슈)
	 *  2. 상품 구매 Step 처리 중 (중복부킹 이슈)
	 */
	private String[] mBlokUrlBackButton =  							// BackButton 을 통해 back 했을 때 block 해야 할 url list Array
			{
					"payment/booking/easypayReq.do",
					"payment/booking/easypayRes.do",
					"payment/booking/kftcReq.do",
					"payment/kftcWait.do",
					"payment/kftcPayRes.do",
					"sp.easypay.co.kr",				  // Easypay Payment Url (문자열 없는 상태)
					"/mypage/reservationList.do", 		// 주문조회
					"/booking/bookingCompleted.do",  	// 주문완료
					"/mypage/exchangeComplete.do",  	// 리스크관리변경완료
					"/booking/searchAvailability.do",  	// 비행편조회
					"/booking/createPassengerForm.do", 	// 탑승자정보
					"/booking/addExtraServiceForm.do",  // 기타서비스
					"/booking/paymentForm.do",   		// 결제
					"/booking/availabilityList.do",  	// 비행편선택페이지
					"/mypage/exchangeReservation.do"  	// 리스크관리 (변경)

			};

	/**
	 * Substrings for which onPageStarted sets procBlockUrlChk and leaves the center spinner
	 * hidden; matching is by contains(), so the repeated kftcReq.do entry changes nothing.
	 */
	private String[] mBlokUrlIndecator = 
			{
					"member/loginProcess.do",			   // 로그인실행(공통)
					"/booking/selectAvailability.do", 	   // 비행편선택(공통)->예매정보 insert페이지
					"/booking/ajax/addSeatAndMeal.do",	   // 탑승자정보 -> 기타서비스실행(공통)
					"/booking/searchAvailability.do", 	   // 비행편조회(공통)->비행편선택 form action
					"/booking/availabilityList.do", 	   // 비행편선택페이지(공통)
					"/booking/createPassengerForm.do", 	   // 탑승자정보(공통)-> 탑승자정보 form action
					"/booking/createReservation.do", 	   // 탑승자정보 -> 기타서비스실행(공통)
					"/booking/addExtraServiceForm.do", 	   // 기타서비스(공통)
					"/booking/ajax/getFareRuleDesc.do",    // 기타서비스 -> 결제실행(공통)
					"/booking/bookingCompleted.do", 	   // 결제 -> 주문완료페이지(공통)
					"/booking/paymentForm.do",  		   // 결제(공통) -> 결제실행 (easypayPayment()에서 hidden "buyyy")
					"/payment/booking/kftcReq.do",		   // 결제(Easypay) -> 결제실행(공통)
					"/payment/eximbayReq.do", 			   // 결제(Eximbay) -> 결제실행(공통)
					"/payment/eximbayReqUnionPay.do",	   // 결제(Eximbay 유니온페이) -> 결제실행(공통)
					"/payment/eximbayReqAlipay.do",  	   // 결제(Eximbay 알리페이) -> 결제실행(공통)
					"/payment/eximbayReqPayPal.do",	   // 결제(Eximbay 페이팔) -> 결제실행(공통)
					"/payment/booking/easypayReq.do",	   // 결제(Easypay 카드 웹앱인터페이스) -> 결제실행(공통)
					"/payment/booking/easypayRes.do",	   // 결제(Easypay 결과) -> 결제실행(공통)
					"/payment/booking/kftcReq.do",		   // 결제(Easypay 계좌이체) -> 결제실행(공통)
					"/payment/kftcWait.do",			   // 결제(Easypay) -> 결제실행(공통)
					"/payment/kftcPayRes.do",			   // 결제(Easypay 계좌이체 결과) -> 결제실행(공통)
					"/mypage/ajax/showGuestList.do",	   // 예약상세 사전수속 call
					"/mypage/ajax/doCheckInGuest.do",	   // 예약상세 사전수속 실행
					"/mypage/layer/showWebCheckInSeatMapPop.do",  // Seat Map
					"/mypage/ajax/doUnCheckInGuest.do",	   // 예약상세 사전수속 취소
					"/mypage/layer/printBoardingPassPop.do",	   // Boarding pass 인쇄
					"/member/login.do",					   // 로그인
					"/mypage/reservationList.do",            // 주문조회 리스트
					"/mypage/reservationDetail.do",			// 주문조회 상세
					"/member/nonMemberLoginForm.do"			//비회원예약
			};
	/* 001 - End */

	private boolean menuMode = false;
	private String url = "";
	private String title = "";
	/**
	 * Set in updateActionBar for a titled non-login page; once true, onPageFinished replaces the
	 * action bar title with each loaded page's document title.
	 */
	private boolean mTitleViewChk=false;

	/**
	 * When not empty, loadUrl sends it as a POST body with the app flag and language code
	 * appended.
	 */
	private String postData = "";

	/**
	 * Base64 token built by getDeviceToken; while it is empty the mapping-response event case does
	 * nothing.
	 */
	private String mTokentKey	= "";
	private String mUserId	    = "";
	/**
	 * Password taken from the login hand-off URL; posted as memPswd by loadUrl on the login
	 * process URL and written to preferences only when mAuto is "Y".
	 */
	private String mUserPass	= "";

	/**
	 * Third value of the login hand-off query, "N" when absent; saved as the auto-save preference
	 * and decides whether credentials are persisted.
	 */
	private String mAuto	= "";

	public boolean isMenuMode() {
		return menuMode;
	}

	public void setMenuMode(boolean menuMode) {
		this.menuMode = menuMode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPostData() {
		return postData;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.activity_show_url_link_result, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// event 구독 신청
		EventBuses.BUS_COMPONENTS.register(this);

		// Resizing the window when the keyboard opens keeps focused form fields in the page
		// visible.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		getBaseActivity().setHasOptionsMenu(false);

		// Runs here rather than in onCreateView because initialization calls getView(), which is
		// only set once onCreateView has returned.
		initialization();
	}

	@Override
	public void updateActionBar() {

		setToolbarAlpha();

		// url must not be null here; its default "" makes every contains() false and falls to the
		// else branch.
		if (url.contains(MENU_HOST_CHK) && !url.contains("member/login.do") && StringUtils.isEmpty(getTitle())) {

			updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_slide, getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2));
			updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_people, getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2));

			updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);

			updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);
			updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.GONE);

		}   else {

			if (!url.contains("member/login.do") && !StringUtils.isEmpty(getTitle())) {

				updateActionBarTitle("", "", "#000000");

				mTitleViewChk=true;

				updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
				updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);

			} else {

				updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);
				getBaseActivity().hide();

			}

			updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
			updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);

		}
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

		updateCustomAction(R.id.action_floating_action_left, R.id.action_floating_action_web_back, R.drawable.button_selector_floating_back);
		updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);

		updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		// Makes the web view visible again and clears the menu so this fragment contributes no
		// options items.
		if (mWebView != null) {
			mWebView.setVisibility(View.VISIBLE);
		}

		menu.clear();

		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onDestroyView() {
		
		// Unregistering first stops bus events from reaching this instance once its view and web
		// view are gone.
		EventBuses.BUS_COMPONENTS.unregister(this);
		webViewDestroy();
		setDuplicateRunChk(false);
		super.onDestroyView();
	}

	/**
	 * removeAllViews also drops popup WebViews that onCreateWindow added as children before the
	 * parent is destroyed; nulling lets null checks elsewhere skip it.
	 */
	private void webViewDestroy() {

		if (mWebView != null ) {
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}

	/**
	 * Called from shouldInterceptRequest, which WebView invokes off the UI thread, so the spinner
	 * and loadUrl calls are posted to the main looper, here after 500 ms, to reopen the payment
	 * form page.
	 */
	private void startingApp() {

		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				mProgressBarCenter.setVisibility(View.VISIBLE);
				mWebView.loadUrl("https://m.airline.example/booking/paymentForm.do");

			}
		}, 500);
	}

	/**
	 * 초기화
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initialization() {

		// getView() is non-null at this point because onActivityCreated runs after onCreateView.
		mWebView = (CustomWebView) getView().findViewById(R.id.show_urllink_on_webview);
		
		// Settings are applied before the clients are attached and before the first load so they
		// hold from the first request.
		setWebView();
		
		mProgressBar = (ProgressBar) getView().findViewById(R.id.show_url_link_progress);
		mProgressBarCenter = (ProgressBar) getView().findViewById(R.id.show_urllink_webview_progress);
		
		mWebView.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);
				// newProgress runs 0 to 100 and fills the thin top progress bar.
				mProgressBar.setProgress(newProgress);
			}

			// Reached for window.open style requests because setWebView enables multiple windows.
			// A child WebView is added inside the current one and handed back through the
			// transport message; its client sends the first navigation out to an ACTION_VIEW
			// intent, so popup content opens in the device browser rather than in the app.
			// Returning true tells WebView a window was supplied.
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				
				//create the new WebView
				WebView newWebView = new WebView(getContext());
				//add the new WebView inside the current one
				view.addView(newWebView);
			    //set the WebViewTransport
			    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			    //set the WebView as the transport object for the message
			    transport.setWebView(newWebView);
			    //tell the resultMsg to continue loading
			    resultMsg.sendToTarget();
			    //set the WebViewClient that will receive various notifications and requests
			    newWebView.setWebViewClient(new WebViewClient() {

			        @Override
			        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			        	
			        		//Open the url in the device's web browser
			        		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			        		browserIntent.setData(Uri.parse(url));
			            startActivity(browserIntent);
			            
			        		return true;

			        }
			    });
				return true;
			}
		});
		
		mWebView.setWebViewClient(new WebViewClient() {
			
			// Flags and last-started URL live on this client instance and carry from one page
			// start to the next.
			private boolean procBlockUrlChk;
			private boolean backBlockUrlChk;
			private String referer;

			{
				procBlockUrlChk = false;
				backBlockUrlChk = false;
				referer = "";
			}


		
		
			// Only one exact error URL is acted on: it schedules startingApp and returns the null
			// result, which lets WebView load that request normally; every other request goes to
			// the default handler.
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

				WebResourceResponse result = null;

				HashMap<String, String> mCustomHeaderMap = new HashMap<String, String>();
				Map<String, String> headers = request.getRequestHeaders();

				log("shouldInterceptRequest : " + request.getUrl().toString());

				// 이지페이 거절 코드 카드 계좌 이체 오류 에러
				if (request.getUrl().toString().equals("https://vbv.shinhancard.com/mobile/MBITFXERR.jsp?rsCode=A010")) {
					startingApp();
				} else {
					return super.shouldInterceptRequest(view, request);
				}
				
				return result;
			}
			
			// Branches are tried in order: login hand-off, URLs handed to other apps, join and
			// find-member pages sent to the browser, then default handling. Returning true means
			// the WebView does not load the URL itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				boolean result = true;

				log("shouldOverrideUrlLoading : " + Uri.parse(url).getPath());

			     if  (url.contains(MENU_HOST_CHK) && url.contains(LOGIN_PAGE_CHK)) {



			        	String auto = "N";
			        	String refererUrl = "";
			        	String id = "";
			        	String pass = "";
			        	// Takes everything after the first "?"; with no "?" indexOf gives -1, so
			        	// the whole URL is used.
			        	String tmpStr = url.substring(url.indexOf("?") + 1, url.length()); //offsest 1

			        	if (tmpStr.contains("&")) {
			        	    String tmpStrs[] = tmpStr.split("\\&"); // Split the data
	
			        	    id = tmpStrs[0].trim().substring(tmpStrs[0].indexOf("=") + 1, tmpStrs[0].length());
	
							if (id.contains("%20")) {
								id = id.replace("%20", ""); //%20 제거.
							}
	
			        	    pass = tmpStrs[1].substring(tmpStrs[1].indexOf("=") + 1, tmpStrs[1].length());
	
			        	    if (tmpStrs.length > 2) {
			        	    		auto = tmpStrs[2].substring(tmpStrs[2].indexOf("=") + 1, tmpStrs[2].length());
	
			        	    }
	
			        	    if (tmpStrs.length > 3) {
			        	    		refererUrl = tmpStrs[3].substring(tmpStrs[3].indexOf("=") + 1, tmpStrs[3].length());
	
			        	    }
	
			        	    log(auto + ", " + refererUrl);
	
			        	    if (isMenuMode()) {
			        	    		// An empty value, a bare "=" or anything shorter than 2
			        	    		// characters falls back to the site home.
			        	    		if (StringUtils.isEmpty(refererUrl) || refererUrl.equals("=") || refererUrl.length() < 2) {   // 아무 값도 없는 경우
			        	    			refererUrl = MENU_HOST;
			        	    		}
			        	    		view.loadUrl(refererUrl);
			        	    		return true;
			        			} else {
				        			// Outside menu mode the hand-off page is not loaded; the
				        			// parsed values go to token creation and device-user mapping,
				        			// whose response arrives as a bus event.
				        			getDeviceToken(id, pass, auto);
				        	    }
			        	}

			        	// With no "&" in the query nothing is parsed, yet the URL is still
			        	// swallowed by returning true.
			        	result = true;

				} else if (url != null && (url.contains("http://market.android.com") || url.contains("vguard") || url.contains("droidxantivirus") || url.contains("smhyundaiansimclick://") || url.contains("smshinhanansimclick://") || url.contains("smshinhancardusim://") || url.contains("smartwall://")|| url.contains("appfree://") || url.contains("market://") || url.contains("v3mobile")
			    		|| url.endsWith(".apk") || url.contains("ansimclick") || url.contains("mvaccine") || url.contains("sps.lottecard.co.kr") || url.contains("http://m.ahnlab.com/kr/site/download") || url.startsWith("ispmobile:") || url.startsWith("ahnlabv3mobileplus:") || url.startsWith("easypayapp:") || url.startsWith("intent:") ) || url.startsWith("cloudpay:"))  { //ISP 결제시 필요한 url

			    	// Schemes and hosts that belong to other apps, mainly payment, card and
			    	// security apps, are handed to the system instead of the WebView.
			    	try {
						Intent intent;
						try {
							// URI_INTENT_SCHEME parses intent: URIs into their action, data,
							// package and extras; a syntax error returns false so the WebView
							// tries the URL itself.
							intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							Log.e("intent getScheme     +++===>", String.valueOf(intent.getScheme()));
							Log.e("intent getDataString +++===>", String.valueOf(intent.getDataString()));
						} catch (URISyntaxException ex) {
							Log.e("Browser", "Bad URI " + url + ":" + ex.getMessage());
							return false;
						}

						if  (url.startsWith("intent")) {

							try {
								// Rewrites the callback parameter so the other app returns to the
								// site's payment status page. Example: ...callbackfunc=abc becomes
								// ...callbackfunc=https%3A%2F%2Fm.airline.example%2Fpayment%2FkftcStatus.do&returnUrl=abc,
								// moving the original value to returnUrl.
								if (url.contains("intent://eftpay")) {
									String TempUrl = "callbackfunc";
									String IsMobileUrl = "callbackfunc=https%3A%2F%2Fm.airline.example%2Fpayment%2FkftcStatus.do&returnUrl";
									String replaceUrl = url.replace(TempUrl, IsMobileUrl);
									intent = Intent.parseUri(replaceUrl, Intent.URI_INTENT_SCHEME);
									log("intent://eftpay URI : " + replaceUrl);
								}

								// Clearing component and selector leaves resolution to action,
								// data and the browsable category, so the URI cannot name an
								// explicit target class.
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								intent.setSelector(null);

								try {
									startActivity(intent);

								} catch (ActivityNotFoundException ex) {
									ex.printStackTrace();
									// When no installed app handles the intent, opens the store
									// page for the package named in the URI; if that also has no
									// handler, the outer catch returns false.
									Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+intent.getPackage()));
									intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent2);
								}
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}

							result = true;

						}else {
							
							// Non-intent schemes such as market: or ispmobile: are opened directly
							// with ACTION_VIEW.
							Uri uri = Uri.parse(url);
							Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent2);
							result = true;
						}

					}catch (android.content.ActivityNotFoundException anfe) {
						Log.e("error ===>", anfe.getMessage());
						anfe.printStackTrace();
						result = false;
					}

				} else if (url != null && url.contains("market://details")) {

					if(url.startsWith("intent")) {
						try {
							Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);

							try {
								startActivity(intent);

							}catch (ActivityNotFoundException ex) {
								ex.printStackTrace();
								Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+intent.getPackage()));
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent2);
							}

						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

						return true;
					}
					result = super.shouldOverrideUrlLoading(view, url);

				} else if (url != null && (url.contains(LOGIN_PROC_URL_MEMBER_REGI) || url.contains(LOGIN_PROC_URL_MEMBER_REGI_2))) {

					//Open the url in the device's web browser
					Uri uri = Uri.parse(url);
					Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent2);
					result = true;

				} else {

					result = super.shouldOverrideUrlLoading(view, url);

				}
			     
				return result;
			}
	      
			// The site main page is replaced by the native HomeFragment and WebView's own start
			// handling is skipped for it. Any other page recomputes both block flags and updates
			// the back button and spinner.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				log("onPageStarted : " + url);

				if (url.equals(MENU_HOST + "/main.do")) {
					HomeFragment fragment = new HomeFragment();
					addFragment(fragment, HomeFragment.TAG);

				} else {

					// Ends with procBlockUrlChk true only if some entry is contained in url, since
					// the loop breaks on the first match and each miss resets it to false.
					// Example: .../booking/paymentForm.do matches both lists, so the spinner stays
					// hidden and the back button is removed.
					for(int i=0; mBlokUrlIndecator.length>i; i++) {
						if(url.contains(mBlokUrlIndecator[i])) {
							procBlockUrlChk = true;
							break;
						}else {
							procBlockUrlChk = false;
						}
					}

					for(int i=0; mBlokUrlBackButton.length>i; i++) {
						if(url.contains(mBlokUrlBackButton[i])) {
							backBlockUrlChk = true;
							break;
						}else {
							backBlockUrlChk = false;
						}
					}

					// A detail page reached straight from a payment result or change-complete page
					// also hides the back button; referer still holds the previous started URL
					// because it is updated only after this check.
					if(url.contains("/mypage/reservationDetail.do")){
						//결제완료 페이지 (신용카드, easypay, 계좌이체)에서 나열된 주문조회 요청시 return 함. (주문조회 리스트로 이동해야 함 - refer 값으로 연산)
						if(referer.contains("sp.easypay.co.kr") || referer.equals("https://m.airline.example/payment/kftcPayRes.do") || referer.equals("https://m.airline.example/mypage/exchangeComplete.do")){
							backBlockUrlChk = true;
						}
					}

					referer = url;

					// The mWebView check covers callbacks that arrive after onDestroyView has
					// nulled the shared view.
					if(mWebView != null && !backBlockUrlChk) {
						updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
					}else {
						updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
					}

					if(!procBlockUrlChk) {
						mProgressBarCenter.setVisibility(View.VISIBLE);
					}
					super.onPageStarted(view, url, favicon);

				}
			}


			  
			// Hides both spinners, applies the page title when mTitleViewChk is set and reapplies
			// the back-button flag from the last page start; login hand-off pages skip WebView's
			// default finish handling.
			@Override
			public void onPageFinished(WebView view, String url) {

				log("onPageFinished : " + url);

				mProgressBarCenter.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);

				if(mTitleViewChk) {
					updateActionBarTitle("", view.getTitle(), "#000000");
				}

				if(mWebView != null && !backBlockUrlChk) {
					updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
				}else {
					updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
				}
				
				if (url.contains(MENU_HOST_CHK) && url.contains(LOGIN_PAGE_CHK)) {

					log("onPageFinished : return , url : " + url);

				} else {
					super.onPageFinished(view, url);
				}


				
			}
		
		});
		
		// Called last so the first navigation already passes through the clients attached above.
		loadUrl(getUrl(), getPostData());

	}

	/**
	 * Branch tests read getUrl(), not the url argument, so the field decides the request type.
	 * Login process URL: POST memId, memPswd and hashYn=Y. Non-empty postData: POST it plus
	 * appYn=Y and the language code. Other site URLs: POST only appYn and language. Anything else:
	 * plain GET. Example: language code "en" yields &_langCode=EN.
	 */
	public void loadUrl(String url , String postData){

		mWebView.setVisibility(View.VISIBLE);

		if (getUrl().contains(LOGIN_PROC_URL_CHK)) {   //로그인 실행

			String paraStr = "memId=" + mUserId + "&memPswd=" + mUserPass + "&hashYn=Y";
			mWebView.postUrl(url, EncodingUtils.getBytes(paraStr, "BASE64"));

		}  else if (!StringUtils.isEmpty(postData)) {

			Language lang = getLanguagePackManager().getSelectedLanguage();

			// Without a selected language the alternative language is used, so getLanguageCode()
			// is never called on null.
			if (lang == null) {
				lang = Language.getAlternativeLanguage();
			}

			String dataStr = postData + "&appYn=" + "Y" + "&_langCode=" +  lang.getLanguageCode().toUpperCase();
			mWebView.postUrl(url, EncodingUtils.getBytes(dataStr, "BASE64"));

		}  else if(getUrl().contains(MENU_HOST_CHK)){

			Language lang = getLanguagePackManager().getSelectedLanguage();

			if (lang == null) {
				lang = Language.getAlternativeLanguage();
			}

			String dataStr = "appYn=" + "Y" + "&_langCode=" +  lang.getLanguageCode().toUpperCase();
			mWebView.postUrl(url, EncodingUtils.getBytes(dataStr, "BASE64"));

		} else {

			mWebView.loadUrl(url);

		}

	}


	/**
	 * 컨트롤 클릭 이벤트 처리
	 *
	 * @see com.lorvolia.m.app.common.fragment.BaseFragment#onControlClick(android.view.View)
	 */
	@Override
	public void onControlClick(View view) {

		switch (view.getId()) {

		case R.id.action_floating_action_web_back :

			if (mWebView != null && mWebView.canGoBack()) {

				mWebView.goBack();

			} else {
				HomeFragment fragment = new HomeFragment();
				addFragment(fragment, HomeFragment.TAG);
			}
			break;

		default :
			super.onControlClick(view);
			break;
		}

	}

	/**
	 * JavaScript and DOM storage serve the site's scripts; multiple windows route popups to
	 * onCreateWindow; LOAD_NO_CACHE refetches every page; pinch zoom works without on-screen
	 * controls. Mixed content mode is set only from Lollipop because the setter exists from API
	 * 21.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void setWebView() {
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setSupportZoom(true);
		

		mWebView.getSettings().setUseWideViewPort(true) ;
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setBlockNetworkImage(false);

		mWebView.getSettings().setSupportMultipleWindows(true);   // 새로운 멀티 윈도우 사용 여부를 설정합니다.
		mWebView.getSettings().setDisplayZoomControls(false);

		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);   // cache 사용 안 함

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	/**
	 * Token is device id, then the current time as 14 digits (yyyyMMddHHmmss), then 10 random
	 * digits, Base64-encoded; for example device id D and digits 0381746259 give D + time +
	 * 0381746259 before encoding. If reading the device id throws, the token starts with the time.
	 * Credentials are kept in fields for loadUrl and the event handler, then the mapping request
	 * is sent.
	 */
	private void getDeviceToken(String id, String pass, String auto) {

		String deviceKey = "";
		String ranKey 	 = "";
		String tokentKey = "";

		try {
			deviceKey = AndroidDevice.getDeviceId(getApplicationContext());

		}catch(Exception e) {
			e.printStackTrace();
		}

		if (StringUtils.isEmpty(deviceKey)) {
		}

		tokentKey += deviceKey;

		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();

		// 날짜, 시간을 연, 월, 일, 시, 분, 초 순서로 14자리 숫자로 표시
		SimpleDateFormat sdt = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = sdt.format(date);

		if (StringUtils.isEmpty(time)) {
		}

		tokentKey += time;


		SecureRandom ran = new SecureRandom();

		for (int i = 0; i < 10; i++) {

			int rn = ran.nextInt(10);
			ranKey += String.valueOf(rn);
		}

		if (StringUtils.isEmpty(ranKey)) {
		}

		tokentKey += ranKey;

		mTokentKey = Base64Coder.encodeString(tokentKey);

		mUserId 	= id;
		mUserPass	= pass;
		mAuto		= auto;

		DeviceUserMapping(mTokentKey, id) ;
	}


	/**
	 * Sends device key, token, login id and language code, not upper-cased here, to the mapping
	 * endpoint through JobRunner.runIfConnectedToNetwork. A failing device-id lookup sends
	 * "android" as the key.
	 */
	private void DeviceUserMapping(String key, String id) {

		getLorvoliaApplicaiton();
		Language lang = getLanguagePackManager().getSelectedLanguage();

		if (lang == null) {
			lang = Language.getAlternativeLanguage();
		}


		Map<String, String> params = new HashMap<String, String>();

		try {
			params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));

		} catch(Exception e) {
			e.printStackTrace();
			params.put("deviceKey", "android");

		}

		params.put("token", key);
		params.put("loginId", id);
		params.put("langCd", lang.getLanguageCode());

		LoginJob loginJob = new LoginJob (getApplicationContext(), getRequestUrl(R.string.url_device_user_mapping), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), loginJob);
	}



	/**
	 * Requests profile details for the token stored by getDeviceToken, using the same device-key
	 * fallback as the mapping request.
	 */
	private void loadProfileDetail() {

		Language lang = getLanguagePackManager().getSelectedLanguage();

		if (lang == null) {
			lang = Language.getAlternativeLanguage();
		}

		LorvoliaApplicaiton MyApp = getLorvoliaApplicaiton();

		Map<String, String> params = new HashMap<String, String>();

		try {

			params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));

		}catch(Exception e) {
			e.printStackTrace();
			params.put("deviceKey", "android");

		}
		params.put("token", mTokentKey);
		params.put("langCd", lang.getLanguageCode());

		ProfileDetailJob myPageJob = new ProfileDetailJob(getApplicationContext(), getRequestUrl(R.string.url_profile_detail), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), myPageJob);
	}

	/**
	 * EventBus 호출 method, EventType 에 따른 Fragment 관리
	 * 
	 * @param event
	 */
	public synchronized void onEventMainThread(EventBuses.EventConfig event) {

		final LorvoliaApplicaiton app = getLorvoliaApplicaiton(); //APMS


		switch (event.getConfigType()) {

		case 4115 : {	// 디바이스-사용자 매핑 응답

			// An empty token means this instance started no login, so the response is ignored.
			if (!StringUtils.isEmpty(mTokentKey)) {

				// Only the booking flag is read from this response, parsed with the profile
				// response type.
				final ProfileDetailResponse Resp = JSONParser.parse(event.getResponse(), ProfileDetailResponse.class);

				app.setSessionToken(mTokentKey); //APMS
				app.setUserId(mUserId);  //APMS
				app.setMyBookingList(Resp.isHasBooking()); //APMS

				this.setLoginChk(true); //APMS

				getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", mAuto);

				// Token, id and password are persisted only when the hand-off query's auto value
				// was exactly "Y".
				if (mAuto.equals("Y")) { //자동 로그인 선택 시

					getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", mTokentKey); //APMS
					getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", mUserId); //APMS
					getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", mUserPass); //APMS

				}

				// Registers the user id with the push SDK; its callback only logs the result code
				// and content.
				LoginPms pms = new LoginPms(getApplicationContext());
				pms.request(mUserId, null, new APIManager.APICallback() {
					@Override
					public void response(String code, JSONObject content) {
						log("LoginPms >>> " + code + ", " + content);
					}
				});

				// Profile loading starts only after the session is stored, because
				// loadProfileDetail sends mTokentKey.
				loadProfileDetail();

			}

			break;
		}
		case 4132 :	// 프로필 상세 응답

			ProfileDetailResponse profileDetailResp = JSONParser.parse(event.getResponse(), ProfileDetailResponse.class);

			if (profileDetailResp.getUser()!= null) {

				Profile user = profileDetailResp.getUser();

				String nicname =	user.getNickname();
				String korFirstName = user.getKorFirstName();
				String korLastName =  user.getKorLastName();
				String engFirstName = user.getEngFirstName();
				String engLastName =  user.getEngLastName();

				// The Korean name joins last and first with no space, the English one with a
				// space; last "Doe" and first "Jane" give "Doe Jane".
				String finalNameKo = korLastName + korFirstName ;
				String finalNameEn = engLastName + " " + engFirstName ;


				app.setDisplayNameKo(finalNameKo);
				app.setDisplayNameEn(finalNameEn);

				getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", nicname);	 //APMS
			}

			// The fragment finishes after a profile response whether or not it carried a user.
			this.finish();

			break;

		default :
			break;
		}


	}

}
