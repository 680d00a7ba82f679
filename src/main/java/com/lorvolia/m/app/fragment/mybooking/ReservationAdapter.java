/*
 * Keeps its own copy of the reservations and binds each one into a row inflated from the layout
 * given at construction, filling only the views that layout has. Both lists can share the class
 * because every view is looked up by id and an absent id is skipped. All taps, on the row or on
 * its two buttons, go to one listener with the reservation and the tapped view. dayLabel is also
 * used outside the adapter to show a picked day.
 */
package com.lorvolia.m.app.fragment.mybooking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.reservation.Reservation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reservation rows: my booking's list (row_booking_check) and check-in's list
 * (row_booking_checkin, whose rows also carry the expected times and the check-in and cancel
 * buttons). A tap on a row, or on a button, goes to the listener.
 */
public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.RowHolder> {

    public interface OnReservationListener {
        /** view: the row itself, or the button tapped (R.id.btnCheckInBorading, R.id.btnCheckInCancel). */
        void onReservationClick(Reservation reservation, View view);
    }

    /**
     * Row layout resource, inflated for every row.
     */
    private final int layout;
    private final OnReservationListener listener;
    private final List<Reservation> reservations = new ArrayList<>();

    public ReservationAdapter(int layout, OnReservationListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public void setReservations(List<Reservation> list) {
        // The caller's list is copied, so its later changes do not show until the next call; null
        // leaves the list empty.
        reservations.clear();
        if (list != null) {
            reservations.addAll(list);
        }
        // Every row is rebound.
        notifyDataSetChanged();
    }

    /** "yyyy.MM.dd (EEE)" of a yyyyMMdd day, or the text as it is. */
    public static String dayLabel(String yyyyMMdd) {
        try {
            // Locale.ENGLISH keeps the weekday in English whatever the device language; the parse
            // uses Locale.ROOT.
            return new SimpleDateFormat("yyyy.MM.dd (EEE)", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(yyyyMMdd));
        } catch (ParseException | NullPointerException e) {
            // Text that does not parse comes back as it was, and null comes back as an empty
            // string.
            return yyyyMMdd == null ? "" : yyyyMMdd;
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Reservation r = reservations.get(position);
        View row = holder.itemView;
        text(row, R.id.tvPnrNumber, r.getPnrNumber());
        text(row, R.id.tvFlightName, r.getFlightName());
        text(row, R.id.tvFlightDate, dayLabel(r.getFlightDate()));
        text(row, R.id.tvDepCode, r.getDepCode());
        text(row, R.id.tvDepName, r.getDepName());
        text(row, R.id.tvDepTime, r.getDepTime());
        text(row, R.id.tvArvCode, r.getArvCode());
        text(row, R.id.tvArvName, r.getArvName());
        text(row, R.id.tvArvTime, r.getArvTime());
        text(row, R.id.tvArvDayPlus, r.getArvDayPlus());
        // The head count goes through a formatted string resource rather than being shown bare.
        text(row, R.id.tvHeadCount, row.getContext().getString(R.string.mybooking_head_count, r.getHeadCount()));
        text(row, R.id.tvEstimateDepTime, r.getEstimatedDepTime());
        text(row, R.id.tvEstimateArvTime, r.getEstimatedArvTime());
        // Each bind sets a new listener with this row's reservation, so a recycled row never
        // reports the reservation it showed before.
        row.setOnClickListener(v -> listener.onReservationClick(r, v));
        // Only the check-in layout has the buttons; each one found must be a TextView for the
        // cast.
        View boarding = row.findViewById(R.id.btnCheckInBorading);
        if (boarding != null) {
            ((TextView) boarding).setText(R.string.checkin_boarding);
            boarding.setOnClickListener(v -> listener.onReservationClick(r, v));
        }
        View cancel = row.findViewById(R.id.btnCheckInCancel);
        if (cancel != null) {
            ((TextView) cancel).setText(R.string.checkin_cancel);
            // Set on every bind, since a recycled row keeps the visibility of the row it last
            // showed; cancel shows only when checkInYn is "Y".
            cancel.setVisibility("Y".equals(r.getCheckInYn()) ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(v -> listener.onReservationClick(r, v));
        }
    }

    private static void text(View row, int id, String text) {
        View view = row.findViewById(id);
        // Ids the layout lacks, and views that are not text views, are skipped; null text shows as
        // empty.
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
