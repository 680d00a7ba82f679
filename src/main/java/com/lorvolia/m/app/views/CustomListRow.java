package com.lorvolia.m.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.data.setting.SettingItem;

/**
 * One row of the settings panel drawn from a SettingItem: its label (rightText), its value
 * (leftText), a title with a description, the version, an arrow for a row that opens something
 * (cellType 0) or a switch (cellType 1). A tap on the row, or on its switch, tells the item's
 * listener the row's position and the switch's state.
 */
public class CustomListRow extends ConstraintLayout {

    @BindView(R.id.layoutRowCustom)
    ConstraintLayout layoutRowCustom;
    @BindView(R.id.layoutRowCustomTitle)
    LinearLayout layoutRowCustomTitle;
    @BindView(R.id.tvSettingTitle)
    TextView tvSettingTitle;
    @BindView(R.id.tvSettingLabel)
    TextView tvSettingLabel;
    @BindView(R.id.tvSettingDescription)
    TextView tvSettingDescription;
    @BindView(R.id.tvSettingSingleLabel)
    TextView tvSettingSingleLabel;
    @BindView(R.id.imgSettingArrow)
    ImageView imgSettingArrow;
    @BindView(R.id.tvSettingValue)
    TextView tvSettingValue;
    @BindView(R.id.switchSetting)
    SwitchCompat switchSetting;

    private SettingItem item;
    private int position = -1;

    public CustomListRow(Context context) {
        this(context, null);
    }

    public CustomListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_row_custom_list, this, true);
        ButterKnife.bind(this, this);
    }

    /** Draws the item; position is the row's index in its list (null when not known). */
    public void bind(SettingItem item, Integer position) {
        this.item = item;
        this.position = position == null ? -1 : position;

        show(tvSettingLabel, item.getRightText(), item.getRightTextVisibility());
        show(tvSettingSingleLabel, item.getLeftText(), item.getLeftTextVisibility());
        show(tvSettingTitle, item.getTitle(), item.getTitleVisibility());
        show(tvSettingDescription, item.getDescription(), item.getDescriptionVisibility());
        layoutRowCustomTitle.setVisibility(item.getTitleVisibility() == View.VISIBLE
                || item.getDescriptionVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        show(tvSettingValue, item.getVersion(), item.getVersion() != null ? View.VISIBLE : View.GONE);

        imgSettingArrow.setVisibility(item.getCellType() == 0 ? View.VISIBLE : View.GONE);
        switchSetting.setVisibility(item.getCellType() == 1 ? View.VISIBLE : View.GONE);
        switchSetting.setChecked(item.isChecked());
    }

    private static void show(TextView view, String text, int visibility) {
        view.setText(text);
        view.setVisibility(visibility);
    }

    /** A row that opens something tells its listener; a switch row flips its switch. */
    void onClickRow() {
        if (item == null) {
            return;
        }
        if (item.getCellType() == 1) {
            switchSetting.setChecked(!switchSetting.isChecked());
            onClickSwitch();
        } else if (item.getListener() != null) {
            item.getListener().onItem(position, false);
        }
    }

    void onClickSwitch() {
        if (item == null) {
            return;
        }
        item.setChecked(switchSetting.isChecked());
        if (item.getListener() != null) {
            item.getListener().onItem(position, switchSetting.isChecked());
        }
    }
}
