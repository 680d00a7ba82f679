/*
 * Shows or hides the on-screen keyboard for a view and returns at once for null. In landscape it
 * focuses the view and forces the keyboard through InputMethodManager. In portrait it sends a down
 * and up touch pair to the view after 200 ms, so the view's own tap handling opens the keyboard.
 * Hiding uses the view's window token.
 */
package com.lorvolia.m.app.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {
	/**
	 * soft keyboard show
	 * @param view : input view
	 */
	public static void showSoftKeyBoardForView(final View view) {
		final View anyChild = view;

		if (null == anyChild) {
			return;
		}

		final boolean isLandscapeMode = anyChild.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (isLandscapeMode) {
			anyChild.requestFocus();
			InputMethodManager imm = (InputMethodManager) anyChild.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			imm.showSoftInput(anyChild, InputMethodManager.SHOW_FORCED);
		} else {
			// simulate a tap on the view so it takes focus and opens the keyboard
			final MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_DOWN, 600, 0, 0);
			final MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_UP, 600, 0, 0);

			// The Handler binds to the calling thread's Looper, so this method must be called on a
			// thread that has one, such as the main thread.
			final Handler h = new Handler();
			final Runnable r = new Runnable() {
				@Override
				public void run() {
					anyChild.requestFocus();
					anyChild.dispatchTouchEvent(down);
					anyChild.dispatchTouchEvent(up);
				}
			};
			h.postDelayed(r, 200);
		}
	};

	/**
	 * soft keyboard hide
	 * @param view : focused view
	 */
	public static void hideSoftKeyBoardForView(final View view) {
		final View anyChild = view;
		if (null == anyChild) {
			return;
		}
		
		final InputMethodManager imm = (InputMethodManager)anyChild.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was shown, not only when it was shown implicitly.
		imm.hideSoftInputFromWindow(anyChild.getWindowToken(), 0);
	};
	
	private SoftKeyboardUtils() {
		// do not instance
	}
}
