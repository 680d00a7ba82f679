/*
 * Shows the app-info settings screen: the installed version, an open source license entry, an
 * invite-message dialog, and an update button that opens the store listing when a newer version
 * exists. On activity creation it sends a VersionCheckJob with the platform and language code. The
 * reply comes back as a config event of type 4099, and the server version in it is compared part
 * by part with the installed versionName. The result goes into the static mVersion, which
 * VersionUpdate reads to enable or disable the button and pick its label. A separate AsyncTask
 * path can instead read the version from the store web page and run it through checkVersion.
 */
package com.lorvolia.m.app.component.setting.fragment;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.setting.job.VersionCheckJob;
import com.lorvolia.m.app.component.setting.model.Version;
import com.lorvolia.m.app.component.setting.model.VersionCheckResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class SettingsAboutFragment extends BaseFragment {

	public static final String TAG = SettingsAboutFragment.class.getName();

	/**
	 * Store web page fetched by VersionCheckTask; checkVersion searches its HTML for the
	 * softwareVersion marker.
	 */
	private static final String marketURL = "https://play.google.com/store/apps/details?id=com.lorvolia.m.app";

	private Button mUpdateButton;

	private String name = "";

	private String bodyText = "";

	/**
	 * Static, so the update flags and the version name written by getVersionName are shared by
	 * every instance of this fragment for the life of the process.
	 */
	private static Version mVersion = new Version();
	private String appUrl;

	private String oldVersion;
	private String newVersion;
	private VersionCheckResponse verCheckResp;

	/**
	 * Store-page task that onBackPressed cancels when it is set; null means there is nothing to
	 * cancel.
	 */
	private VersionCheckTask mCheckTask;

	/**
	 * View Creation Method
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_about, container,
				false);
	}

	/**
	 * The version request starts first, and its result handler later calls VersionUpdate, which
	 * relies on mUpdateButton being assigned by initViews here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.appVersionCheck();

		initViews();
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		updateActionBar();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Replaces the text title with the image title, shows an opaque slide button on the left,
	 * makes both custom action slots visible, and of the floating buttons shows only back.
	 */
	@Override
	public void updateActionBar() {
		updateCustomActionVisibility(
				R.id.action_bar_custom_base_title, View.GONE);
		updateCustomActionVisibility(
				R.id.action_bar_custom_base_title_image2, View.VISIBLE);
		Drawable slide = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2);
		// 255 is full opacity, so the drawable is drawn solid whatever alpha it carried before.
		slide.setAlpha(255);
		updateCustomAction(R.id.action_bar_custom_base_action_left,
				R.id.action_bar_action_slide, slide);
		updateCustomActionVisibility(
				R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(
				R.id.action_bar_custom_base_action_right, View.VISIBLE);
		updateCustomAction(R.id.action_floating_action_left, R.id.action_bar_action_cancel, R.drawable.button_selector_floating_back);
		updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);
		updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
	}

	@Override
	public void onControlClick(View view) {

		super.onControlClick(view);

		switch (view.getId()) {

		case R.id.setting_about_top_update_button:

			// The update button opens the store only when the last comparison found a newer
			// version; otherwise the tap does nothing here.
			if (mVersion.isUpdate()) {
				goMarket(getApplicationContext());
			}
			break;

		case R.id.setting_about_license_linear:

			SettingsAboutLicenseFragment fragment = new SettingsAboutLicenseFragment();
			addFragment(fragment, SettingsAboutLicenseFragment.TAG);
			break;

		case R.id.setting_send_message_linear:

			showCopyDialog();

			break;
		}
	}

	/**
	 * Looks up the inflated views and fills them with localized labels; it must run after
	 * onCreateView so that getView() returns the layout.
	 */
	private void initViews() {

		this.mUpdateButton = (Button) getView().findViewById(R.id.setting_about_top_update_button);

		TextView mVersionText = (TextView) getView().findViewById(R.id.setting_about_version);
		TextView mTitleText = (TextView) getView().findViewById(R.id.setting_language_title_text);
		TextView mVersionName = (TextView) getView().findViewById(R.id.setting_about_version_text);
		TextView mLicense = (TextView) getView().findViewById(R.id.setting_about_license);
		TextView mLicenseText = (TextView) getView().findViewById(R.id.setting_message_license);

		mTitleText.setText(getLocalizedString("label_tway_app_info"));
		mLicenseText.setText(getLocalizedString("label_send_invitation_message"));
		mVersionText.setText(getLocalizedString("label_version_info"));
		// getVersionName also records the installed version in mVersion as a side effect.
		mVersionName.setText(getVersionName(getApplicationContext()));

		mLicense.setText(getLocalizedString("label_open_source_license"));

		// The button starts in the up-to-date state until VersionUpdate relabels it after a check;
		// 0xFFFFFFFF is opaque white in ARGB.
		this.mUpdateButton.setText(getLocalizedString("info_lastest_version"));
		this.mUpdateButton.setTextColor(0xFFFFFFFF);
	}

	// 버전 업데이트
	private void VersionUpdate() {
		// A null mVersion, or one without the update flag, counts as up to date: the button is
		// disabled with the latest-version label. Only a set update flag enables it with the
		// new-version label.
		if (mVersion == null || !mVersion.isUpdate()) {
			if (mVersion != null) {
				mVersion.isVersionCheck();
			}
			this.mUpdateButton.setText(getLocalizedString("info_lastest_version"));
			this.mUpdateButton.setEnabled(false);

		} else {
			mUpdateButton.setEnabled(true);
			mUpdateButton.setText(getLocalizedString("info_new_version"));
		}
	}


	/**
	 * cancel(true) may interrupt the running fetch, and onPostExecute skips applying the result of
	 * a cancelled task.
	 */
	@Override
	public boolean onBackPressed() {
		super.onBackPressed();
		if (this.mCheckTask != null) {
            this.mCheckTask.cancel(true);
        }
		return false;
	}

	/**
	 * Downloads the store web page in the background, then on completion passes the HTML to
	 * checkVersion, refreshes the update button and hides the loading bar.
	 */
	private class VersionCheckTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// A task cancelled before it starts returns null, which checkVersion ignores.
			if (!isCancelled()) {
				StringBuilder html = new StringBuilder();
				try {
					String addr = marketURL;

					URL url = new URL(addr);

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();

					if (conn != null) {
						// Sets a 10-second connect limit, turns caching off and sends Connection:
						// close, so each check fetches a fresh page.
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						conn.setRequestProperty("Connection", "close");
						int resCode = conn.getResponseCode();

						Log.i("Store connect:", "status code : " + resCode);
						// The body is read only on HTTP 200. Any other status leaves html empty,
						// and an exception leaves it empty or partial; an empty string then fails
						// checkVersion's length check.
						if (resCode == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

							while (true) {
								String line = br.readLine();
								if (line == null) {
									break;
								}
								html.append(line + '\n');
							}

							br.close();
						}
						conn.disconnect();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				return html.toString();

			} else {
				return null;
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			mCheckTask.cancel(true);
		}

		@Override
		protected void onPostExecute(String result) {
			// Results of a cancelled task are never applied to the views.
			if (!isCancelled()) {
				super.onPostExecute(result);
				checkVersion(result);
				VersionUpdate();
				dismissLoadingBar();
			} else {
				mCheckTask.cancel(true);
			}
		}
	}

	/**
	 * Compares the version after the softwareVersion marker in the store HTML with the installed
	 * one. Each dot-separated number fills the next of three slots, and missing parts stay 0, so
	 * 1.2 compares as 1.2.0. Slots are compared left to right and the first difference decides.
	 * For store 1.3.0 against device 1.2.9 the first slot gives 0 and the second gives +1, so an
	 * update is flagged; equal versions leave the flag false.
	 */
	public void checkVersion(String getdata) {

		int n;
		boolean bVerChk = false;
		String data = getdata;

		String mVer_str = "";
		String dVer_str = "";

		// Input shorter than 10 characters, including null or an empty failed fetch, leaves
		// mVersion untouched.
		if (data != null && data.length() >= 10) {
			String startToken = "softwareVersion\">";
			String endToken = "<";

			int mv[] = new int[3];
			int dv[] = new int[3];

			int idx = data.indexOf(startToken);

			if (idx != -1) {
				// Takes a 100-character window after the marker and cuts it at the next '<',
				// keeping only the tag's text content.
				mVer_str = data.substring(startToken.length() + idx, startToken.length() + idx + 100);

				mVer_str = mVer_str.substring(0, mVer_str.indexOf(endToken)).trim();
			}

			if (mVer_str.length() >= 1) {
				String s_m = new String(mVer_str);
				StringTokenizer st_m = new StringTokenizer(s_m, ".");

				// 버전 비교
				int cnt_m = 0;
				while (st_m.hasMoreElements()) {
					String token_m = st_m.nextToken();

					if (token_m.length() > 0) {
						mv[cnt_m] = Integer.valueOf(token_m);
					}
					cnt_m++;
				}
			} else {
				// If no version is found in the page, it returns without marking a check as done.
				return;
			}

			dVer_str = getVersionName(getApplicationContext());
			if (dVer_str.length() >= 1) {
				String s_d = new String(dVer_str);
				StringTokenizer st_d = new StringTokenizer(s_d, ".");

				// 버전 비교
				int cnt_d = 0;
				while (st_d.hasMoreElements()) {
					String token_d = st_d.nextToken();

					if (token_d.length() > 0) {
						dv[cnt_d] = Integer.valueOf(token_d);
					}
					cnt_d++;
				}
			} else {
				return;
			}

			Log.d(TAG, "*** VersionCheck  Store: " + mVer_str + ", Device: " + dVer_str);

			for (int i = 0; i < 3; i++) {
				n = mv[i] - dv[i];

				if (n > 0) {
					bVerChk = true;
					break;
				}
				if (n < 0) {
					bVerChk = false;
					break;
				}
			}

			// Reached only after both versions have been parsed, so the check flag is set only for
			// a real comparison.
			mVersion.setVersionCheck(true);

			if (bVerChk) {
				mVersion.setUpdate(true);
			} else {
				mVersion.setUpdate(false);
			}
		}
	}



	// 현재 버전 받아오는 부분
	public static String getVersionName(Context context) {
		// Reads this package's versionName from the PackageManager and also stores it in the
		// static mVersion. If the lookup fails it returns null and leaves mVersion's version
		// unchanged.
		String str = null;

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			mVersion.setVersion(info.versionName);
			str = info.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			str = null;
		}
		return str;
	}

	public void goMarket(Context context) {

		String myPackageName = context.getPackageName();

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName));

		startActivity(intent);
	}

	public void goAppUrl(Context context) {
		Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));

		startActivity(intent2);
	}

	/**
	 * Sends platform A and the selected language code, or the alternative language when none is
	 * selected, to the app-version URL. The loading bar shown here is hidden in the 4099 branch of
	 * onEventMainThread.
	 */
	private void appVersionCheck() {
		Language language = getLanguagePackManager().getSelectedLanguage();
		if (language == null) {
			language = Language.getAlternativeLanguage();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("platform", "A");
		params.put("langCd", language.getLanguageCode());

		showLoadingBar();
		VersionCheckJob versionCheckJob = new VersionCheckJob(getApplicationContext()
				, getRequestUrl(R.string.url_setting_app_version), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), versionCheckJob);
	}

	/**
	 * Handles config events. Only type 4099 is acted on, and its response is parsed as a
	 * VersionCheckResponse that carries the latest Android version.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(EventBuses.EventConfig event) {
		switch (event.getConfigType()) {
			case 4099:
				// Response Parsing
				this.verCheckResp = JSONParser.parse(event.getResponse(), VersionCheckResponse.class);

				// old Version name(Current Version)
				oldVersion = getVersionName(getApplicationContext());
				// newVersion(Last update Version)
				newVersion = this.verCheckResp.getAndroidVersion().trim();

				// When either version string is empty no comparison is made: the loading bar is
				// hidden and VersionUpdate redraws the button from whatever mVersion already
				// holds.
				if (StringUtils.isEmpty(oldVersion)) {
					dismissLoadingBar();
					VersionUpdate();
					return;

				} else if (StringUtils.isEmpty(newVersion)) {
					Log.d("newVersion null", "newVersion null");
					dismissLoadingBar();
					VersionUpdate();
					return;

				} else {
					int n;
					boolean bVerChk = false;

					// Runs the same comparison as checkVersion, with the server version in mv and
					// the installed one in dv. For example, server 2.0 against device 1.9.5
					// differs at the first slot (2 - 1 = 1), so an update is flagged.
					int mv[] = new int[3];
					int dv[] = new int[3];

					if (newVersion.length() >= 1) {
						String s_m = new String(newVersion);
						StringTokenizer st_m = new StringTokenizer(s_m, ".");

						// 버전 비교
						int cnt_m = 0;
						while (st_m.hasMoreElements()) {
							String token_m = st_m.nextToken();

							if (token_m.length() > 0) {
								mv[cnt_m] = Integer.valueOf(token_m);
							}
							cnt_m++;
						}
					} else {
						return;
					}

					if (oldVersion.length() >= 1) {
						String s_d = new String(oldVersion);
						StringTokenizer st_d = new StringTokenizer(s_d, ".");

						// 버전 비교
						int cnt_d = 0;
						while (st_d.hasMoreElements()) {
							String token_d = st_d.nextToken();

							if (token_d.length() > 0) {
								dv[cnt_d] = Integer.valueOf(token_d);
							}
							cnt_d++;
						}
					} else {
						return;
					}

					Log.d(TAG, "*** VersionCheck  Server: " + newVersion + ", Device: " + oldVersion);

					for (int i = 0; i < 3; i++) {
						n = mv[i] - dv[i];

						if (n > 0) {
							bVerChk = true;
							break;
						}
						if (n < 0) {
							bVerChk = false;
							break;
						}
					}

					mVersion.setVersionCheck(true);

					if (bVerChk) {
						mVersion.setUpdate(true);
					} else {
						mVersion.setUpdate(false);
					}

					// The loading bar is hidden only after the flags are stored, so the button
					// redraw reflects this response.
					dismissLoadingBar();
					VersionUpdate();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Builds the invite dialog from a custom layout. The body is four localized lines joined by
	 * CRLF, followed by a blank line and the store URL. Its {nickname} placeholder is filled with
	 * the display name for the current language, or with a fixed airline name when that name is
	 * empty.
	 */
	void showCopyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 3);

		final AlertDialog alert = builder.create();
		LayoutInflater inflater = getLayoutInflater();
		View inputLayout = inflater.inflate(R.layout.view_alert_dialog_invite, null);

		LinearLayout closeButton = (LinearLayout) inputLayout.findViewById(R.id.btn_link_close);
		TextView copyButton = (TextView) inputLayout.findViewById(R.id.btn_invite_copy);

		TextView topText = (TextView) inputLayout.findViewById(R.id.tv_add_link_text);

		TextView mainText = (TextView) inputLayout.findViewById(R.id.tv_message_invite);

		topText.setText(getLocalizedString("label_invitaion_message", "초대 메시지"));
		copyButton.setText(getLocalizedString("label_action_copy", "복사하기"));

		Language language = getLanguagePackManager().getSelectedLanguage();
		if (language == null) {
			language = Language.getAlternativeLanguage();
		}

		// Uses the Korean display name only when the language code is exactly ko; every other
		// language gets the English one.
		if ( language.getLanguageCode().equals("ko")) {
			this.name = getLorvoliaApplicaiton().getDisplayNameKo();
		} else {
			this.name = getLorvoliaApplicaiton().getDisplayNameEn();
		}

		this.bodyText = "";
		String url = "https://play.google.com/store/apps/details?id=com.lorvolia.m.app";

		if (!StringUtils.isEmpty(name)) {
			this.bodyText = getLocalizedString("info_invitation_text_1") + "\r\n"
					+ getLocalizedString("info_invitation_text_2") +"\r\n"
					+ getLocalizedString("info_invitation_text_3") +"\r\n"
					+ getLocalizedString("info_invitation_text_4") + "\r\n\r\n"
					+url;
			this.bodyText = this.bodyText.replace("{nickname}", this.name);
		} else {
			this.bodyText = getLocalizedString("info_invitation_text_1") + "\r\n"
					+ getLocalizedString("info_invitation_text_2") +"\r\n"
					+ getLocalizedString("info_invitation_text_3") +"\r\n"
					+ getLocalizedString("info_invitation_text_4") + "\r\n\r\n"
					+url;
			this.bodyText = this.bodyText.replace("{nickname}",  "Example Airline");
		}

		mainText.setText(bodyText);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});

		// Copies the same bodyText shown in the dialog through the older text ClipboardManager
		// API, then closes the dialog and confirms with a toast.
		copyButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				ClipboardManager clip = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(bodyText);

				alert.dismiss();

				Toast.makeText(getApplicationContext(), getLocalizedString("toast_invitation_message_copied", "초대 메시지가 복사되었습니다."), Toast.LENGTH_SHORT).show();
			}
		});

		alert.setView(inputLayout);
		alert.show();
	}

}
