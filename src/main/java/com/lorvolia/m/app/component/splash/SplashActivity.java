/*
 * Runs app start-up behind a splash screen and decides whether to open the home screen directly,
 * after an update prompt, or after a web login with saved credentials. Work is chained through
 * event-bus callbacks. After the phone-call permission step, the language pack load and push
 * device registration start. The language-pack event triggers a version check, and its result
 * leads to startingApp, which after a delay either goes home or runs autoLogin. autoLogin posts
 * saved credentials in a WebView, intercepts the app login URL, generates a device token and maps
 * it to the user. The mapping response stores the session and requests the profile, and the
 * profile response opens HomeActivity.
 */
package com.lorvolia.m.app.component.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.apms.sdk.api.APIManager;
import com.apms.sdk.api.request.DeviceCert;
import com.apms.sdk.api.request.LoginPms;
import com.apms.sdk.api.request.SetConfig;
import com.apms.sdk.common.util.DataKeyUtil;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.DeviceRegisterJob;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.job.LanguagePackJob;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.Base64Coder;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.util.Utils;
import com.lorvolia.m.app.common.view.CustomWebView;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.mypage.job.ProfileDetailJob;
import com.lorvolia.m.app.component.mypage.model.Profile;
import com.lorvolia.m.app.component.mypage.model.ProfileDetailResponse;
import com.lorvolia.m.app.component.setting.job.LoginJob;
import com.lorvolia.m.app.component.setting.job.VersionCheckJob;
import com.lorvolia.m.app.component.setting.model.VersionCheckResponse;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * Registers with the component event bus in onCreate and unregisters in onDestroy, so job results
 * reach onEventMainThread only between those two calls.
 */
public class SplashActivity extends BaseActivity {

	Animation mSplashLogoMoveUp;
	Animation mSplashLogoMoveAlpha;
	/**
	 * Token produced by getDeviceToken; it is sent in the mapping and profile requests and saved
	 * as the session token when the mapping response arrives.
	 */
	String 		mTokentKey = "";
	/**
	 * Login id, first read from preferences by autoLogin and then replaced by the id parsed from
	 * the intercepted login URL.
	 */
	private String 		userId = "";
	private String 		userPass = "";
	/**
	 * Auto-login flag saved to preferences after mapping; startingApp takes the auto-login path on
	 * a later launch only when it reads back "Y".
	 */
	String 		mAuto = "";
	/**
	 * Push registration id read after a DeviceCert call that returns "000"; it stays empty when
	 * none was found.
	 */
	private String mRegId = "";
	private PackageInfo pInfo;
	private String oldVersion;
	private String newVersion;
	/**
	 * Kept as a field because the update dialog listeners read the app URL from it after the event
	 * handler has returned.
	 */
	private VersionCheckResponse verCheckResp;

	@Override
	public String getUserId_2() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		EventBuses.BUS_COMPONENTS.register(this);
		setSlideMenuEnabled(false);

		// Runtime permissions exist only from API 23, so older devices start the API calls at
		// once.
		if( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
			if( ContextCompat.checkSelfPermission( this,
					Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED ) {
				firstApiStart();
			}
			else {
				shouldShowRequestPermissionRationale( Manifest.permission.CALL_PHONE );

				// Request code 1 is matched in onRequestPermissionsResult, where start-up
				// continues.
				requestPermissions( new String[]{Manifest.permission.CALL_PHONE},
						1 );
			}
		}
		else {
			firstApiStart();
		}
	}

	@TargetApi( Build.VERSION_CODES.M )
	@Override
	public void onRequestPermissionsResult( int requestCode, final String[] permissions, int[] grantResults ) {
		if( requestCode == 1 ) {
			// An empty result array means the request was cancelled; it is treated like a denial,
			// and both cases only log before start-up proceeds.
			if( grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED ) {
				log( "push not working!!" );
			}
			// Start-up continues whether or not the permission was granted.
			firstApiStart();
		}
		else {
			super.onRequestPermissionsResult( requestCode, permissions, grantResults );
		}
	}

	/**
	 * Starts the two start-up chains: the language pack, whose loaded event drives the version
	 * check and login, and push device registration.
	 */
	public void firstApiStart() {
		loadLangInfo();
		startAPMInit();
	}

	@Override
	protected void onDestroy() {
		EventBuses.BUS_COMPONENTS.unregister(this);		
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the logos are shown and the animation restarts each time the
		// activity returns to the foreground.
		showSplash();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onControlClick(View view) {
		super.onControlClick(view);
	}

	private void loadLangInfo() {
		// The language-pack case in onEventMainThread continues the flow with initLangInfo and the
		// version check.
		LanguagePackJob job = new LanguagePackJob(getRequestUrl(R.string.url_language), null, getLanguagePackManager());
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), job);
	}

	/**
	 * Registers the device with its id, platform code, push token, app version and model. The
	 * token is empty when DeviceCert found no registration id.
	 */
	public void initDeviceInfo(String pushToken){
		Map<String, String> params = new HashMap<String, String>();

		try {
			params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
			params.put("deviceKey", "android");
		}

		// This local variable shadows the field of the same name, which is left unchanged here.
		String oldVersion = getVersionName(getApplicationContext());

		params.put("platform","A");
		params.put("pushToken", pushToken);
		params.put("appVer", oldVersion);
		params.put("modelNm", Build.MODEL.toString());

		DeviceRegisterJob deviceRegisterJob = new DeviceRegisterJob(getApplicationContext(), getRequestUrl(R.string.url_device_register), params);

		JobRunner.runIfConnectedToNetwork(getApplicationContext(), deviceRegisterJob);
	}

	/**
	 * Returns the installed versionName, or null when the package lookup throws
	 * NameNotFoundException.
	 */
	public static String getVersionName(Context context){
		String versionName = null;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Requests the profile for the token just mapped; the profile-detail case handles the answer
	 * and then goes home.
	 */
	private void loadProfileDetail() {
		Language lang = getLanguagePackManager().getSelectedLanguage();

		// Falls back to the alternative language when none is selected, so a language code is
		// still sent.
		if( lang == null ) {
			lang = Language.getAlternativeLanguage();
		}

		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
			params.put("deviceKey", "android");
		}
		params.put("token", mTokentKey);
		params.put("langCd", lang.getLanguageCode());

		ProfileDetailJob  myPageJob = new ProfileDetailJob(getApplicationContext(), getRequestUrl(R.string.url_profile_detail), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), myPageJob);
	}	

	/**
	 * Only the platform is sent. The installed version is compared later in the version-check case
	 * of onEventMainThread, which reads it again.
	 */
	private void appVersionCheck() {

		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			oldVersion = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			log(e.toString());
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("platform","A");

		log("app version check string: "+oldVersion.toString());
		VersionCheckJob versionCheckJob = new VersionCheckJob(getApplicationContext(), getRequestUrl(R.string.url_setting_app_version), params);		
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), versionCheckJob);

	}

	@Override
	public synchronized void onEventMainThread(EventBuses.EventConfig event) {
		super.onEventMainThread(event);

		LorvoliaApplicaiton app = getLorvoliaApplicaiton();
		switch(event.getConfigType()) {

		case 4099: // version check response

			verCheckResp = 
			JSONParser.parse(event.getResponse(), VersionCheckResponse.class);

			try {
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				// The installed version is trimmed before the comparison, as is the server version
				// below.
				oldVersion = pInfo.versionName.trim();	
			} catch (PackageManager.NameNotFoundException e) {
				startingApp();
				break;
			}
			// A missing version on either side skips the update prompt and continues normal
			// start-up.
			if(StringUtils.isEmpty(oldVersion)) {			
				startingApp();
				break;
			} 
			newVersion = verCheckResp.getAndroidVersion().trim();
			if(StringUtils.isEmpty(newVersion)) {
				startingApp();
				break;
			}
			// The returned string picks the path. "null" continues start-up. "userUpdate" shows a
			// dialog whose cancel button continues. "mainUpdate" shows a dialog whose only action
			// leads to the store. Any other value breaks out without continuing.
			String updateCase = Utils.updateCases(newVersion,oldVersion); 
			if(updateCase.equals("null")) {
				startingApp();
				break;
			}
			String msg = "";
			// The server message, when present, is appended after a blank line to the localized
			// text.
			if(!StringUtils.isEmpty(verCheckResp.getMessage())) {
				msg = "\n\n"+verCheckResp.getMessage();
			}
			if(updateCase.equals("userUpdate")) { // new version update
				showAlertConfirmDialog(getLocalizedString("info_new_version")+msg,
						getLocalizedString("label_common_confirm"),
						getLocalizedString("label_common_cancel"),new DialogInterface.OnClickListener() {                  


							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which){
								case DialogInterface.BUTTON_POSITIVE:
									String url = verCheckResp.getAppUrl();					        			
									appStoreChk(url); 			
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									startingApp();
									break;
								}
							}
						});

				break;
			} else if(updateCase.equals("mainUpdate")) { // old version update

				// This dialog's listener only opens the store, so start-up does not continue from
				// here.
				showAlertInformDialog(getLocalizedString("info_new_version")+msg,
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String url = verCheckResp.getAppUrl();					        			
						appStoreChk(url); 
					}
				});
			}  

			break;
		case 4112: // language pack loaded
			initLangInfo();
			// The version check starts only after the language pack has loaded, because this event
			// is its only trigger.
			appVersionCheck();
			break ;
		case 4115: // device-user mapping response
			// The mapping response is used only for its booking flag. The session token and id
			// come from the fields set in getDeviceToken.
			ProfileDetailResponse Resp = JSONParser.parse(event.getResponse(), ProfileDetailResponse.class);
			app.setUserId("");
			app.setSessionToken("");

			app.setSessionToken(mTokentKey);
			app.setUserId(getUserId_2());
			app.setMyBookingList(Resp.isHasBooking());

			// Persisting the token, the id and the auto flag is what lets startingApp choose
			// auto-login on a later launch.
			getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", mTokentKey);
			getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", getUserId_2());
			getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", mAuto);

			// Logs the id in to the push SDK. Its result is only logged and does not hold back the
			// profile request below.
			new LoginPms(SplashActivity.this.getApplicationContext()).request(getUserId_2(), null, new APIManager.APICallback() { 
				@Override
				public void response(String code, JSONObject json) {

					log("LoginPms >>> "+code+", "+json);
				}   
			}); 

			// The profile-detail response is what finally opens the home screen.
			loadProfileDetail();
			break;

		case 4132 : // profile detail response

			ProfileDetailResponse profileDetailResp = JSONParser.parse(event.getResponse(), ProfileDetailResponse.class);


			// Without a user object the names and nickname are left unchanged, but the home screen
			// is still opened.
			if(profileDetailResp.getUser() != null) {
				Language lang = getLanguagePackManager().getSelectedLanguage();

				if( lang == null ) {
					lang = Language.getAlternativeLanguage();
				}

				Profile user = profileDetailResp.getUser();
				String nicname = user.getNickname();

				String korFirstName = user.getKorFirstName();
				String korLastName = user.getKorLastName();
				String engFirstName = user.getEngFirstName();
				String engLastName = user.getEngLastName();

				// Korean parts are joined with no separator and English ones with a space, surname
				// first: last "L" and first "F" give "LF" and "L F".
				String finalNameKo = korLastName+ korFirstName;
				String finalNameEn = engLastName+" "+engFirstName;

				app.setDisplayNameKo(finalNameKo);
				app.setDisplayNameEn(finalNameEn);

				getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", nicname);
			}
			goToHome(); 
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the store listing for this app's own package through a market: URI.
	 */
	public void goMarket(Context context) {
		String packageName = context.getPackageName();

		Intent marketIntent
		= new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
		startActivity(marketIntent);
	} 

	
	/**
	 * Treats url as a web address when it has an http or https scheme, and otherwise as a package
	 * name to launch if installed. An empty url opens the store page for this app. The activity
	 * finishes in every case, so start-up does not continue once an update path is taken.
	 */
	private void appStoreChk (String url) {
		if(!StringUtils.isEmpty(url)) {
			if( url.startsWith("http://") || url.startsWith("https://") )	{
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				startActivity(intent);
			} else {
				PackageManager pm = getBaseContext().getPackageManager();
				try {
					// Throws NameNotFoundException when the package is not installed, which skips
					// the launch.
					pm.getApplicationInfo(url.toLowerCase(), PackageManager.GET_META_DATA);
					Intent intent = null;
					intent = pm.getLaunchIntentForPackage(url.toLowerCase());
					if (intent != null) {
						startActivity(intent);
					}
				} catch (PackageManager.NameNotFoundException ex) {
					finish();
				}
			}
		} else {
			goMarket(getApplicationContext());
		}
		finish();
	}
	

	public void onEvent(EventBuses.EventConfig event) {
	}

	private void initLangInfo() {
		Language lang = getLanguagePackManager().getSelectedLanguage();
		LorvoliaApplicaiton app = getLorvoliaApplicaiton();

		if( lang == null ) {
			lang = Language.getAlternativeLanguage();
		}
		getLanguagePackManager().updateLanguagePack(app, lang);
	}

	private void startingApp (){

		// Both branches wait 3*600 = 1800 ms, so the splash stays visible. The "Y" preference
		// saved after a successful mapping selects the auto-login path.
		int waitingTime = 3*600;
		String autoLogin = getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "");
		if(StringUtils.isEmpty(autoLogin) || !autoLogin.equals("Y")) { // Not using auto login
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					goToHome();
				}
			}, waitingTime);
		} else { // using auto login
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					autoLogin();
				}
			}, waitingTime);
		}
	}
	
	/**
	 * Loads the saved id and password. If either is empty the user goes home without logging in;
	 * otherwise the login form is posted in the splash WebView.
	 */
	private void autoLogin() {

		setUserId(getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", ""));
		setUserPass(getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", ""));

		if(StringUtils.isEmpty(getUserId_2()) || StringUtils.isEmpty(getUserPass())) {
			goToHome();
		} else {
			// The WebView is assigned to WebViewFragment's static field rather than a local, so
			// that class refers to the same instance.
			WebViewFragment.mWebView = (CustomWebView) findViewById(R.id.show_splash_login_webview);
			WebViewFragment.mWebView.getSettings().setJavaScriptEnabled(true);
			WebViewFragment.mWebView.setWebViewClient(new WebViewClient()	{

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true stops the WebView from loading the intercepted app login URL
					// itself.
					boolean result = true;
					log("shouldOverrideUrlLoading : "+Uri.parse(url).getPath());

					if(isAppLoginUrl(url)) {
						log("shouldOverrideUrlLoading : return true");

						String[] tokens; 
						String id =""; 
						String pass =""; 
						String auto =""; 
						String refererUrl =""; 
						String str = url;

						// Takes everything after the first "?". With no "?", indexOf gives -1 and
						// the whole URL is used.
						String result2 = str.substring(str.indexOf("?")+1, str.length());

						log("query length : "+result2.length());
						// Query values are taken by position, not by name: for "a=u&b=p&c=N&d=r",
						// id is "u", pass "p", auto "N" and refererUrl "r". Without an "&" nothing
						// is parsed and the load is still suppressed.
						if (result2.contains("&")) { 
							tokens = result2.split("\\&"); 
							id = tokens[0].substring(tokens[0].indexOf("=")+1, tokens[0].length());
							pass = tokens[1].substring(tokens[1].indexOf("=")+1, tokens[1].length());
							auto = "N"; 
							if (tokens.length > 2) 
								auto = tokens[2].substring(tokens[2].indexOf("=")+1, tokens[2].length()); 

							if (tokens.length > 3) 
								refererUrl = tokens[3].substring(tokens[3].indexOf("=")+1, tokens[3].length());

							// getDeviceToken always receives "Y" from here, so the parsed auto and
							// refererUrl are only logged.
							log(auto+", "+refererUrl);

							// 단말 토큰 생성 후 유저 매핑
							getDeviceToken(id, pass, "Y");
						}
					} else {
						result = super.shouldOverrideUrlLoading(view, url);
					}

					return result;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					log("onPageStarted : "+url);
					super.onPageStarted(view, url, favicon);
				}


				@Override
				public void onPageFinished(WebView view, String url) {

					if(isAppLoginUrl(url)) {
						log("onPageFinished : "+"return , url : "+url);
					} 
				}
			});

			String loginUrl = "https://m.airline.example/member/loginProcess.do";

			if(loginUrl.contains("member/loginProcess.do")) {
				Language lang = getLanguagePackManager().getSelectedLanguage();
				if( lang == null ) {
					lang = Language.getAlternativeLanguage();
				}

				// The form carries the saved id and password with the upper-cased language code.
				// Success is noticed only when shouldOverrideUrlLoading sees an app login URL;
				// nothing here waits for a response.
				String postData = "memId="+getUserId_2()+"&memPswd="+getUserPass()+"&hashYn=Y&appYn=Y"+"&_langCode="+lang.getLanguageCode().toUpperCase();
				WebViewFragment.mWebView.postUrl(loginUrl, EncodingUtils.getBytes(postData, "BASE64")); 
			} else {	
				goToHome();
			}
		}
	}

	/**
	 * True only for a URL that contains the marker "mobileAppLogin" and whose host matches the
	 * expected mobile host, ignoring case; null gives false.
	 */
	private boolean isAppLoginUrl(String url) {
		if(url == null || !url.contains("mobileAppLogin")) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return "m.airline.example".equalsIgnoreCase(host);
	}

	/**
	 * Builds a token from the device id, the time formatted as yyyyMMddHHmmss and ten random
	 * digits, then Base64-encodes it. A device id "D" gives 1 + 14 + 10 = 25 characters before
	 * encoding.
	 */
	private void getDeviceToken(String id, String pass, String auto) {
	
		// device key 생성
		String deviceKey = "";
		String ranKey = "";
		String resultKey = "";
		try {
			// If reading the device id throws, the token starts with the timestamp alone.
			deviceKey = AndroidDevice.getDeviceId(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		resultKey +=deviceKey;

		//  날짜 생성
		Calendar calendar = Calendar.getInstance( );
		java.util.Date date = calendar.getTime( );
		SimpleDateFormat sdt = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = sdt.format(date);
		if(!StringUtils.isEmpty(time)) {
			resultKey +=time;
		}		

		// random 숫자 10자리 생성
		Random ran = new SecureRandom();
		for(int i= 0; i<10;i++) {
			int rn = ran.nextInt(10); //0~9까지 정수생성
			String number = String.valueOf(rn);
			ranKey += number;
		}
		if(!StringUtils.isEmpty(ranKey)) {
			resultKey +=ranKey;
		}

		// The token and credentials are stored in fields before mapping, because the mapping
		// response handler reads them from there.
		mTokentKey = Base64Coder.encodeString(resultKey);
		setUserId(id);
		setUserPass(pass);
		mAuto = auto;
		// 단말 유저를 매핑 시킨다.
		DeviceUserMapping(mTokentKey, id);
	}

	/**
	 * Sends the device key, token, login id and language code; the response arrives as the
	 * device-user mapping case in onEventMainThread.
	 */
	private void DeviceUserMapping(String key, String id) {

		Language lang = getLanguagePackManager().getSelectedLanguage();

		if( lang == null ) {
			lang = Language.getAlternativeLanguage();
		}

		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
			params.put("deviceKey", "android");
		}
		params.put("token", key);
		params.put("loginId", id);
		params.put("langCd", lang.getLanguageCode());

		LoginJob loginJob = new LoginJob(getApplicationContext(), getRequestUrl(R.string.url_device_user_mapping), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), loginJob);

	}

	/**
	 * finish removes the splash from the back stack, and CLEAR_TOP clears any activities above an
	 * existing HomeActivity.
	 */
	void goToHome() {		
		Intent toLogin = new Intent(this, HomeActivity.class);
		toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		toLogin.putExtra("com.lorvolia.m.app.EXTRA_FIRST_APP_RUN", true);
		startActivity(toLogin);	 

		finish();
	}

	/**
	 * Makes the three logo images visible and animates only the second sub logo; the animation is
	 * loaded again on every call.
	 */
	private void showSplash() {
		ImageView splashLogo = (ImageView) findViewById(R.id.splash_logo);
		splashLogo.setVisibility(View.VISIBLE);
		ImageView splashLogoSub = (ImageView) findViewById(R.id.splash_sub);
		splashLogoSub.setVisibility(View.VISIBLE);
		ImageView splashLogoSub2 = (ImageView) findViewById(R.id.splash_sub2);
		splashLogoSub2.setVisibility(View.VISIBLE);
		mSplashLogoMoveAlpha = AnimationUtils.loadAnimation(this, R.anim.splash_sub_trans);
		splashLogoSub2.startAnimation(mSplashLogoMoveAlpha);
	}

	/**
	 * Starts push SDK certification. The callback goes on whatever the code is, so device
	 * registration runs even when it is not "000", using an empty or earlier registration id.
	 */
	private void startAPMInit() {
		new DeviceCert(getApplicationContext()).request(null,new APIManager.APICallback() { 
			@Override 
			public void response(String code, JSONObject json) {
				if(code.equals("000")) {
					log("DeviceCert >>> "+code+", "+json);
					mRegId = DataKeyUtil.getDBKey(getApplicationContext(), "registration_id");

					if(StringUtils.isEmpty(mRegId)){
						mRegId = "";
					}
				}

				getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_GCM_REGISTER_ID", mRegId);
				initDeviceInfo(mRegId);

				log("APM File Code : "+code);

				// Sends two fixed settings to the push SDK; the result is only logged.
				new SetConfig(getApplicationContext()) .request("N", "Y", new APIManager.APICallback() { 
					@Override 
					public void response(String code, JSONObject json) { 
						log("SetConfig >>> "+code+", "+json);
					}   
				});
			}   
		});
	}
}
