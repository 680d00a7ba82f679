/*
 * Builds a menu's ad area from the ads last given to setAdList, so setAdList must come before
 * createAdView. Each row keeps its ad's link in a hidden TextView. A tap reads that link back,
 * turns it into a full address through AdConfig (a path such as "/app/x" becomes a page of the web
 * host) and opens it with a VIEW intent.
 */
package com.lorvolia.m.app.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.model.banner.AdMenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the ad area of a menu from its ads: one row per ad with its image, title, text and period;
 * a tap opens the ad's page.
 */
public class AdManager {

    private final Context context;
    private final AdConfig adConfig;
    private final RealmManager realmManager;
    /**
     * Holds its own copy of the ads: each setAdList clears it first, so rows only ever show the
     * latest list, and a null list leaves it empty.
     */
    private final List<AdMenuItem> adList = new ArrayList<>();
    private String placement;

    public AdManager(Context context, AdConfig adConfig, RealmManager realmManager) {
        this.context = context;
        this.adConfig = adConfig;
        this.realmManager = realmManager;
    }

    /** The ads to show and the menu they are shown in ("menu"). */
    public void setAdList(List<AdMenuItem> ads, String placement) {
        adList.clear();
        if (ads != null) {
            adList.addAll(ads);
        }
        this.placement = placement;
    }

    public View createAdView(String tag) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The tag joins placement and the caller's tag, e.g. "menu" and "top" give "menu:top".
        container.setTag(placement + ":" + tag);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (AdMenuItem ad : adList) {
            View row = inflater.inflate(R.layout.item_ad_banner, container, false);
            ImageView image = row.findViewById(R.id.imgAd);
            TextView hiddenUrl = row.findViewById(R.id.tvAdHiddenUrl);
            hiddenUrl.setText(ad.getLinkUrl());
            // Title, text and period go into the image's description, one per line.
            image.setContentDescription(ad.getTitle() + "\n" + ad.getContent() + "\n" + ad.getPeriod());
            // With no image address the row is still added, with an empty image.
            if (ad.getImageUrl() != null && !ad.getImageUrl().isEmpty()) {
                ImageLoader.getInstance().displayImage(ad.getImageUrl(), image);
            }
            // The link is read from the hidden TextView when tapped, not taken from the ad object.
            row.setOnClickListener(v -> open(hiddenUrl.getText().toString()));
            container.addView(row);
        }
        return container;
    }

    private void open(String linkUrl) {
        String url = adConfig.resolve(linkUrl);
        // A null or empty link makes the tap do nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            logging.Logger.error(e);
        }
    }
}
