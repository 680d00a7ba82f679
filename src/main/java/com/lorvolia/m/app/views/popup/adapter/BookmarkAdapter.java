/*
 * Shows a tree of airports as rows in the airline select popup's bookmark list and hands row taps
 * back to that popup. onBindViewHolder reads the Airport stored in each LevelNode and sets the
 * title and a hidden code text. It then picks the arrow, check box, divider and background from
 * the node's level and expanded state. Level 1 rows are entries that can be selected or
 * unfavorited, while rows of any other level act as groups. The Holder routes clicks to
 * AirlineSelectPopup's selectAirport, toggleExpand or removeFavorite, passing the nodes list and
 * recyclerView held by BaseTreeAdapter.
 */
package com.lorvolia.m.app.views.popup.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.multilevelview.MultiLevelRecyclerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.departure.Airport;
import com.lorvolia.m.app.adapter.BaseTreeAdapter;
import com.lorvolia.m.app.model.menu.LevelNode;
import com.lorvolia.m.app.utils.CommonUtils;
import com.lorvolia.m.app.views.popup.AirlineSelectPopup;

import java.util.List;

import logging.Logger;

public class BookmarkAdapter extends BaseTreeAdapter {

    private Holder holder;
    /**
     * Receives every row action; the Holder calls it without a null check, so it must be set
     * before any click.
     */
    private AirlineSelectPopup airlineSelectPopup;

    public BookmarkAdapter(Context context, List nodes, MultiLevelRecyclerView recyclerView, AirlineSelectPopup airlineSelectPopup) {
        super(context, nodes, recyclerView);
        this.airlineSelectPopup = airlineSelectPopup;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // map to holder
        holder = (Holder) viewHolder;

        // node is an inherited field that is overwritten on every bind; the click handlers look
        // their node up again by adapter position instead of relying on it.
        node = nodes.get(position);
        final int level = getLevel(position);
        // Each node's data must be an Airport, or this cast throws ClassCastException.
        Airport airport = (Airport) node.getData();

        String depart = "";
        // Builds the title, e.g. name Alpha with code ABC gives "Alpha(ABC)"; when hasText rejects
        // the code, the title is just "Alpha".
        if(CommonUtils.hasText(airport.getCode())) {
            depart = "(" + airport.getCode() + ")";
        }

        final String name = airport.getName() + depart;
        holder.title.setText(name);
        // The code is kept in tvHiddenUrl so onClickAddFavorite can read it back from the holder
        // alone, without the node.
        holder.tvHiddenUrl.setText(airport.getCode());

        // set values with ui
        holder.chkAddFavorite.setVisibility(View.GONE);
        // Rows are recycled, so the check box is hidden first and only shown again here. An
        // expanded node with children shows the arrow; a level 1 row without them shows its check
        // box ticked instead.
        if (node.isExpanded() && node.getChildren().size() > 0) {
            holder.imageArrow.setVisibility(View.VISIBLE);
        } else {
            holder.imageArrow.setVisibility(View.GONE);
            if (level == 1) {
                holder.chkAddFavorite.setVisibility(View.VISIBLE);
                holder.chkAddFavorite.setChecked(true);
            }
        }

        // Level 1 rows get 14dp text and the selectable background. Other levels show the bookmark
        // icon plus an open arrow with no divider when the node is root or pending expansion, or
        // otherwise a closed arrow with a divider.
        if (level == 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.text_box.setBackgroundResource(R.drawable.selector_airline_select_bg);
        } else {
            holder.imgBookmark.setVisibility(View.VISIBLE);
            if (node.isRoot() || node.isPendingExpand()) {
                holder.bottomLine.setVisibility(View.INVISIBLE);
                holder.imageArrow.setImageResource(R.drawable.airline_arrow_open);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.imageArrow.setImageResource(R.drawable.airline_arrow_closed);
            }
        }

        // the last row always shows its bottom line
        if (position == getItemCount() - 1 && position != 0) {
            // E.g. with 5 rows only position 4 gets here; a single-row list (position 0) keeps
            // whatever the level rule chose.
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // A pending node is expanded after this bind returns. Handler() uses the main thread's
        // looper here, and the post defers the change so the item list is not altered while
        // RecyclerView is binding. The node is marked collapsed just before toggleItemsGroup is
        // asked to flip it.
        if (node.isPendingExpand()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LevelNode levelNode = nodes.get(position);
                    levelNode.setExpanded(false);
                    recyclerView.toggleItemsGroup(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_air_line_select, parent, false);
        return new Holder(v);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgBookmark) ImageView imgBookmark;
        @BindView(R.id.text_box) LinearLayout text_box;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.tvHiddenUrl) TextView tvHiddenUrl;
        @BindView(R.id.chkAddFavorite) CheckBox chkAddFavorite;
        @BindView(R.id.imageArrow) ImageView imageArrow;
        @BindView(R.id.topLine) View topLine;
        @BindView(R.id.bottomLine) View bottomLine;

        /**
         * ButterKnife.bind fills the annotated fields and click methods through the matching
         * _ViewBinding class, so this must run before any bind or click reads them.
         */
        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // called back by the popup to restore the checked state
        private void checkFavorite(int position) {
            chkAddFavorite.setChecked(true);
        }

        /**
         * Runs after the box has already toggled, so an unchecked state means the user just
         * cleared it. The code from tvHiddenUrl then goes to removeFavorite, with checkFavorite as
         * the callback that ticks the box again. Ticking the box on does nothing.
         */
        @OnClick void onClickAddFavorite() {
            Logger.debug("onClickAddFavorite : " + chkAddFavorite.isChecked());

            if(!chkAddFavorite.isChecked()) {
                String url = tvHiddenUrl.getText().toString();
                airlineSelectPopup.removeFavorite(url, this::checkFavorite);
            }
        }

        @OnClick void onClickRow() {
            // NO_POSITION means the row is no longer tied to an item, e.g. while it is being
            // removed, and nodes.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            LevelNode node = nodes.get(getAdapterPosition());
            int nodeLevel = node.getLevel();
            // A level 1 row reports its airport to the popup as selected; a row of any other level
            // asks the popup to expand or collapse the group at this position.
            if(nodeLevel == 1) {
                Airport airport = (Airport) node.getData();
                airlineSelectPopup.selectAirport(true, airport);
            } else {
                airlineSelectPopup.toggleExpand(nodes, getAdapterPosition(), recyclerView);
            }
        }
    }
}
