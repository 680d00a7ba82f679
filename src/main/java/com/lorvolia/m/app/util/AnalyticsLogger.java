package com.lorvolia.m.app.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The Java views' alerts (the name is the class's, not its job): a one-button alert, a one-button
 * confirm whose listener hears 0 when it is pressed, and a two-button confirm whose listener hears
 * only the confirm (0); cancel just closes it.
 */
public class AnalyticsLogger {

    public interface OnSelectListener {
        void onSelect(int selected);
    }

    public static AlertDialog showAlert(Context context, String title, String message, String button) {
        return show(context, title, message, button, null, null);
    }

    public static AlertDialog showConfirm(Context context, String title, String message, String button,
                                          OnSelectListener listener) {
        return show(context, title, message, button, null, listener);
    }

    public static AlertDialog showTwoButtonConfirm(Context context, String title, String message,
                                                   String confirm, String cancel, OnSelectListener listener) {
        return show(context, title, message, confirm, cancel, listener);
    }

    private static AlertDialog show(Context context, String title, String message, String confirm,
                                    String cancel, OnSelectListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title == null ? "" : title)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(confirm == null ? "OK" : confirm, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(0);
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
