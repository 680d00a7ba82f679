/*
 * ButterKnife binding for a settings row holder: it looks up the required CustomListRow in the
 * inflated row view and stores it in layoutRowCustom. unbind releases nothing.
 */
package com.lorvolia.m.app.views.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.CustomListRow;

public class SettingMenu$SettingMenuAdapter$ViewHolder_ViewBinding implements Unbinder {

    public SettingMenu$SettingMenuAdapter$ViewHolder_ViewBinding(SettingMenu.SettingMenuAdapter.ViewHolder target, View source) {
        target.layoutRowCustom = Utils.findRequiredViewAsType(source, R.id.layoutRowCustom, "field 'layoutRowCustom'", CustomListRow.class);
    }

    @Override
    public void unbind() {
    }
}
