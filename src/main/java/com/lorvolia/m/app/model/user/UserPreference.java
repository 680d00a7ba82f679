package com.lorvolia.m.app.model.user;

import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.listener.LoginChangeListener;
import com.lorvolia.m.app.utils.AppHolder;
import com.lorvolia.m.app.utils.DeviceIdProvider;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's settings as the slide menu, the settings panel and the web view read them (imported
 * also as data.preference.UserPreference and model.preference.UserPreference). The region,
 * language, login and push consents are those of the stored user row (UserInfo), which the intro,
 * region and main screens keep; this row adds what only these views keep: the device id sent with
 * the device settings, the location-service consent and the expiry of the cached menu.
 */
public class UserPreference extends RealmObject {

    @PrimaryKey
    private int id;
    private String deviceId;
    private boolean locationAgreed;
    private String menuExpireTime;

    private transient List<LoginChangeListener> loginChangeListeners;
    private transient String lastLogin;
    private transient Realm realm;
    private transient UserInfo watchedUser;

    /** The stored user row (made when the app starts). */
    private UserInfo user() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm.where(UserInfo.class).findFirst();
    }

    /**
     * The listener is told when the stored user logs in or out or changes name, each time a
     * transaction that changed it commits.
     */
    public void addLoginChangeListener(LoginChangeListener listener) {
        if (loginChangeListeners == null) {
            loginChangeListeners = new ArrayList<>();
            lastLogin = loginKey();
            watchedUser = user();
            watchedUser.addChangeListener((RealmChangeListener<UserInfo>) changed -> {
                String now = loginKey();
                if (!now.equals(lastLogin)) {
                    lastLogin = now;
                    for (LoginChangeListener l : new ArrayList<>(loginChangeListeners)) {
                        l.onLoginChanged(this);
                    }
                }
            });
        }
        loginChangeListeners.add(listener);
    }

    private String loginKey() {
        return isLoggedIn() + "/" + getUserName();
    }

    public String getCountryCode() {
        UserInfo user = user();
        return user.getCountryCode() != null && !user.getCountryCode().isEmpty() ? user.getCountryCode() : user.getRegionCode();
    }

    public String getCountryName() {
        return user().getRegionName();
    }

    public String getRegion() {
        return user().getRegionCode();
    }

    public String getRegionName() {
        return user().getRegionName();
    }

    public String getLanguage() {
        return user().getLangCode();
    }

    public String getLanguageCode() {
        return user().getLangCode();
    }

    public String getLanguageName() {
        return user().getLangName();
    }

    /** The push tag of the user's branch: the language chosen with the region. */
    public String getBranchName() {
        return user().getLangName();
    }

    public boolean isLoggedIn() {
        return user().isLoggedIn();
    }

    /** "Y" while logged in, else "N". */
    public String getLoginState() {
        return isLoggedIn() ? "Y" : "N";
    }

    /** The logged-in user's name, "" when logged out. */
    public String getUserName() {
        UserInfo user = user();
        return user.isLoggedIn() && user.getUsername() != null ? user.getUsername() : "";
    }

    /** Korean shows the name inside the greeting format ("(0) 님"), other languages the bare name. */
    public boolean useNameFormat() {
        String lang = getLanguageCode();
        return lang != null && lang.startsWith("ko");
    }

    /** The user type in lower case ("customer", "guest", "logout"). */
    public String getUserType() {
        String type = user().getUserType();
        return type == null ? null : type.toLowerCase();
    }

    /** The login id the user chose to keep for the login page, "" when none is kept. */
    public String getLoginId() {
        String id = user().getSaveUserID();
        return id == null ? "" : id;
    }

    /** "Y" when a login id is kept. */
    public String getSaveIdYn() {
        return getLoginId().isEmpty() ? "N" : "Y";
    }

    /** The logged-in user's id, "" when logged out. */
    public String getUserId() {
        return isLoggedIn() ? getLoginId() : "";
    }

    /** The push identity: the logged-in user's token, as the push registration sets it; "" when logged out. */
    public String getPushIdentity() {
        return isLoggedIn() ? user().getUserToken() : "";
    }

    public String getDeviceId() {
        if ((deviceId == null || deviceId.isEmpty()) && AppHolder.INSTANCE.getContext() != null) {
            deviceId = new DeviceIdProvider(AppHolder.INSTANCE.getContext()).getDeviceId();
        }
        return deviceId;
    }

    public boolean isPushAgreed() {
        return user().isAgreePush();
    }

    public void setPushAgreed(boolean agreed) {
        user().setAgreePush(agreed);
    }

    public boolean isMarketingPushAgreed() {
        return user().isAgreedAdvertisePush();
    }

    public void setMarketingPushAgreed(boolean agreed) {
        user().setAgreedAdvertisePush(agreed);
    }

    public boolean isLocationAgreed() {
        return locationAgreed;
    }

    public void setLocationAgreed(boolean agreed) {
        locationAgreed = agreed;
    }

    /** When the cached menu tree expires, in epoch milliseconds as text; null before the first load. */
    public String getMenuExpireTime() {
        return menuExpireTime;
    }

    public void setMenuExpireTime(String menuExpireTime) {
        this.menuExpireTime = menuExpireTime;
    }

    /** The UI texts are loaded once the stored text groups reach the settings group (index 9). */
    public boolean isDataLoaded() {
        try (Realm dataRealm = Realm.getDefaultInstance()) {
            Data data = dataRealm.where(Data.class).findFirst();
            return data != null && data.getContentsArrayList() != null && data.getContentsArrayList().size() > 9;
        }
    }
}
