package com.lorvolia.m.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.Contents;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.utils.AssetReader;
import com.lorvolia.m.app.views.TwayNumberPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * What the booking tab's tests share: the UI texts the intro screen stores, a plain host activity
 * (as the main screen hosts the booking views), waiting on the main looper, and finding and
 * tapping list rows by their text.
 */
public final class BookingScreen {

    private BookingScreen() {
    }

    /** Stores the UI texts of assets/resource.json and opens a plain host activity. */
    public static AppCompatActivity host() {
        JsonObject json = new Gson().fromJson(AssetReader.INSTANCE.readAsset(RuntimeEnvironment.getApplication(), "resource.json"), JsonObject.class);
        RealmList<Contents> contents = new Gson().fromJson(json.getAsJsonObject("data").get("contents"),
                new TypeToken<RealmList<Contents>>() { }.getType());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(Data.class).findFirst().setContentsArrayList(contents));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        return host;
    }

    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(AppCompatActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Lays the list out at a phone's size so that its rows are bound. */
    public static void layout(View view) {
        measureAndLayout(view);
        idle();
        measureAndLayout(view);
    }

    private static void measureAndLayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The row of the list whose text view `textId` shows exactly this text, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        idle();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                return child;
            }
        }
        return null;
    }

    /** The texts of one text view of every row shown. */
    public static String rows(RecyclerView list, int textId) {
        idle();
        layout(list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (s.length() > 0) {
                s.append(", ");
            }
            s.append(label != null ? label.getText() : "");
        }
        return s.toString();
    }

    /** Opens the count picker's list and taps the count. */
    public static void pickCount(TwayNumberPicker picker, String count) {
        picker.findViewById(R.id.layoutPickerLabelContainer).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerPicker);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = (TextView) list.getChildAt(i);
            if (count.contentEquals(number.getText())) {
                number.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no count " + count + " in the picker");
    }

    /** The count the picker shows. */
    public static String shown(TwayNumberPicker picker) {
        return ((TextView) picker.findViewById(R.id.tvPickerSelectedValue)).getText().toString();
    }

    public static ViewGroup content(AppCompatActivity host) {
        return host.findViewById(android.R.id.content);
    }
}
