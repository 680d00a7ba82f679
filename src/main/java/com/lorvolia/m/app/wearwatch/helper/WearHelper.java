/*
 * Phone-side bridge for watch requests. Load methods start DownloadService with a type code, URL,
 * session token and device key, and results go to the supplied DownloadResultReceiver. Send
 * methods push responses back to the watch as Wearable data items on fixed paths. The URL setters
 * must run before the matching load method, and setLang before loadCastlist, since those fields
 * start null. Each send runs on its own new thread and adds a random value from 0 to 999, so a
 * repeated payload usually differs from the last item and is reported again as a change.
 */
package com.lorvolia.m.app.wearwatch.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.util.DateTimeUtils;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.wearwatch.DownloadResultReceiver;
import com.lorvolia.m.app.wearwatch.DownloadService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class WearHelper {


	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms; loadCastlist adds it to now to get a toDate one day
	 * ahead.
	 */
	private static final long DAY_MS = 24 * 60 * 60 * 1000L;

	/**
	 * Sent as the "type" extra to DownloadService; codes 1, 2, 3 and 5 are the strings
	 * WearMobileService compares when watch requests arrive.
	 */
	private static String REQUEST_FROM_HOME = "1";
	private static String REQUEST_FROM_DETAIL = "2";
	private static String REQUEST_FROM_PRESET = "3";
	private static String REQUEST_FROM_COMMENT_ADD = "4";
	private static String REQUEST_FROM_COMMENT_LIST = "5";

	private Context context;
	private Context appcontext;
	private GoogleApiClient googleClient;

	private String mDeviceId = "";
	private Locale locale;
	private LorvoliaApplicaiton app;
	private DownloadResultReceiver mReceiver;

	
    

	/**
	 * Only stores references; nothing is connected or checked here. context starts services, while
	 * appcontext feeds the language pack lookup and date formatting.
	 */
	public WearHelper(Context context, Context appcontext,
			GoogleApiClient googleClient, Locale locale, LorvoliaApplicaiton app, 
			DownloadResultReceiver mReceiver,String deviceid) {

		this.context = context;
		this.appcontext = appcontext;
		this.googleClient = googleClient;
		this.locale = locale;
		this.app = app;
		this.mReceiver = mReceiver;
		this.mDeviceId = deviceid;

	}

	/**
	 * Like URL, time and desc, overwritten by each sendImageToWear call, so the getters reflect
	 * the latest topic sent.
	 */
	String nickname = "";
	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	String URL = "";
	
	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	String time = "";
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	String desc = "";

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	Language lang;
	public Language getLang() {
		return lang;
	}

	public void setLang(Language lang) {
		this.lang = lang;
	}

	/**
	 * These five URLs are null until their setters run; the load methods pass them as the "url"
	 * extra unchecked.
	 */
	private String url_cast_comment_list;
	private String url_cast_comment_add;
	private String url_cast_preset_list;
	private String url_cast_list;
	private String url_cast_detail;
	
	public String getUrl_cast_comment_list() {
		return url_cast_comment_list;
	}

	public void setUrl_cast_comment_list(String url_cast_comment_list) {
		this.url_cast_comment_list = url_cast_comment_list;
	}

	public String getUrl_cast_comment_add() {
		return url_cast_comment_add;
	}

	public void setUrl_cast_comment_add(String url_cast_comment_add) {
		this.url_cast_comment_add = url_cast_comment_add;
	}

	public String getUrl_cast_preset_list() {
		return url_cast_preset_list;
	}

	public void setUrl_cast_preset_list(String url_cast_preset_list) {
		this.url_cast_preset_list = url_cast_preset_list;
	}

	public String getUrl_cast_list() {
		return url_cast_list;
	}

	public void setUrl_cast_list(String url_cast_list) {
		this.url_cast_list = url_cast_list;
	}

	public String getUrl_cast_detail() {
		return url_cast_detail;
	}

	public void setUrl_cast_detail(String url_cast_detail) {
		this.url_cast_detail = url_cast_detail;
	}

	/**
	 * Writes under "/comment" with job "addcomment" and the random value in "commentlist". Any
	 * exception is swallowed, so a failed send leaves no trace.
	 */
	public void sendCommentListResponseToWear(final String response){

		Thread theard = new Thread(new Runnable() {
			public void run() {

				try{
					PutDataMapRequest putDataMapReq = PutDataMapRequest
							.create("/comment");
					DataMap map = putDataMapReq.getDataMap();
					Random number = new Random();
					int random1 = number.nextInt(1000);

					map.putString("job", "addcomment");
					map.putString("commentlist",random1+"");

					map.putString("response", response);

					Wearable.DataApi.putDataItem(googleClient,
							putDataMapReq.asPutDataRequest());

				}catch(Exception e){

				}
			}
		});
		theard.start();
	}

	/**
	 * Shares the "/preset" path with sendPresetResponseToWear; the watch can tell the two apart
	 * only by the "job" value.
	 */
	public void sendCommentAddResponseToWear(final String response){

		Thread theard = new Thread(new Runnable() {
			public void run() {

				try{
					PutDataMapRequest putDataMapReq = PutDataMapRequest
							.create("/preset");
					DataMap map = putDataMapReq.getDataMap();
					Random number = new Random();
					int random1 = number.nextInt(1000);

					map.putString("job", "addcomment");
					map.putString("preset",random1+"");

					map.putString("response", response);

					Wearable.DataApi.putDataItem(googleClient,
							putDataMapReq.asPutDataRequest());

				}catch(Exception e){

				}
			}
		});
		theard.start();
	}

	/**
	 * Besides the server response, adds "response1", the local presets joined by getAllPresets,
	 * built on the worker thread.
	 */
	public void sendPresetResponseToWear(final String response){

		Thread theard = new Thread(new Runnable() {
			public void run() {

				try{
					PutDataMapRequest putDataMapReq = PutDataMapRequest
							.create("/preset");
					DataMap map = putDataMapReq.getDataMap();
					Random number = new Random();
					int random1 = number.nextInt(1000);

					map.putString("job", "presetlist");
					map.putString("preset",random1+"");

					map.putString("response", response);
					map.putString("response1",getAllPresets());


					Wearable.DataApi.putDataItem(googleClient,
							putDataMapReq.asPutDataRequest());

				}catch(Exception e){

				}
			}
		});
		theard.start();
	}

	/**
	 * Sets no "job" key; the random value goes under "home".
	 */
	public void sendHomeListResponseToWear(final String response){

		Thread theard = new Thread(new Runnable() {
			public void run() {

				try{
					PutDataMapRequest putDataMapReq = PutDataMapRequest
							.create("/home");
					DataMap map = putDataMapReq.getDataMap();
					Random number = new Random();
					int random1 = number.nextInt(1000);

					map.putString("home",random1+"");

					map.putString("response", response);


					Wearable.DataApi.putDataItem(googleClient,
							putDataMapReq.asPutDataRequest());

				}catch(Exception e){

				}
			}
		});
		theard.start();
	}

	/**
	 * Field updates run on the caller's thread; the image download and the Data API write run on a
	 * new thread.
	 */
	public void sendImageToWear(Topic topic){


		nickname = topic.getCreator().getNickname(locale);
		setNickname(nickname);

		Date date = new Date(topic.getUpdatedDate());
		// Pattern gives a four-digit year, two-digit month and two-digit day joined by dots.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		time =sdf.format(date);
		setTime(time);

		// The description comes from the event's message when the topic has an event, otherwise
		// from the topic's own message.
		if(topic.getEvent() != null){
			desc = topic.getEvent().getMessage();
			topic.getEvent().getFileAttachments();
		}else{
			desc = topic.getMessage();
			topic.getFileAttachments();
		}
		setDesc(desc);

		URL = topic.getCreator().getThumb();
		setURL(URL);

		// Final copies let the worker thread use this call's values even if a later call
		// overwrites the fields first.
		final String sendNickname = nickname;
		final String sendTime = time;
		final String sendDesc = desc;
		final String sendUrl = URL;

		Thread theard = new Thread(new Runnable() {
			public void run() {

				try{
					PutDataMapRequest putDataMapReq = PutDataMapRequest
							.create("/image");
					DataMap map = putDataMapReq.getDataMap();
					Asset asset = null;

					// The image is fetched only for a non-empty thumb URL. A stream that does not
					// decode gives a null bitmap, and the item is still sent, just without
					// "profileImage".
					if(!StringUtils.isEmpty(sendUrl)){
						URL url = new URL(sendUrl);
						InputStream in = url.openConnection().getInputStream();
						Bitmap bmp;
						// finally closes the connection stream even when decoding throws.
						try {
							bmp = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}

						if (bmp != null) {
							asset = createAssetFromBitmap(bmp);
						}

						if (asset != null) {
							map.putAsset("profileImage", asset);
						}
					}


					// The same random number fills both "nodeid" and "message".
					Random number = new Random();
					int random = number.nextInt(1000);

					map.putString("nodeid",random+"");
					map.putString("message",random+"");

					map.putString("nickname", sendNickname);
					map.putString("time",sendTime);
					map.putString("desc",sendDesc);

					Wearable.DataApi.putDataItem(googleClient,
							putDataMapReq.asPutDataRequest());

				}catch(Exception e){
					Log.w("WearHelper", "Failed to send image item", e);
				}
			}
		});
		theard.start();
	}

	/**
	 * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect. The whole
	 * image is held in memory as one byte array.
	 */
	public static Asset createAssetFromBitmap(Bitmap bitmap) {
		final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);

		return Asset.createFromBytes(byteStream.toByteArray());
	}

	/**
	 * Uses the selected language, falling back to Language.getAlternativeLanguage when none is
	 * selected. It copies that language's preset map, if any, and joins its values with ':'.
	 * Values A, B, C give "A:B:C", and no presets gives "". Order follows HashMap iteration, not
	 * the source map's order.
	 */
	public String getAllPresets(){

		String appdefaultStringResponse = "";
		LanguagePackManager langMgr = LanguagePackManager
				.getInstance(appcontext);
		Language language = langMgr.getSelectedLanguage();

		if (language == null) {
			language = Language.getAlternativeLanguage();
		}

		Map<String, String> result = new HashMap<String, String>();
		if (langMgr.getPresetMessage(language) != null) {
			result.putAll(langMgr.getPresetMessage(language));
		}

		List<String> list = new ArrayList<String>(result.values());

		// Join the preset messages with ':' separators
		int i = -1;
		// i holds the current index, so only the last value is appended without a trailing ':'.
		for (String string : list){

			i++;
			if(i == list.size()-1){
				appdefaultStringResponse = appdefaultStringResponse + string;

			}else{
				appdefaultStringResponse = appdefaultStringResponse + string+":";

			}
		}

		return appdefaultStringResponse;
	}

	/**
	 * Every load method sends requestId 101, so that extra does not say which request a result
	 * belongs to; the type code differs.
	 */
	public void loadCastComments(String id){
		final Intent intentService = new Intent(Intent.ACTION_SYNC, null, context,
				DownloadService.class);
		intentService.putExtra("type", REQUEST_FROM_COMMENT_LIST);
		intentService.putExtra("receiver", mReceiver);
		intentService.putExtra("requestId", 101);
		intentService.putExtra("url", url_cast_comment_list);
		intentService.putExtra("token", app.getSessionToken());
		intentService.putExtra("deviceKey", mDeviceId);


		intentService.putExtra("id", id);

		context.startService(intentService);
	}

	/**
	 * Sends code "4" with the chosen preset text and the topic id; the result reaches the watch
	 * only when something calls a send method.
	 */
	public void addCommentToCast(String presetmessage , String id) {
		final Intent intentService = new Intent(Intent.ACTION_SYNC, null, context,
				DownloadService.class);
		intentService.putExtra("type", REQUEST_FROM_COMMENT_ADD);
		intentService.putExtra("receiver", mReceiver);
		intentService.putExtra("requestId", 101);
		intentService.putExtra("url", url_cast_comment_add);
		intentService.putExtra("token", app.getSessionToken());
		intentService.putExtra("deviceKey", mDeviceId);

		intentService.putExtra("presetmessage", presetmessage);
		intentService.putExtra("id", id);

		context.startService(intentService);
	}

	/**
	 * Needs no topic id; only the type, URL, token and device key are sent.
	 */
	public void loadPresetList(){
		final Intent intentService = new Intent(Intent.ACTION_SYNC, null, context,
				DownloadService.class);
		intentService.putExtra("type", REQUEST_FROM_PRESET);
		intentService.putExtra("receiver", mReceiver);
		intentService.putExtra("requestId", 101);
		intentService.putExtra("url", url_cast_preset_list);
		intentService.putExtra("token", app.getSessionToken());
		intentService.putExtra("deviceKey", mDeviceId);

		context.startService(intentService);
	}

	/**
	 * Sends the session token twice, as "sessiontoken" and "token". The id and pageNum are fixed
	 * at "1". lang must be set first, or getLanguageCode fails on null.
	 */
	public void loadCastlist(){


		Time now = new Time();
		now.setToNow();
		// toDate is the current time plus one day, e.g. now + 86,400,000 ms, then formatted with
		// DateTimeUtils.utcFormatDateTime.
		Date ToDate = new Date(now.toMillis(false) + DAY_MS);

		final Intent intentService = new Intent(Intent.ACTION_SYNC, null, context,
				DownloadService.class);
		intentService.putExtra("type", REQUEST_FROM_HOME);
		intentService.putExtra("userid", app.getUserId_2());
		intentService.putExtra("sessiontoken", app.getSessionToken());
		intentService.putExtra("receiver", mReceiver);
		intentService.putExtra("requestId", 101);
		intentService.putExtra("url", url_cast_list);
		intentService.putExtra("deviceKey", mDeviceId);
		intentService.putExtra("token", app.getSessionToken());
		intentService.putExtra("id", "1");
		intentService.putExtra("pageNum", "1");
		intentService.putExtra("langCd",lang.getLanguageCode());
		intentService.putExtra("toDate",
				DateTimeUtils.utcFormatDateTime(appcontext, ToDate));

		context.startService(intentService);
	}

	/**
	 * Carries the topic id to fetch; the same token and device key as the other loads.
	 */
	public void loadCastDetail(String id){
		final Intent intentService = new Intent(Intent.ACTION_SYNC, null, context,
				DownloadService.class);
		intentService.putExtra("type", REQUEST_FROM_DETAIL);
		intentService.putExtra("receiver", mReceiver);
		intentService.putExtra("requestId", 101);
		intentService.putExtra("url", url_cast_detail);
		intentService.putExtra("id", id);
		intentService.putExtra("deviceKey", mDeviceId);
		intentService.putExtra("token", app.getSessionToken());

		context.startService(intentService);
	}


}
