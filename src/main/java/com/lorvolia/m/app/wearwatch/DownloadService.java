package com.lorvolia.m.app.wearwatch;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.connector.HttpURLConnector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the API requests the watch asks for (see WearHelper), one at a time on the service's worker
 * thread, and reports through the "receiver" extra (a ResultReceiver).
 * <p>
 * Extras in: "type" ("1" cast list, "2" cast detail, "3" preset list, "4" add a comment, "5"
 * comment list), "url", "deviceKey", "token", and per type "id", "pageNum", "langCd", "toDate"
 * (cast list), "id" (detail, comment list) or "id" and "presetmessage" (add a comment).
 * <p>
 * Results out: {@link #STATUS_RUNNING} first, then the type's finished code with the reply body in
 * the "response" string, or {@link #STATUS_ERROR} with the reason in Intent.EXTRA_TEXT.
 */
public class DownloadService extends IntentService {
	private static final String TAG = DownloadService.class.getSimpleName();

	public static final int STATUS_RUNNING = 0;
	public static final int STATUS_FINISHED_CAST_LIST = 1;
	public static final int STATUS_ERROR = 2;
	public static final int STATUS_FINISHED_CAST_DETAIL = 5;
	public static final int STATUS_FINISHED_PRESET_LIST = 6;
	public static final int STATUS_FINISHED_COMMENT_ADD = 7;
	public static final int STATUS_FINISHED_COMMENT_LIST = 8;

	public static final String EXTRA_RESPONSE = "response";

	/**
	 * Request types, the same values WearHelper and WearMobileService use.
	 */
	private static final String REQUEST_FROM_HOME = "1";
	private static final String REQUEST_FROM_DETAIL = "2";
	private static final String REQUEST_FROM_PRESET = "3";
	private static final String REQUEST_FROM_COMMENT_ADD = "4";
	private static final String REQUEST_FROM_COMMENT_LIST = "5";

	private final HttpURLConnector mConnector = new HttpURLConnector();

	public DownloadService() {
		super(DownloadService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		final ResultReceiver receiver = intent.getParcelableExtra("receiver");
		final String type = intent.getStringExtra("type");
		final String url = intent.getStringExtra("url");

		send(receiver, STATUS_RUNNING, new Bundle());

		if (TextUtils.isEmpty(url)) {
			sendError(receiver, "no url for request type " + type);
			return;
		}

		// The same fields the phone's own jobs send to these endpoints.
		Map<String, String> params = new HashMap<String, String>();
		putExtra(params, intent, "deviceKey");
		putExtra(params, intent, "token");
		int finishedCode;
		try {
			String response;
			if (REQUEST_FROM_HOME.equals(type)) {
				putExtra(params, intent, "id");
				putExtra(params, intent, "pageNum");
				putExtra(params, intent, "langCd");
				putExtra(params, intent, "toDate");
				response = mConnector.connect(url, params, "POST", null);
				finishedCode = STATUS_FINISHED_CAST_LIST;
			} else if (REQUEST_FROM_DETAIL.equals(type)) {
				putExtra(params, intent, "id");
				response = mConnector.connect(url, params, "POST", null);
				finishedCode = STATUS_FINISHED_CAST_DETAIL;
			} else if (REQUEST_FROM_PRESET.equals(type)) {
				response = mConnector.connect(url, params, "POST", null);
				finishedCode = STATUS_FINISHED_PRESET_LIST;
			} else if (REQUEST_FROM_COMMENT_ADD.equals(type)) {
				// A comment with text only: no link, no location and no attachment, sent as the
				// comment screen sends it.
				putExtra(params, intent, "id");
				String message = intent.getStringExtra("presetmessage");
				params.put("message", message == null ? "" : message);
				params.put("linkUrl", "");
				params.put("linkImage", "");
				params.put("linkTitle", "");
				params.put("linkOrigin", "");
				params.put("location", "");
				response = mConnector.connectMultipart(url, params, "POST", getApplicationContext(),
						new ArrayList<Attachment>());
				finishedCode = STATUS_FINISHED_COMMENT_ADD;
			} else if (REQUEST_FROM_COMMENT_LIST.equals(type)) {
				putExtra(params, intent, "id");
				response = mConnector.connect(url, params, "POST", null);
				finishedCode = STATUS_FINISHED_COMMENT_LIST;
			} else {
				sendError(receiver, "unknown request type " + type);
				return;
			}
			Bundle result = new Bundle();
			result.putString(EXTRA_RESPONSE, response);
			send(receiver, finishedCode, result);
		} catch (IOException e) {
			Log.w(TAG, "request type " + type + " failed: " + e);
			sendError(receiver, e.toString());
		}
	}

	private static void putExtra(Map<String, String> params, Intent intent, String key) {
		String value = intent.getStringExtra(key);
		if (value != null) {
			params.put(key, value);
		}
	}

	private static void sendError(ResultReceiver receiver, String message) {
		Bundle result = new Bundle();
		result.putString(Intent.EXTRA_TEXT, message);
		send(receiver, STATUS_ERROR, result);
	}

	private static void send(ResultReceiver receiver, int code, Bundle data) {
		if (receiver != null) {
			receiver.send(code, data);
		}
	}
}
