package com.lorvolia.m.app.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The device key the app sends as "deviceKey" with every API request.
 */
public class AndroidDevice {
	/**
	 * Value some old devices give every unit as ANDROID_ID, so it identifies nothing.
	 */
	private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";
	/**
	 * File in the app's private files folder that keeps the generated key.
	 */
	private static final String INSTALLATION_FILE = "INSTALLATION";

	private static String sDeviceId = null;

	/**
	 * Returns a key that stays the same for this device and app: Settings.Secure.ANDROID_ID when
	 * the device has a usable one, otherwise a random UUID made once and kept in a private file
	 * (so it lasts until the app's data is cleared).
	 *
	 * @throws IOException when the key file can be neither read nor written
	 */
	public static synchronized String getDeviceId(Context context) throws IOException {
		if (sDeviceId == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
				sDeviceId = androidId;
			} else {
				File installation = new File(context.getFilesDir(), INSTALLATION_FILE);
				if (!installation.exists()) {
					writeInstallationFile(installation);
				}
				sDeviceId = readInstallationFile(installation);
			}
		}
		return sDeviceId;
	}

	private static String readInstallationFile(File installation) throws IOException {
		InputStream in = new FileInputStream(installation);
		try {
			byte[] bytes = new byte[(int) installation.length()];
			int read = 0;
			while (read < bytes.length) {
				int n = in.read(bytes, read, bytes.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(bytes, 0, read, "UTF-8").trim();
		} finally {
			in.close();
		}
	}

	private static void writeInstallationFile(File installation) throws IOException {
		File dir = installation.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		OutputStream out = new FileOutputStream(installation);
		try {
			out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
