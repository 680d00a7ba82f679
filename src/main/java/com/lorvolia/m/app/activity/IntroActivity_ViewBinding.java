/*
 * Fills an IntroActivity's layout and logo fields from its root view, keeping the target so unbind
 * can null both fields; unbind may run only once per binding.
 */
package com.lorvolia.m.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.layout.TwayLinearLayout;

public class IntroActivity_ViewBinding implements Unbinder {
    private IntroActivity target;

    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;

        target.layoutIntro = Utils.findRequiredViewAsType(source, R.id.layoutIntro, "field 'layoutIntro'", TwayLinearLayout.class);

        // The field name differs from the view id; the quoted text names the field in the error
        // raised when the view is missing.
        target.twayLogo = Utils.findRequiredViewAsType(source, R.id.imgIntro, "field 'twayLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        IntroActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutIntro = null;
        target.twayLogo = null;
    }
}
