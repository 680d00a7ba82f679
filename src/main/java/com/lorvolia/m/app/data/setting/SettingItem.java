package com.lorvolia.m.app.data.setting;

import android.view.View;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * One row of the settings panel. cellType 0 is a row that opens something (an arrow), 1 a row
 * with a switch, 2 the version row. The visibilities are View's (VISIBLE, GONE); a text whose
 * visibility is not given stays hidden. The listener hears the row's position and, for a switch,
 * its new state.
 */
@Getter
@Builder
public class SettingItem {

    public interface OnItemListener {
        void onItem(int position, boolean value);
    }

    @Builder.Default
    private int rightTextVisibility = View.GONE;
    private String rightText;
    @Builder.Default
    private int leftTextVisibility = View.GONE;
    private String leftText;
    @Builder.Default
    private int titleVisibility = View.GONE;
    private String title;
    @Builder.Default
    private int descriptionVisibility = View.GONE;
    private String description;
    private int cellType;
    private OnItemListener listener;
    private String version;
    @Setter
    private boolean checked;
}
