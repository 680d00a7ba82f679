package com.lorvolia.m.app.wearwatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries DownloadService's results back to the screen that started it. The results arrive on the
 * handler's thread and go to the receiver set last; with none set they are dropped.
 */
public class DownloadResultReceiver extends ResultReceiver {
	private Receiver mReceiver;

	public DownloadResultReceiver(Handler handler) {
		super(handler);
	}

	public void setReceiver(Receiver receiver) {
		mReceiver = receiver;
	}

	public interface Receiver {
		void onReceiveResult(int resultCode, Bundle resultData);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		Receiver receiver = mReceiver;
		if (receiver != null) {
			receiver.onReceiveResult(resultCode, resultData);
		}
	}
}
