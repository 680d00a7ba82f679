/*
 * Sets WebViewPopup's layoutDialogWebViewContainer from the source view by its resource id via
 * Utils.d; unbind does nothing, so the field keeps that view.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class WebViewPopup_ViewBinding implements Unbinder {

    public WebViewPopup_ViewBinding(WebViewPopup target, View source) {
        target.layoutDialogWebViewContainer = Utils.d(source, R.id.layoutDialogWebViewContainer,
                "field 'layoutDialogWebViewContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
