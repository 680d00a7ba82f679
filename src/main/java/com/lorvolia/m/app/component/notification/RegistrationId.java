/*
 * Obtains the device's GCM registration ID and passes it to the splash activity's initDeviceInfo.
 * It first checks Google Play services and stops early if they are unusable. Otherwise it reads
 * the ID cached in preferences and, only when that is empty, registers in the background and saves
 * the result under the same key.
 */
package com.lorvolia.m.app.component.notification;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.component.splash.SplashActivity;

import java.io.IOException;

public class RegistrationId {

	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public static void getRegistrationId(final SplashActivity context, final PreferenceManager preferenceManager) {
		// PlayService 설치 유뮤,버전 체크
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// On any non-success result the method returns without calling initDeviceInfo; recoverable
		// errors also show the Play services dialog with request code 9000.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// 복구 가능한 오류: 오류 다이얼로그 표시
				GooglePlayServicesUtil.getErrorDialog(resultCode, context, 9000).show();
			} else {
				// PlayService가 제공되지 않는 디바이스
				Log.e("JoinActivity.java | checkPlayService", "|This device is not supported.|");
			}
			Log.e("RegistrationId | getRegistrationId", "|No valid Google Play Services APK found.|");
			return;
		}

		// With an empty default, a missing key and a stored empty string both lead to a fresh
		// registration.
		String _regId = preferenceManager.read("com.lorvolia.m.app.PREF_KEY_GCM_REGISTER_ID", "");
		Log.e("RegistrationId.java | getRegistrationId : ", "_regId = " + _regId);
		// Registration Id가 안되어 있는 경우 백그라운드에서 등록
		if (TextUtils.isEmpty(_regId)) {
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String regId = "";

					try {
						GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
						regId = gcm.register(SENDER_ID);
						preferenceManager.save("com.lorvolia.m.app.PREF_KEY_GCM_REGISTER_ID", regId);
					} catch (IOException ex) {
						// On failure regId stays empty and nothing is saved, so the next call
						// registers again.
						Log.e("RegistrationId class", "Error :" + ex.getMessage());
					}
					return regId;
				}

				@Override
				protected void onPostExecute(String regId) {
					Log.i("RegistrationId | onPostExecute", "| Device registered, registration ID = " + regId + "|");
					// Runs on the main thread after doInBackground, even after a failed
					// registration, in which case it passes an empty ID.
					context.initDeviceInfo(regId);
				}
			}.execute(null, null, null);
		} else {
			// Runs at once with the cached value when an ID is already stored.
			context.initDeviceInfo(_regId);
		}
	}

}
