/*
 * Builds a ValidationInputView outside any layout file, checks that text set with setEditString
 * comes back from getText, and checks that showing the notice after the error leaves only the
 * notice line visible.
 */
package com.lorvolia.m.app.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvolia.m.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidationInputViewTest {

	@Test
	public void theViewInflatesWithItsRowsAndShowsOneMessageLineAtATime() throws Exception {
		// Wrapping the application in AppTheme makes the view inflate under the app's theme
		// instead of the bare application context, which has no activity theme.
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		ValidationInputView input = (ValidationInputView) LayoutInflater.from(context)
				.createView(context, ValidationInputView.class.getName(), null, Robolectric.buildAttributeSet().build());

		input.setEditString("kim01");
		assertEquals("kim01", input.getText());
		// The error line is shown first and then the notice, so the asserts prove that the later
		// call hides the earlier line.
		input.showWrongText();
		input.showNotiText();
		assertEquals(View.VISIBLE, input.tvValidationInputNoti.getVisibility());
		assertEquals(View.INVISIBLE, input.tvValidationInputWrong.getVisibility());
	}
}
