package com.lorvolia.m.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * EditText with two behaviours the forms switch on:
 * <ul>
 * <li>hides its cursor once the soft keyboard is closed with the back key, and shows it again on
 * the next touch;</li>
 * <li>makes the keyboard's action key a "Next" key that moves the focus to the next field, or
 * closes the keyboard when there is none.</li>
 * </ul>
 */
public class FontEditText extends EditText {
	private boolean mHidesCursorOnKeyboardDismiss = false;
	private boolean mNextButtonOverride = false;

	public FontEditText(Context context) {
		super(context);
	}

	public FontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setHidesCursorOnKeyboardDismiss(boolean hides) {
		mHidesCursorOnKeyboardDismiss = hides;
		if (!hides) {
			setCursorVisible(true);
		}
	}

	public void setNextButtonOverride(boolean override) {
		mNextButtonOverride = override;
		if (override) {
			setImeOptions((getImeOptions() & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_NEXT);
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// The back key first closes the keyboard; that is the moment the cursor goes.
		if (mHidesCursorOnKeyboardDismiss && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			setCursorVisible(false);
		}
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mHidesCursorOnKeyboardDismiss && event.getAction() == MotionEvent.ACTION_DOWN) {
			setCursorVisible(true);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onEditorAction(int actionCode) {
		if (mNextButtonOverride && actionCode == EditorInfo.IME_ACTION_NEXT) {
			View next = focusSearch(View.FOCUS_FORWARD);
			if (next != null && next.requestFocus(View.FOCUS_FORWARD)) {
				return;
			}
			// last field: nothing to move to, so the keyboard goes
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
			if (mHidesCursorOnKeyboardDismiss) {
				setCursorVisible(false);
			}
			return;
		}
		super.onEditorAction(actionCode);
	}
}
