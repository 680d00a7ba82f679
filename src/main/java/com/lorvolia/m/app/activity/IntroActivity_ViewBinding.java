package com.lorvolia.m.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.layout.TwayLinearLayout;

public class IntroActivity_ViewBinding implements Unbinder {
    public IntroActivity_ViewBinding(IntroActivity target, View source) {

        // Both lookups are required. A missing id or a view of another type throws
        // IllegalStateException during binding.
        target.layoutIntro = Utils.findRequiredViewAsType(source, R.id.layoutIntro, "field 'layoutIntro'", TwayLinearLayout.class);

        target.twayLogo = Utils.findRequiredViewAsType(source, R.id.imgIntro, "field 'twayLogo'", ImageView.class);
    }
}
