/*
 * Holds fixed values that the app shares, and it cannot be instantiated. These are a one-day
 * length in milliseconds, a short recipient delay, request codes for pick screens, Intent extra
 * keys for the passcode-lock modes, first run and contact id, and SharedPreferences keys for user,
 * notification, location sharing, session, language, theme, passcode, login, shortcut, home menu
 * and filter settings. Most keys carry the app's package name as a prefix. The stored string is
 * what persists, not the constant's name.
 */
package com.lorvolia.m.app;

import android.text.format.DateUtils;

/**
 * Constants shared by other components.
 */
public class Constants {
    /**
     * A private constructor, so the class serves only as a static holder.
     */
    private Constants() {
    }

    /**
     * The platform's one-day duration, 86,400,000 ms.
     */
    public static final long MILLIS_IN_DAY = DateUtils.DAY_IN_MILLIS;

    /**
     * 200 milliseconds, in the same unit as MILLIS_IN_DAY.
     */
    public final static long RECIPIENT_DELAY_IN_MILLISS = 200;

    /**
     * The pick request codes sit 0x1000 apart, each ending in 1 (0x1001 up to 0x8001), so every
     * code is distinct and a result handler can match it by exact value.
     */
    public static final int REQEUST_CODE_PEOPLE_PICK = 0x1001;
    public static final int REQEUST_CODE_CONTACT_PICK = 0x2001;
    public static final int REQEUST_CODE_MESSAGE_BOARD_PICK = 0x3001;
    public static final int REQEUST_CODE_TASK_PICK = 0x4001;
    public static final int REQEUST_CODE__FS_PICK = 0x5001;
    public static final int REQEUST_CODE_CAL_PICK = 0x6001;
    public static final int REQEUST_CODE_MAIL_PICK = 0x7001;
    public static final int REQEUST_CODE_GROUP_RECEIVE = 0x8001;

    /**
     * Four distinct extra keys, one for each passcode-lock mode, so the mode is told by which key
     * an Intent carries.
     */
    public final static String EXTRA_PASSCODE_LOCK_CHECKING = "com.lorvolia.m.app.EXTRA_PASSCODE_LOCK_CHECKING";
    public final static String EXTRA_PASSCODE_LOCK_UNLOCKING = "com.lorvolia.m.app.EXTRA_PASSCODE_LOCK_UNLOCKING";
    public final static String EXTRA_PASSCODE_LOCK_SETTING = "com.lorvolia.m.app.EXTRA_PASSCODE_LOCK_SETTING";
    public final static String EXTRA_PASSCODE_LOCK_CHANGING = "com.lorvolia.m.app.EXTRA_PASSCODE_LOCK_CHANGING";
    
    public final static String EXTRA_FIRST_APP_RUN = "com.lorvolia.m.app.EXTRA_FIRST_APP_RUN";

    public final static String EXTRA_CONTACT_ID = "com.lorvolia.m.app.EXTRA_CONTACT_ID";

    /**
     * Unlike the other keys, this one has a different prefix and is not final, so code can
     * reassign it at run time.
     */
    public static String PREF_KEY_WINDOWS_KEYBOARDHEIGHT = "com.motilink.android.PREF_KEY_WINDOWS_KEYBOARDHEIGHT";


    public static final String PREF_KEY_USER_INFO = "com.lorvolia.m.app.PREF_KEY_USER_INFO";
    public static final String PREF_KEY_NOTIFICATION_MESSAGES = "com.lorvolia.m.app.PREF_KEY_NOTIFICATION_MESSAGES";
    public static final String PREF_KEY_NOTIFICATION_MESSAGE_BOARD = "com.lorvolia.m.app.PREF_KEY_NOTIFICATION_MESSAGE_BOARD";
    public static final String PREF_KEY_NOTIFICATION_STATUS = "com.lorvolia.m.app.PREF_KEY_NOTIFICATION_STATUS";
    public static final String PREF_KEY_NOTIFICATION_EMAIL = "com.lorvolia.m.app.PREF_KEY_NOTIFICATION_EMAIL";
    public static final String PREF_KEY_SHARE_LOCATION = "com.lorvolia.m.app.PREF_KEY_SHARE_LOCATION";
    /**
     * These two keys add a dotted suffix to the share-location key; each is a separate preference
     * entry of its own.
     */
    public static final String PREF_KEY_SHARE_LOCATION_MESSAGE = "com.lorvolia.m.app.PREF_KEY_SHARE_LOCATION.MESSAGE";
    public static final String PREF_KEY_SHARE_LOCATION_MEMO = "com.lorvolia.m.app.PREF_KEY_SHARE_LOCATION.MEMO";
    public static final String PREF_KEY_SESSION_TOKEN = "com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN";
    public static final String PREF_KEY_SERVER_URL = "com.lorvolia.m.app.PREF_KEY_SERVER_URL";
    public static final String PREF_KEY_GCM_REGISTER_ID = "com.lorvolia.m.app.PREF_KEY_GCM_REGISTER_ID";

    public static final String PREF_KEY_LAST_USER_NICNAME = "com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME";
    public static final String PREF_KEY_LAST_USER_THUMB = "com.lorvolia.m.app.PREF_KEY_LAST_USER_THUMB";
    public static final String PREF_KEY_LAST_USER_UPDATE = "com.lorvolia.m.app.PREF_KEY_LAST_USER_UPDATE";

    public static final String PREF_KEY_ACCOUNT = "com.lorvolia.m.app.PREF_KEY_ACCOUNT";
    public static final String PREF_KEY_CUSTOMER = "com.lorvolia.m.app.PREF_KEY_CUSTOMER";

    public static final String PREF_KEY_LANGUAGE_CURRENT = "com.lorvolia.m.app.PREF_KEY_LANGUAGE_CURRENT";
    public static final String PREF_KEY_LANGUAGE_AVAILABLE = "com.lorvolia.m.app.PREF_KEY_LANGUAGE_AVAILABLE";
    public static final String PREF_KEY_THEME = "com.lorvolia.m.app.PREF_KEY_THEME";
    /**
     * The stored strings for both passcode keys contain "LANGUAGE_", so changing that text to
     * match the constant names would orphan passcode values already saved.
     */
    public static final String PREF_KEY_PASSCODE_LOCK = "com.lorvolia.m.app.PREF_KEY_LANGUAGE_PASSCODE_LOCK";
    public static final String PREF_KEY_PASSCODE_NUMBER = "com.lorvolia.m.app.PREF_KEY_LANGUAGE_PASSCODE_NUMBER";

    public static final String PREF_KEY_AUTO_SAVE = "com.lorvolia.m.app.PREF_KEY_AUTO_SAVE";

    public static final String PREF_KEY_LOGIN_ID = "com.lorvolia.m.app.PREF_KEY_LOGIN_ID";
    public static final String PREF_KEY_LOGIN_PASS = "com.lorvolia.m.app.PREF_KEY_LOGIN_PASS";

    public static final String PREF_KEY_SHORTCUT_ICON = "com.lorvolia.m.app.PREF_KEY_SHORTCUT_ICON";

    public static final String PREF_KEY_USER_VALIDATED = "com.lorvolia.m.app.PREF_KEY_USER_VALIDATED";
    /**
     * The stored text ends in ISNODOMAIN while the constant says CONNECTOREXIST; code must go
     * through the constant, because editing the string would lose existing entries.
     */
    public static final String PREF_KEY_CONNECTOREXIST = "com.lorvolia.m.app.PREF_KEY_ISNODOMAIN";

    public static final String PREF_KEY_SAVE_HOME_MENU = "com.lorvolia.m.app.PREF_KEY_SAVE_HOME_MENU";


    public static final String PREF_KEY_SAVE_FILTER_SET = "com.lorvolia.m.app.PREF_KEY_SAVE_FILTER_SET";
    public static final String PREF_KEY_SAVE_FILTER_TAGME = "com.lorvolia.m.app.PREF_KEY_SAVE_FILTER_TAGME";

    /** The manifest's FileProvider, which hands downloaded files and shared pictures to other apps. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.lorvolia.m.app.fileprovider";

}
