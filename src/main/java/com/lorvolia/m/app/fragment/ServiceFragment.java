/*
 * Shows the service list in recyclerService. Each new view asks the presenter for the list, and
 * onServiceListLoaded either hands the answer to ServiceAdapter or shows an alert. Row buttons
 * open their web address through open. ServiceAdapter keeps its own copy of the list and shifts
 * every position by one to make room for the heading row.
 */
package com.lorvolia.m.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.reservation.ServiceItem;
import com.lorvolia.m.app.databinding.RowServiceListItemBinding;
import com.lorvolia.m.app.databinding.RowServiceListTopItemBinding;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.utils.NavigationHelper;
import com.lorvolia.m.app.utils.UrlConfig;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The service tab: a heading row, then the services the API server lists, each with its image,
 * title and description; "Details" loads its details page and "Get it" the page where it is
 * bought, in the main screen.
 */
public class ServiceFragment extends TabPageFragment {

    TwayRecyclerView recyclerService;

    /**
     * Made once with the fragment, so it outlives each view and is set on every new recycler.
     */
    private final ServiceAdapter adapter = new ServiceAdapter();

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_service;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerService.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerService.setAdapter(adapter);
        // Requested on each new view, so the list is fetched again whenever the tab's view is
        // rebuilt.
        presenter().requestServiceList();
    }

    @Override
    public void onServiceListLoaded(ResponseData response) {
        if (!hasViews()) {
            return;
        }
        // A missing level anywhere in the answer shows the server's message code when it is
        // non-empty, else the network error text, and leaves the list as it was.
        if (response == null || response.getData() == null || response.getData().getServiceList() == null) {
            AlertDialogHelper.INSTANCE.show(getContext(), getString(R.string.notification),
                    response != null && response.getMessageCode() != null && !response.getMessageCode().isEmpty()
                            ? response.getMessageCode() : getString(R.string.alert_network_err),
                    getString(R.string.confirm), null);
            return;
        }
        adapter.setServices(response.getData().getServiceList());
    }

    private void open(String path) {
        // Null or empty addresses, and a fragment no longer in an activity, open nothing.
        if (path != null && !path.isEmpty() && getActivity() != null) {
            NavigationHelper.INSTANCE.openWeb(getActivity(), path);
        }
    }

    /** Row 0 is the heading (row_service_list_top_item); the services follow (row_service_list_item). */
    private class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TOP = 0;
        private static final int TYPE_SERVICE = 1;
        private final List<ServiceItem> services = new ArrayList<>();

        /**
         * Copies the entries into the adapter's own list and redraws every row.
         */
        void setServices(List<ServiceItem> list) {
            services.clear();
            services.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TOP : TYPE_SERVICE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_TOP) {
                RowServiceListTopItemBinding top = RowServiceListTopItemBinding.inflate(inflater, parent, false);
                // The heading's text is set once, at creation, because onBindViewHolder skips row
                // 0.
                top.tvServiceTopItem.setText(R.string.service_top);
                return new RecyclerView.ViewHolder(top.getRoot()) { };
            }
            RowServiceListItemBinding row = RowServiceListItemBinding.inflate(inflater, parent, false);
            row.btnServiceItemDetail.setText(R.string.service_detail);
            row.btnServiceItemGet.setText(R.string.service_get);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) { };
            // The binding rides on the row's tag, because the plain ViewHolder keeps only the root
            // view; onBindViewHolder reads it back from there.
            row.getRoot().setTag(row);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            // Rows are one ahead of the list: row 1 shows entry 0, and row 3 shows entry 2.
            ServiceItem service = services.get(position - 1);
            RowServiceListItemBinding row = (RowServiceListItemBinding) holder.itemView.getTag();
            row.tvServiceItemTitle.setText(service.getTitle());
            row.tvServiceItemContents.setText(service.getContents());
            if (service.getImageUrl() != null && !service.getImageUrl().isEmpty()) {
                // A relative address gets the base URL in front, so "/img/a.png" becomes the base
                // URL followed by "/img/a.png"; an address starting with "http" is used as it is.
                String url = service.getImageUrl().startsWith("http") ? service.getImageUrl() : UrlConfig.INSTANCE.getBaseUrl() + service.getImageUrl();
                Glide.with(row.imgServiceItem).load(url).into(row.imgServiceItem);
            } else {
                // A recycled row could still hold the last service's picture, so any pending load
                // is cancelled and the image removed.
                Glide.with(row.imgServiceItem).clear(row.imgServiceItem);
                row.imgServiceItem.setImageDrawable(null);
            }
            // Listeners are set on every bind, so a recycled row acts on the service it now shows.
            row.btnServiceItemDetail.setOnClickListener(v -> open(service.getDetailUrl()));
            // "Get it" is hidden when there is no purchase address; "Details" stays, and open
            // ignores an empty address.
            row.btnServiceItemGet.setVisibility(service.getPurchaseUrl() == null || service.getPurchaseUrl().isEmpty() ? View.GONE : View.VISIBLE);
            row.btnServiceItemGet.setOnClickListener(v -> open(service.getPurchaseUrl()));
        }

        @Override
        public int getItemCount() {
            // Three services make four rows; with none, the heading is hidden too.
            return services.isEmpty() ? 0 : services.size() + 1;
        }
    }
}
