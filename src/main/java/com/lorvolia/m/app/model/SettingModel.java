package com.lorvolia.m.app.model;

import com.lorvolia.m.app.beans.Contents;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.model.ad.AdEntity;
import com.lorvolia.m.app.model.version.MenuVersion;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * The stored app settings as the Java views read them (imported also as data.SettingModel): the
 * UI text groups of the stored data row (read by fixed index, as the Kotlin screens do), the menu
 * versions and the ads of the slide menu. A view over the database, made by RealmManager.
 */
public class SettingModel {

    private final Realm realm;

    public SettingModel(Realm realm) {
        this.realm = realm;
    }

    /** The text groups in stored order; empty before the texts are loaded. */
    public RealmList<RealmEntity> getTextGroups() {
        RealmList<RealmEntity> groups = new RealmList<>();
        Data data = realm.where(Data.class).findFirst();
        if (data != null && data.getContentsArrayList() != null) {
            for (Contents contents : data.getContentsArrayList()) {
                groups.add(new RealmEntity(contents));
            }
        }
        return groups;
    }

    public RealmList getItems() {
        return getTextGroups();
    }

    public RealmList getList() {
        return getTextGroups();
    }

    public RealmList getAll() {
        return getTextGroups();
    }

    public RealmList<MenuVersion> getMenuVersions() {
        return new RealmList<>(realm.where(MenuVersion.class).findAll().toArray(new MenuVersion[0]));
    }

    public RealmList<AdEntity> getMainAds() {
        return new RealmList<>(realm.where(AdEntity.class).findAll().toArray(new AdEntity[0]));
    }
}
