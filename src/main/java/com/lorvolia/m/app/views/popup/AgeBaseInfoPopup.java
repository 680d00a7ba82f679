package com.lorvolia.m.app.views.popup;

import android.widget.Button;
import android.widget.TextView;

import com.lorvolia.m.app.R;

/**
 * The passenger age rules of the booking tab (what counts as an infant and a child on domestic
 * and international flights), opened from the passenger pickers' question mark.
 */
public class AgeBaseInfoPopup extends BoundPopup {

    TextView tvAgeBaseInfoTitle;
    TextView tvAgeBaseInfoInfant;
    TextView tvAgeBaseInfoInfantInternal;
    TextView tvAgeBaseInfoInfantInternalBase;
    TextView tvAgeBaseInfoInfantOverSeas;
    TextView tvAgeBaseInfoInfantOverSeasBase;
    TextView tvAgeBaseInfoChild;
    TextView tvAgeBaseInfoChildInternal;
    TextView tvAgeBaseInfoChildInternalBase;
    TextView tvAgeBaseInfoChildOverSeas;
    TextView tvAgeBaseInfoChildOverSeasBase;
    TextView tvAgeBaseInfoDescription;
    Button btnAgeBaseInfoConfirm;

    @Override
    protected int layout() {
        return R.layout.popup_age_base_info;
    }

    void onClickConfirm() {
        dismissAllowingStateLoss();
    }

    void onClickClose() {
        dismissAllowingStateLoss();
    }
}
