/*
 * Builds an airport picker from injected API, call and Realm helpers: onViewCreated reads common
 * labels from the stored Data, restores departure, arrival and step from the arguments, draws the
 * route header and requests the airport list. The response fills airports and bookmarks, and
 * showLists rebuilds the favourites, recent and region trees, filtering every row through
 * selectable for the current step. Row adapters call back selectAirport, onRecentImageClick,
 * toggleExpand and removeFavorite; picking a departure moves editMode from 1 to 2. deliver stores
 * the route in the recent searches in Prefs, tells the listener and dismisses.
 */
package com.lorvolia.m.app.views.popup;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.multilevelview.MultiLevelRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;
import com.lorvolia.m.app.BaseApplication;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.apis.BaseOpenApis;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.app.RequestBodyData;
import com.lorvolia.m.app.beans.departure.Airport;
import com.lorvolia.m.app.beans.strings.ResourceContents;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.di.modules.ModuleComponent;
import com.lorvolia.m.app.model.menu.LevelNode;
import com.lorvolia.m.app.proc.KUtils;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.popup.adapter.BookmarkAdapter;
import com.lorvolia.m.app.views.popup.adapter.RecentAdapter;
import com.lorvolia.m.app.views.recycler.TwayMultiLevelRecyclerView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import database.RealmExecutor;
import kotlin.Unit;

/**
 * Full-screen airport picker of the booking screens: favourite airports, recent searches and all
 * airports by region (from the API server), plus a search by code or name. It picks the departure
 * first, then an arrival among the airports the departure flies to, and hands both to its
 * listener. Arguments: tripType, departureAirPort (an Airport already chosen) and editMode (1
 * departure, 2 arrival).
 */
public class AirlineSelectPopup extends BoundPopup {

    /** Prefs key of the recent searches, a JSON list of Airport routes, newest first. */
    public static final String PREF_RECENT = "recentAirports";
    /**
     * Cap on stored recent routes; addRecentRoute drops the oldest ones beyond this count.
     */
    private static final int MAX_RECENT = 5;

    public interface OnAirportSelectedListener {
        void onAirportSelected(Airport departure, Airport arrival);
    }

    /** Told the position of a favourite that stays, so its row shows checked again. */
    public interface OnFavoriteKeptListener {
        void onKept(int position);
    }

    @Inject
    BaseOpenApis openApis;

    @Inject
    ModuleComponent apiCaller;

    @Inject
    RealmExecutor realmExecutor;

    ConstraintLayout layoutAirLineSelecPopup;
    TextView tvAirLineSelectTitle;
    TextView tvAirLineSelectStartCityName;
    TextView tvAirLineSelectEndCityName;
    TwayEditText editAirLineCity;
    ImageView imgAirLineSelectDelete;
    ViewFlipper viewFlipperAirLineSelect;
    TwayMultiLevelRecyclerView recyclerViewBookmark;
    TwayMultiLevelRecyclerView recyclerViewCloses;
    TwayMultiLevelRecyclerView recyclerViewRecent;
    TwayMultiLevelRecyclerView recyclerViewAirLine;
    TwayRecyclerView recyclerViewSearchResult;
    Button btnPopupAirLineConfirm;
    LinearLayout layoutNoResult;
    TextView tvNoResult;

    /**
     * May be null; deliver then still records the recent route and closes.
     */
    private OnAirportSelectedListener listener;

    /**
     * Filled only from the airport-list response; find, selectable and the search scan it, so
     * until the response arrives find returns null and the search finds nothing.
     */
    private final List<Airport> airports = new ArrayList<>();
    /**
     * Favourite airport codes in the order the server sent them; a confirmed removal takes one
     * out.
     */
    private final List<String> bookmarks = new ArrayList<>();

    /**
     * Null until picked or passed in; confirm and deliver need both this and arrival.
     */
    private Airport departure;
    private Airport arrival;
    /** 1 while the departure is being picked, 2 for the arrival. */
    private int editMode = 1;

    /**
     * Stays null when the stored Data has fewer than seven entries; each use then falls back to
     * empty labels or default button texts.
     */
    private ResourceContents commonContents;

    public void setOnAirportSelectedListener(OnAirportSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection here fills openApis, apiCaller and realmExecutor before onViewCreated uses
        // them.
        BaseApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int layout() {
        return R.layout.popup_air_line_select;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates and binds the views, so the list fields are set only after this
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        for (RecyclerView list : new RecyclerView[] {recyclerViewBookmark, recyclerViewCloses, recyclerViewRecent, recyclerViewAirLine, recyclerViewSearchResult}) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setNestedScrollingEnabled(false);
        }
        for (MultiLevelRecyclerView tree : new MultiLevelRecyclerView[] {recyclerViewBookmark, recyclerViewRecent, recyclerViewAirLine}) {
            // Rows open and close through the adapters' own tap handlers (toggleExpand).
            tree.setToggleItemOnClick(false);
        }
        // Hidden at creation, and no method here shows it again.
        recyclerViewCloses.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Data data = realmExecutor.findFirst(Data.class);
        // Entry 6 of the contents list holds the common labels; the size check avoids an index
        // error when the list is shorter.
        if (data != null && data.getContentsArrayList() != null && data.getContentsArrayList().size() > 6) {
            commonContents = data.getContentsArrayList().get(6).getResourceContents();
        }

        // An empty bundle makes the reads below give null and the default step 1.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        departure = args.getParcelable("departureAirPort");
        arrival = args.getParcelable("arrivalAirPort");
        // The arrival step needs a departure, since selectable reads the departure's codes in step
        // 2; asking for step 2 without one gives step 1.
        editMode = args.getInt("editMode", 1) == 2 && departure != null ? 2 : 1;
        if (editMode == 1) {
            // The departure step starts with no arrival, so confirm stays disabled until both are
            // picked again.
            arrival = null;
        }
        showRoute();
        loadAirports();
    }

    /** The airports, by region, and this user's favourites from the API server. */
    private void loadAirports() {
        UserInfo userInfo = realmExecutor.findFirst(UserInfo.class);
        // Without a stored user the request goes out with an empty body.
        RequestBodyData body = userInfo != null ? KUtils.INSTANCE.createRequestBodyData(userInfo) : new RequestBodyData();
        apiCaller.request(ResponseData.class, openApis.retrieveAirportList(body), (call, error, response) -> {
            // The answer can come after the popup is dismissed or its views unbound; returning
            // early keeps it from touching views that are gone.
            if (!isAdded() || recyclerViewAirLine == null) {
                return Unit.INSTANCE;
            }
            // Both lists are cleared first so a repeated load adds no duplicates; a failed call
            // leaves them empty and the trees without rows.
            airports.clear();
            bookmarks.clear();
            if (response != null && response.getData() != null) {
                if (response.getData().getAirportList() != null) {
                    airports.addAll(response.getData().getAirportList());
                }
                if (response.getData().getBookmarkList() != null) {
                    bookmarks.addAll(response.getData().getBookmarkList());
                }
            }
            showLists();
            return Unit.INSTANCE;
        });
    }

    private void showRoute() {
        String depLabel = commonContents != null ? commonContents.getLabelDep() : "";
        String arvLabel = commonContents != null ? commonContents.getLabelArv() : "";
        tvAirLineSelectTitle.setText(editMode == 1 ? depLabel : arvLabel);
        // Shows "name(code)" once an airport is known, else the step label as a placeholder.
        tvAirLineSelectStartCityName.setText(departure != null ? departure.getAirportName() + "(" + departure.getAirportCode() + ")" : depLabel);
        tvAirLineSelectEndCityName.setText(arrival != null ? arrival.getAirportName() + "(" + arrival.getAirportCode() + ")" : arvLabel);
        btnPopupAirLineConfirm.setEnabled(departure != null && arrival != null);
    }

    /** The three trees for the current step; while an arrival is picked only the departure's routes. */
    private void showLists() {
        List<LevelNode> bookmarkTree = new ArrayList<>();
        LevelNode<Airport> bookmarkRoot = group(getString(R.string.airline_bookmark));
        // Codes not in the loaded airports, or not reachable from the departure in the arrival
        // step, are left out.
        for (String code : bookmarks) {
            Airport airport = find(code);
            if (airport != null && selectable(airport)) {
                bookmarkRoot.getChildren().add(leaf(airport));
            }
        }
        // The favourites group appears only with at least one row, and opens at once.
        if (bookmarkRoot.hasChildren()) {
            bookmarkRoot.setPendingExpand(true);
            bookmarkTree.add(bookmarkRoot);
        }
        recyclerViewBookmark.setAdapter(new BookmarkAdapter(getContext(), bookmarkTree, recyclerViewBookmark, this));

        List<LevelNode> recentTree = new ArrayList<>();
        LevelNode<Airport> recentRoot = group(getString(R.string.airline_recent));
        // A stored route keeps its departure code in airportCode, so in the arrival step this
        // checks that departure code against the current departure's routes.
        for (Airport route : recentRoutes()) {
            if (selectable(route)) {
                recentRoot.getChildren().add(leaf(route));
            }
        }
        // Recent searches are offered only while the departure is picked.
        if (editMode == 1 && recentRoot.hasChildren()) {
            recentTree.add(recentRoot);
        }
        recyclerViewRecent.setAdapter(new RecentAdapter(getContext(), recentTree, recyclerViewRecent, this));

        List<LevelNode> regionTree = new ArrayList<>();
        // Groups by region: each airport scans the groups built so far, matching a group's title
        // (kept as its airport name) to the airport's region. Airports A in region X, B in Y and C
        // in X give groups X with A and C, then Y with B, in order of first appearance.
        for (Airport airport : airports) {
            if (!selectable(airport)) {
                continue;
            }
            LevelNode<Airport> region = null;
            for (LevelNode node : regionTree) {
                if (((Airport) node.getData()).getAirportName().equals(airport.getRegionName())) {
                    region = node;
                }
            }
            if (region == null) {
                region = group(airport.getRegionName());
                regionTree.add(region);
            }
            region.getChildren().add(leaf(airport));
        }
        if (regionTree.size() > 0) {
            // Only the first region opens at once.
            regionTree.get(0).setPendingExpand(true);
        }
        // Reuses the favourites adapter and its row layout, but hides the favourite checkbox and
        // bookmark icon on every row.
        recyclerViewAirLine.setAdapter(new BookmarkAdapter(getContext(), regionTree, recyclerViewAirLine, this) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // All airports: no favourite mark on the rows.
                holder.itemView.findViewById(R.id.chkAddFavorite).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.imgBookmark).setVisibility(View.GONE);
            }
        });
        // Child 0 holds the lists and child 1 the search results.
        viewFlipperAirLineSelect.setDisplayedChild(0);
    }

    /** Departures: any airport; arrivals: the departure's routes only. */
    private boolean selectable(Airport airport) {
        if (editMode == 1) {
            return true;
        }
        // An arrival must differ from the departure and appear in its route list; with routes A
        // and B, airport C is left out.
        return !airport.getAirportCode().equals(departure.getAirportCode())
                && departure.getRouteList().contains(airport.getAirportCode());
    }

    private Airport find(String code) {
        for (Airport airport : airports) {
            if (airport.getAirportCode().equals(code)) {
                return airport;
            }
        }
        return null;
    }

    private static LevelNode<Airport> group(String title) {
        // A level-0 group row whose title rides in a placeholder Airport with a null code.
        LevelNode<Airport> node = new LevelNode<>(0);
        node.setItem(new Airport(null, title));
        return node;
    }

    private static LevelNode<Airport> leaf(Airport airport) {
        LevelNode<Airport> node = new LevelNode<>(1);
        node.setItem(airport);
        return node;
    }

    /**
     * A row was picked. As departure it moves on to the arrival step (keeping the arrival when the
     * new departure still flies there); as arrival it completes the pick when complete is true.
     */
    public void selectAirport(boolean complete, Airport airport) {
        // Prefers the loaded airport so its route list is used; falls back to the row's own object
        // when none has that code.
        Airport picked = find(airport.getAirportCode());
        if (picked == null) {
            picked = airport;
        }
        if (editMode == 1) {
            departure = picked;
            // The arrival survives only when the new departure still lists it as a route.
            if (arrival != null && !departure.getRouteList().contains(arrival.getAirportCode())) {
                arrival = null;
            }
            editMode = 2;
            // The search box is emptied for the new step.
            editAirLineCity.setText("");
            showRoute();
            showLists();
        } else {
            arrival = picked;
            showRoute();
            // With complete false the arrival is only recorded and shown, and confirm becomes
            // enabled.
            if (complete) {
                deliver();
            }
        }
    }

    /** A recent search's image: its whole route at once. */
    public void onRecentImageClick(Airport route) {
        // Both ends must be among the loaded airports; before the list loads, or for a route no
        // longer listed, the tap does nothing.
        Airport dep = find(route.getAirportCode());
        Airport arr = find(route.getArrivalCode());
        if (dep == null || arr == null) {
            return;
        }
        departure = dep;
        arrival = arr;
        deliver();
    }

    public void toggleExpand(List nodes, int position, MultiLevelRecyclerView recyclerView) {
        // Opens or closes the group and then redraws the whole list.
        recyclerView.toggleItemsGroup(position);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Asks whether the favourite goes; yes removes it on the API server and from the list, no
     * tells the row to show it checked again.
     */
    public void removeFavorite(String airportCode, OnFavoriteKeptListener keptListener) {
        String title = commonContents != null ? commonContents.getLabelNotification() : "";
        String confirm = commonContents != null ? commonContents.getButtonConfirm() : null;
        String cancel = commonContents != null ? commonContents.getButtonCancel() : null;
        new android.app.AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(getString(R.string.airline_bookmark_remove, airportCode))
                .setPositiveButton(confirm != null ? confirm : "OK", (dialog, which) -> {
                    UserInfo userInfo = realmExecutor.findFirst(UserInfo.class);
                    RequestBodyData body = userInfo != null ? KUtils.INSTANCE.createRequestBodyData(userInfo) : new RequestBodyData();
                    body.setAirportCode(airportCode);
                    apiCaller.request(ResponseData.class, openApis.deleteBookmarkAirport(body), (call, error, response) -> {
                        // Only a successful answer removes the code and rebuilds the trees; any
                        // other answer tells the row to show itself checked again.
                        if (response != null && response.isSuccess()) {
                            bookmarks.remove(airportCode);
                            if (isAdded() && recyclerViewBookmark != null) {
                                showLists();
                            }
                        } else if (keptListener != null) {
                            // Always passes 0, not the row's own position.
                            keptListener.onKept(0);
                        }
                        return Unit.INSTANCE;
                    });
                })
                .setNegativeButton(cancel != null ? cancel : "Cancel", (dialog, which) -> {
                    if (keptListener != null) {
                        keptListener.onKept(0);
                    }
                })
                .show();
    }

    private void deliver() {
        if (departure == null || arrival == null) {
            return;
        }
        // The route is stamped with today's date as yyyy.MM.dd before the listener hears it.
        addRecentRoute(departure, arrival, new java.text.SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new java.util.Date()));
        if (listener != null) {
            listener.onAirportSelected(departure, arrival);
        }
        dismissAllowingStateLoss();
    }

    /** Back to picking the departure. */
    void onClickStartCity() {
        // The arrival is kept here; selectAirport drops it later if the new departure does not fly
        // there.
        editMode = 1;
        editAirLineCity.setText("");
        showRoute();
        showLists();
    }

    /** Each edit searches the airports of this step by code or name. */
    void onAfterTextChanged(Editable s) {
        // Matching is a case-insensitive substring of code or name, so "ab" finds code "XAB".
        String word = s.toString().trim().toLowerCase(Locale.ROOT);
        imgAirLineSelectDelete.setVisibility(word.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // An empty word goes back to the lists.
        if (word.isEmpty()) {
            viewFlipperAirLineSelect.setDisplayedChild(0);
            return;
        }
        List<Airport> found = new ArrayList<>();
        for (Airport airport : airports) {
            if (selectable(airport) && (airport.getAirportCode().toLowerCase(Locale.ROOT).contains(word)
                    || airport.getAirportName().toLowerCase(Locale.ROOT).contains(word))) {
                found.add(airport);
            }
        }
        recyclerViewSearchResult.setAdapter(new SearchResultAdapter(found));
        layoutNoResult.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        // The no-result text shows the trimmed word as typed, not lower-cased.
        tvNoResult.setText(getString(R.string.airline_no_result, s.toString().trim()));
        viewFlipperAirLineSelect.setDisplayedChild(1);
    }

    void onClickSelectDelete() {
        editAirLineCity.setText("");
    }

    void onClickConfirm() {
        if (departure == null || arrival == null) {
            // Missing either airport shows the common select-departure alert instead of closing.
            String message = commonContents != null ? commonContents.getAlertSelDep() : "";
            AlertDialogHelper.INSTANCE.show(getContext(), "", message, commonContents != null ? commonContents.getButtonConfirm() : null, null);
            return;
        }
        deliver();
    }

    void onClickClose() {
        dismissAllowingStateLoss();
    }

    /** Rows of the search result: "name(code)", a tap picks the airport. */
    private class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Airport> items;

        SearchResultAdapter(List<Airport> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_air_line_select, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Airport airport = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(airport.getAirportName() + "(" + airport.getAirportCode() + ")");
            holder.itemView.findViewById(R.id.chkAddFavorite).setVisibility(View.GONE);
            // A tap passes complete=true: in the arrival step it delivers at once, in the
            // departure step it moves on to the arrival.
            holder.itemView.findViewById(R.id.text_box).setOnClickListener(v -> selectAirport(true, airport));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static List<Airport> recentRoutes() {
        // An empty string means nothing is stored yet.
        String json = Prefs.getString(PREF_RECENT, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // Gson returns null for stored JSON null, so that case becomes an empty list.
        List<Airport> routes = new Gson().fromJson(json, new TypeToken<List<Airport>>() {}.getType());
        return routes != null ? routes : new ArrayList<>();
    }

    /** Puts a route picked at the top of the recent searches (once, at most five kept). */
    private static void addRecentRoute(Airport departure, Airport arrival, String date) {
        Airport route = new Airport(departure.getAirportCode(), departure.getAirportName());
        route.setArrivalCode(arrival.getAirportCode());
        route.setArrivalName(arrival.getAirportName());
        route.setDate(date);
        List<Airport> routes = recentRoutes();
        // Walks backwards so a removal does not shift entries not yet visited; drops every entry
        // with the same departure and arrival codes.
        for (int i = routes.size() - 1; i >= 0; i--) {
            Airport r = routes.get(i);
            if (route.getAirportCode().equals(r.getAirportCode()) && route.getArrivalCode().equals(r.getArrivalCode())) {
                routes.remove(i);
            }
        }
        // Newest first; with five already stored, the new route goes to index 0 and the sixth is
        // dropped.
        routes.add(0, route);
        while (routes.size() > MAX_RECENT) {
            routes.remove(routes.size() - 1);
        }
        Prefs.putString(PREF_RECENT, new Gson().toJson(routes));
    }
}
