/*
 * Shows recent routes as a tree in the airline select popup; each LevelNode holds an Airport with
 * departure data and optional arrival data. onBindViewHolder builds a route title and sets the
 * date and a hidden code. It then picks the arrow, image button, title margin and dividers from
 * the node's level and expansion. Level 1 rows are entries: a row tap passes the airport to
 * selectAirport, and an image tap passes it to onRecentImageClick. Taps on rows of any other level
 * ask the popup to toggleExpand the group, passing the nodes list and recyclerView held by
 * BaseTreeAdapter.
 */
package com.lorvolia.m.app.views.popup.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class RecentAdapter extends BaseTreeAdapter {

    private Holder holder;
    /**
     * Target of all row actions; the Holder calls it without a null check.
     */
    private AirlineSelectPopup airlineSelectPopup;

    public RecentAdapter(Context context, List nodes, MultiLevelRecyclerView recyclerView, AirlineSelectPopup airlineSelectPopup) {
        super(context, nodes, recyclerView);
        this.airlineSelectPopup = airlineSelectPopup;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // map to holder
        holder = (Holder) viewHolder;

        // The inherited node field is rewritten on each bind; the click handlers look up their
        // node by adapter position instead.
        node = nodes.get(position);
        final int level = getLevel(position);
        Airport airport = (Airport) node.getData();

        String departCode = "", arrivalCode = "";
        if(CommonUtils.hasText(airport.getCode())) {
            departCode = "(" + airport.getCode() + ")";
        }
        // The arrival code is wrapped like the departure code and stays empty when hasText rejects
        // it.
        if(CommonUtils.hasText(airport.getArrivalCode())) {
            arrivalCode = "(" + airport.getArrivalCode() + ")";
        }

        // A non-empty arrival code turns the title into a route, e.g. Alpha, ABC, Beta, XYZ give
        // "Alpha(ABC)  →  Beta(XYZ)"; with no arrival code the title is "Alpha(ABC)", so an
        // arrival name without a code is not shown.
        if(arrivalCode != null && !arrivalCode.equals("")) {
            holder.title.setText(airport.getName() + departCode + "  →  " + airport.getArrivalName() + arrivalCode);
        }else {
            holder.title.setText(airport.getName() + departCode);
        }
        holder.date.setText(airport.getDate());
        // Only the departure code is stored here, not the arrival code.
        holder.tvHiddenUrl.setText(airport.getCode());

        // set values with ui
        if (node.isExpanded() && node.getChildren().size() > 0) {
            // An expanded group with children shows only the arrow, hiding the image button and
            // the title margin.
            holder.imageArrow.setVisibility(View.VISIBLE);
            holder.imageButton.setVisibility(View.GONE);
            holder.viewMarginTitle.setVisibility(View.GONE);
        } else {
            // Otherwise the arrow is hidden and the margin shown. The image button appears only at
            // level 1, and each branch sets it, so a recycled row never keeps a stale button.
            holder.imageArrow.setVisibility(View.GONE);
            holder.viewMarginTitle.setVisibility(View.VISIBLE);
            if (level == 1) {
                holder.imageButton.setVisibility(View.VISIBLE);
            } else {
                holder.imageButton.setVisibility(View.GONE);
            }
        }

        // Level 1 rows get 14dp text and the selectable background. Other levels show the recent
        // icon plus an open arrow with no divider when the node is root or pending expansion, or
        // otherwise a closed arrow with a divider.
        if (level == 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.text_box.setBackgroundResource(R.drawable.selector_airline_select_bg);
        } else {
            holder.imgRecent.setVisibility(View.VISIBLE);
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
            // E.g. with 3 rows only position 2 is forced to show its line; position 0 never is, so
            // a single row keeps the level rule's choice.
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Expansion of a pending node is posted to the main thread queue, so the item list changes
        // after this bind rather than during it. The node is marked collapsed just before
        // toggleItemsGroup is asked to flip it.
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
        // Recent rows use their own layout; attachToRoot is false because RecyclerView adds the
        // row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_air_line_recent, parent, false);
        return new Holder(v);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgRecent) ImageView imgRecent;
        @BindView(R.id.text_box)
        ConstraintLayout text_box;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tvHiddenUrl) TextView tvHiddenUrl;

        @BindView(R.id.date) TextView date;
        @BindView(R.id.imageButton) ImageView imageButton;

        @BindView(R.id.imageArrow)
        ImageView imageArrow;
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.bottomLine)
        View bottomLine;
        @BindView(R.id.viewMarginTitle) View viewMarginTitle;


        /**
         * Binding must happen here, before any bind or click reads the annotated fields.
         */
        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Image tap: a level 1 row passes its airport to onRecentImageClick, while other levels
         * toggle the group just as a row tap does. The NO_POSITION check skips rows no longer tied
         * to an item, where nodes.get(-1) would throw.
         */
        @OnClick void onClickImage() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            LevelNode node = nodes.get(getAdapterPosition());
            int nodeLevel = node.getLevel();
            if(nodeLevel == 1) {
                Airport airport = (Airport) node.getData();
                airlineSelectPopup.onRecentImageClick(airport);
            } else {
                airlineSelectPopup.toggleExpand(nodes, getAdapterPosition(), recyclerView);
            }
        }

        /**
         * Row tap: same routing as in BookmarkAdapter, selecting the airport at level 1 and
         * toggling the group otherwise.
         */
        @OnClick void onClickRow() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            LevelNode node = nodes.get(getAdapterPosition());
            int nodeLevel = node.getLevel();
            if(nodeLevel == 1) {
                Airport airport = (Airport) node.getData();
                airlineSelectPopup.selectAirport(true, airport);
            } else {
                airlineSelectPopup.toggleExpand(nodes, getAdapterPosition(), recyclerView);
            }
        }
    }
}
