/*
 * Holds the typed passenger names in one list of two-slot arrays, which both the binding and the
 * text watchers use, and hands callers a cleaned copy. Each bound row points its holder at its
 * array, so typing goes straight into the list with no save step. The list starts with one empty
 * row and only rows after a cleared box are removed, so row zero stays and the list is never
 * empty.
 */
package com.lorvolia.m.app.fragment.mybooking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.databinding.RowBookingFindRecyclerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The passenger name rows of the booking lookups (guest lookup, check-in): a last and a first
 * name per row. A row's plus/minus box adds a row after it when ticked (nine at most) and takes
 * the rows after it away when cleared.
 */
public class PassengerNameAdapter extends RecyclerView.Adapter<PassengerNameAdapter.NameHolder> {

    /**
     * Rows at index MAX_ROWS - 1 and past have their box disabled, so the list stops at nine.
     */
    static final int MAX_ROWS = 9;

    /** Each row's {last name, first name} as typed. */
    private final List<String[]> names = new ArrayList<>();

    public PassengerNameAdapter() {
        names.add(new String[] {"", ""});
    }

    /** The rows with both names typed, as {last name, first name}, upper case. */
    public List<String[]> names() {
        // Rows with a name missing are left out, and new arrays are returned so callers cannot
        // change what was typed; e.g. rows {" ab","cd "} and {"ef",""} give one entry {"AB","CD"}.
        List<String[]> filled = new ArrayList<>();
        for (String[] name : names) {
            String last = name[0].trim().toUpperCase();
            String first = name[1].trim().toUpperCase();
            if (!last.isEmpty() && !first.isEmpty()) {
                filled.add(new String[] {last, first});
            }
        }
        return filled;
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NameHolder(RowBookingFindRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        String[] name = names.get(position);
        // Cleared first: setting the texts below fires the watchers, which would otherwise write
        // this row's names into the array the holder showed before.
        holder.bound = null;
        holder.row.editBookingFindLastName.setText(name[0]);
        holder.row.editBookingFindFirstName.setText(name[1]);
        // The old listener goes before setChecked, or restoring the box state would add or remove
        // rows.
        holder.row.chkBookingFilePlusMinus.setOnCheckedChangeListener(null);
        // Every row but the last is ticked, meaning rows follow it.
        holder.row.chkBookingFilePlusMinus.setChecked(position < names.size() - 1);
        holder.row.chkBookingFilePlusMinus.setEnabled(position < MAX_ROWS - 1);
        holder.row.chkBookingFilePlusMinus.setOnCheckedChangeListener((button, checked) -> {
            // The position is read when the box changes, not captured at bind time, since inserts
            // and removals shift rows.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            // Adds only from the last row and below the cap; e.g. with three rows, ticking row 2
            // appends row 3.
            if (checked && at == names.size() - 1 && names.size() < MAX_ROWS) {
                names.add(new String[] {"", ""});
                notifyItemInserted(at + 1);
            } else if (!checked && at < names.size() - 1) {
                // E.g. four rows and row 0 cleared: removed is 3, and rows 1 to 3 are dropped with
                // their names.
                int removed = names.size() - at - 1;
                names.subList(at + 1, names.size()).clear();
                notifyItemRangeRemoved(at + 1, removed);
            }
        });
        // Set last, after the texts, so only the user's typing writes to this row's array.
        holder.bound = name;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final RowBookingFindRecyclerBinding row;
        /** The names this row writes to as they are typed. */
        String[] bound;

        NameHolder(RowBookingFindRecyclerBinding row) {
            super(row.getRoot());
            this.row = row;
            // Watchers are added once per holder and write through bound, so they follow whatever
            // row the holder is rebound to.
            row.editBookingFindLastName.addTextChangedListener(new Typed(0));
            row.editBookingFindFirstName.addTextChangedListener(new Typed(1));
        }

        private class Typed implements android.text.TextWatcher {
            private final int index;

            Typed(int index) {
                this.index = index;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Null only during binding, while the text is being set from the list.
                if (bound != null) {
                    bound[index] = s.toString();
                }
            }
        }
    }
}
