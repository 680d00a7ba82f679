package com.lorvolia.m.app.fragment.mybooking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.events.ExtraAd;
import com.lorvolia.m.app.utils.NavigationHelper;
import com.lorvolia.m.app.utils.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The advertisements of the reservation pages (place MA_RES_LIST, as the booking tab stored
 * them): each banner shows one, in order; a page without one hides its banner's box. A tap opens
 * the advertisement's page in the main screen.
 */
final class ReservationAds {

    private final List<ExtraAd> ads = new ArrayList<>();

    private ReservationAds() {
    }

    /** Fills the banners (boxes and images in pairs: box, image, box, image, ...). */
    static ReservationAds show(View... boxesAndImages) {
        ReservationAds shown = new ReservationAds();
        Data data = Realm.getDefaultInstance().where(Data.class).findFirst();
        if (data != null && data.getAdvertiseListRes() != null) {
            shown.ads.addAll(data.getAdvertiseListRes());
        }
        for (int i = 0; i + 1 < boxesAndImages.length; i += 2) {
            ExtraAd ad = i / 2 < shown.ads.size() ? shown.ads.get(i / 2) : null;
            boxesAndImages[i].setVisibility(ad == null ? View.GONE : View.VISIBLE);
            if (ad != null && ad.getAdBannerImageFileUrl() != null) {
                ImageView image = (ImageView) boxesAndImages[i + 1];
                String url = ad.getAdBannerImageFileUrl();
                Glide.with(image).load(url.startsWith("http") ? url : UrlConfig.INSTANCE.getBaseUrl() + url).into(image);
                image.setContentDescription(ad.getAdTitle());
            }
        }
        return shown;
    }

    void open(Activity activity, int index) {
        if (index < ads.size() && ads.get(index).getLinkUrl() != null) {
            String link = ads.get(index).getLinkUrl();
            if (link.startsWith("/")) {
                NavigationHelper.INSTANCE.openWeb(activity, link);
            }
        }
    }
}
