package com.lorvolia.m.app.views.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvolia.m.app.R;

/**
 * The passenger age rules of the booking tab (what counts as an infant and a child on domestic
 * and international flights), opened from the passenger pickers' question mark.
 */
public class AgeBaseInfoPopup extends DialogFragment {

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

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_age_base_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    void onClickConfirm() {
        dismissAllowingStateLoss();
    }

    void onClickClose() {
        dismissAllowingStateLoss();
    }
}
