/*
 * Builds and drives MainActivity's slide-out settings menu, a list of six rows for region, app
 * push, marketing push, location, logout and version. The push and location rows save each consent
 * in Realm, report the full consent set to the server through SettingRepository and update the
 * FingerPush SDK. Calls must follow a fixed order. First construct with the activity, then call
 * initView to inject dependencies, inflate and bind the views. Then loadSettingValues, which
 * initView runs only once user data is loaded, reads the strings and fills settingRows.
 * settingRows is the adapter's own list, so handlers change a row's checked state there and then
 * call refreshAdapter to redraw it.
 */
package com.lorvolia.m.app.views.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.lorvolia.m.app.BaseApplication;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.activity.RegionActivity;
import com.lorvolia.m.app.model.PushEvent;
import com.lorvolia.m.app.model.RealmEntity;
import com.lorvolia.m.app.model.SettingModel;
import com.lorvolia.m.app.data.config.AppConfig;
import com.lorvolia.m.app.data.setting.PushSettingRequest;
import com.lorvolia.m.app.data.setting.SettingItem;
import com.lorvolia.m.app.model.text.StringResources;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.common.helper.PermissionChecker;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.network.repository.SettingRepository;
import com.lorvolia.m.app.util.AnalyticsLogger;
import com.lorvolia.m.app.utils.LoadingDialog;
import com.lorvolia.m.app.utils.CommonUtils;
import com.lorvolia.m.app.util.MessageCode;
import com.lorvolia.m.app.views.CustomListRow;
import com.lorvolia.m.app.views.dialog.BottomSheetDialog;
import com.lorvolia.m.app.views.listener.SettingListener;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;
import com.wunderlist.slidinglayer.SlidingLayer;

import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

import logging.Logger;

import org.json.JSONObject;

/**
 * SettingListener is implemented only with empty callbacks. The menu's behavior runs through its
 * public methods and the row listeners set in loadSettingValues.
 */
public class SettingMenu implements SettingListener {

    /**
     * Set in initView rather than injected, and every server request goes through it, so initView
     * must run before any handler.
     */
    private SettingRepository settingRepository;
    @Inject
    AppConfig appConfig;
    @Inject
    PermissionChecker permissionChecker;
    @Inject
    UserPreference userPreference;
    @Inject
    RealmManager realmManager;

    /**
     * Filled by ButterKnife.bind in initView through SettingMenu_ViewBinding, and null before that
     * call.
     */
    @BindView(R.id.layoutSettingMenu)
    ConstraintLayout layoutSettingMenu;
    @BindView(R.id.tvSettingTitle)
    TextView tvSettingTitle;
    @BindView(R.id.btnSettingVersionUpdate)
    Button btnSettingVersionUpdate;
    @BindView(R.id.recyclerViewSetting)
    TwayRecyclerView recyclerViewSetting;
    @BindView(R.id.slidingLayer)
    SlidingLayer slidingLayer;
    @BindView(R.id.layoutSlide)
    ConstraintLayout layoutSlide;

    /**
     * Localized string sets read in loadSettingValues; every handler that shows a dialog needs
     * them loaded first.
     */
    private StringResources textMain;
    private StringResources textSetting;
    private StringResources regionInfo;
    private StringResources permissionInfo;

    @Inject
    Context context;
    private View rootView;
    private LayoutInflater layoutInflater;
    /**
     * Row models shared by reference with SettingMenuAdapter. Index 0 is region, 1 app push, 2
     * marketing push, 3 location, 4 logout and 5 version, and the updateRowN helpers depend on
     * this order.
     */
    private ArrayList<SettingItem> settingRows = new ArrayList<>();

    private LoadingDialog loadingDialog;
    BottomSheetDialog bottomSheetDialog;

    private MainActivity activity;


    /**
     * When the activity is null or finishing, construction stops early and loadingDialog stays
     * null.
     */
    public SettingMenu(MainActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;

        if (activity == null || activity.isFinishing()) {
            return;
        }

        this.loadingDialog = loadingDialog;

    }


    /**
     * Row listener for app push. It passes isRealm true, so requestSetDevicePush shows a dated
     * notice and sends the server request.
     */
    private void onPushOn(int position, boolean value) {
        requestSetDevicePush(true, value);
    }


    /**
     * Reached from the location permission notice when turning location on. The permission result
     * decides whether applyMarketingAgreement saves the change or turns the row back off.
     */
    private void onAmkChecked(boolean marketingEnabled, int position) {
        permissionChecker.checkPermissions(activity, MessageCode.getPermissions(),
                isConfirm -> applyMarketingAgreement(marketingEnabled, isConfirm));
    }


    /**
     * Row listener for marketing push. isRealm true makes requestSetDeviceMktPush show a notice
     * and send the request in both directions.
     */
    private void onMarketingPushOn(int position, boolean value) {
        requestSetDeviceMktPush(true, value);
    }

    /**
     * Counterpart of onAmkChecked for turning location off; the permission result goes to
     * applyLocationDisagreement.
     */
    private void onAmkUnchecked(boolean marketingEnabled, int position) {
        permissionChecker.checkPermissions(activity, MessageCode.getPermissions(),
                isConfirm -> applyLocationDisagreement(marketingEnabled, isConfirm));
    }

    /**
     * Passes isRealm false, so requestSetDeviceLocationInfo shows the permission notice first
     * instead of saving at once.
     */
    private void onLocationInfoChanged(int position, boolean value) {
        requestSetDeviceLocationInfo(false, value);
    }


    /**
     * Asks for confirmation with the loaded strings; the dialog callback starts the delayed
     * logout.
     */
    private void onLogoutClick(int position, boolean value) {
        AnalyticsLogger.showTwoButtonConfirm(activity,
                textMain.getNoticeTitle(),
                textSetting.getLogoutMessage(),
                textSetting.getConfirmText(),
                textSetting.getCancelText(),
                (int confirm) -> {
                    showLogoutDelayed(confirm);
                }
        );
    }

    private void openRegion(int position, boolean value) {
        Intent regionIntent = new Intent(activity, RegionActivity.class);
        activity.startActivity(regionIntent);
    }

    /**
     * Sets the checked state of the app push row at index 1. The size guard makes it a no-op until
     * loadSettingValues has filled the list: with zero rows it returns at once. It changes only
     * the model, so callers run refreshAdapter to redraw.
     */
    public void updateRow1(boolean marketingEnabled) {
        if (settingRows.size() < 2) {
            return;
        }
        settingRows.get(1).setChecked(marketingEnabled);
    }

    /**
     * Same for the marketing push row at index 2, which needs at least three rows.
     */
    public void updateRow2(boolean marketingEnabled) {
        if (settingRows.size() < 3) {
            return;
        }
        settingRows.get(2).setChecked(marketingEnabled);
    }

    /**
     * Same for the location row at index 3. The apply methods use it to turn the switch back off
     * when the permission check is not confirmed.
     */
    public void updateRow3(boolean marketingEnabled) {
        if (settingRows.size() < 4) {
            return;
        }
        settingRows.get(3).setChecked(marketingEnabled);
    }

    /**
     * Tells the activity first, then animates the layer closed. slidingLayer is bound in initView,
     * which must have run.
     */
    public void closeSettingMenu() {
        activity.onSettingMenuClosed();
        slidingLayer.closeLayer(true);
    }


    /**
     * Always opens the layer with animation; only position 6 also launches RegionActivity.
     */
    public void onSlideItemClick(int position) {
        slidingLayer.openLayer(true);

        if (position == 6) {
            final Intent intent = new Intent(activity, RegionActivity.class);
            activity.startActivity(intent);
        }
    }

    public boolean isSlidingOpen() {
        return slidingLayer.isOpened();
    }

    /**
     * Adapter over settingRows that keeps the same list, so changes made through updateRowN appear
     * after notifyDataSetChanged. Every row uses row_custom_list, and CustomListRow draws each
     * SettingItem.
     */
    class SettingMenuAdapter extends RecyclerView.Adapter<SettingMenuAdapter.ViewHolder> {

        /**
         * Holds the CustomListRow that ButterKnife finds through
         * SettingMenu$SettingMenuAdapter$ViewHolder_ViewBinding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layoutRowCustom)
            CustomListRow layoutRowCustom;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        private ArrayList<SettingItem> items;

        public SettingMenuAdapter(ArrayList<SettingItem> items) {
            this.items = items;
        }

        @Override
        public SettingMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_list, parent, false));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(SettingMenuAdapter.ViewHolder holder, int position) {
            // Reads the live list at bind time, so a refreshed row shows its current checked
            // state.
            final SettingItem item = this.items.get(position);
            holder.layoutRowCustom.bind(item, null);
        }

    }

    /**
     * Shows the loading dialog, waits 1000 ms, then logs out on the UI thread and dismisses the
     * dialog. new Handler() takes the calling thread's Looper, so the caller must be on a thread
     * that has one.
     */
    private void showLogoutDelayed(int position) {
        // The dialog's show and dismiss are skipped while the activity is finishing, but the
        // logout itself still runs.
        if (activity != null && !activity.isFinishing()) {
            loadingDialog.show();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 로그아웃
                        permissionChecker.logout(null);

                        if (activity != null && !activity.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }, 1000);

    }

    /**
     * Handles the permission result for turning location on. On confirm it builds a full request.
     * Location comes from marketingEnabled, push is forced to Y when enabling and otherwise kept
     * from the stored preference, and marketing push is taken from the preference. It then starts
     * or stops the location service, saves in a Realm transaction, sends the request and shows a
     * dated notice. Example: enabling with push stored off sends location Y and push Y.
     */
    private void applyMarketingAgreement(boolean marketingEnabled, boolean isConfirm) {
        if (isConfirm) {

            final String deviceId = userPreference.getDeviceId();

            PushSettingRequest pushSettingRequest = new PushSettingRequest();

            pushSettingRequest.setLocationYn(marketingEnabled ? "Y" : "N");

            if (marketingEnabled) {
                pushSettingRequest.setPushYn(marketingEnabled ? "Y" : "N");
                activity.startLocationService();
            } else {
                pushSettingRequest.setPushYn(userPreference.isPushAgreed() ? "Y" : "N");
                activity.stopLocationService();
            }

            pushSettingRequest.setMarketingPushYn(userPreference.isMarketingPushAgreed() ? "Y" : "N");

            realmManager.executeTransaction(realm -> saveMarketingFlag(marketingEnabled, realm));

            // When CommonUtils.isNotEmpty rejects the device id, an empty string is sent in its
            // place.
            settingRepository.requestSetDeviceSetting(
                    !CommonUtils.isNotEmpty(deviceId) ? "" : deviceId,
                    userPreference.getUserId(),
                    pushSettingRequest.toParams());

            // The notice text is the message followed by the current date in parentheses,
            // formatted yyyy-MM-dd.
            AnalyticsLogger.showAlert(activity,
                    textMain.getNoticeTitle(),
                    String.format("%s(%s)",
                            textMain.getLocationAgreeMessage(),
                            CommonUtils.getCurrentDate("yyyy-MM-dd")),
                    textSetting.getConfirmText());

        } else {
            // Not confirmed: the location switch model is turned off and the list is redrawn.
            updateRow3(false);
            refreshAdapter();
        }
    }

    // Unlike applyMarketingAgreement, the notice is shown whether or not the user confirmed
    private void applyLocationDisagreement(boolean locationEnabled, boolean isConfirm) {
        // Builds the same request as applyMarketingAgreement but saves through
        // saveLocationConsent.
        if (isConfirm) {

            final String deviceId = userPreference.getDeviceId();

            PushSettingRequest pushSettingRequest = new PushSettingRequest();

            pushSettingRequest.setLocationYn(locationEnabled ? "Y" : "N");

            if (locationEnabled) {
                pushSettingRequest.setPushYn(locationEnabled ? "Y" : "N");
                activity.startLocationService();
            } else {
                pushSettingRequest.setPushYn(userPreference.isPushAgreed() ? "Y" : "N");
                activity.stopLocationService();
            }

            pushSettingRequest.setMarketingPushYn(userPreference.isMarketingPushAgreed() ? "Y" : "N");

            realmManager.executeTransaction(realm -> saveLocationConsent(locationEnabled, realm));

            settingRepository.requestSetDeviceSetting(
                    !CommonUtils.isNotEmpty(deviceId) ? "" : deviceId,
                    userPreference.getUserId(),
                    pushSettingRequest.toParams());

        } else {
            updateRow3(false);
            refreshAdapter();
        }

        // The text is the location disagreement message with the date appended, in the same format
        // as the agreement notice.
        AnalyticsLogger.showAlert(activity,
                textMain.getNoticeTitle(),
                String.format("%s(%s)",
                        textMain.getLocationDisagreeMessage(),
                        CommonUtils.getCurrentDate("yyyy-MM-dd")),
                textSetting.getConfirmText());
    }

    /**
     * saveLocationConsent and saveLocationFlag both write the location flag and copy the whole
     * preference object into Realm. copyToRealmOrUpdate needs an open write transaction, which
     * realmManager.executeTransaction gives every caller here.
     */
    private void saveLocationConsent(boolean locationEnabled, Realm realm) {
        userPreference.setLocationAgreed(locationEnabled);
        realm.copyToRealmOrUpdate(userPreference);
    }

    private void saveLocationFlag(boolean locationEnabled, Realm realm) {
        userPreference.setLocationAgreed(locationEnabled);
        realm.copyToRealmOrUpdate(userPreference);
    }

    private void saveMarketingFlag(boolean marketingEnabled, Realm realm) {
        userPreference.setLocationAgreed(marketingEnabled);
        realm.copyToRealmOrUpdate(userPreference);
    }

    /**
     * Saves marketing push consent. Turning it on also sets app push consent, switches the app
     * push row on and schedules a redraw; turning it off leaves app push unchanged. The redraw is
     * posted, so it runs after this transaction.
     */
    private void saveMktPushFlag(boolean marketingRealmEnabled, Realm realm) {
        userPreference.setMarketingPushAgreed(marketingRealmEnabled);
        if (marketingRealmEnabled) {
            // Marketing push also turns on app push
            userPreference.setPushAgreed(true);
            updateRow1(true);
            refreshAdapter();
        }
        realm.copyToRealmOrUpdate(userPreference);
    }

    private void savePushFlag(boolean appPushEnabled, Realm realm) {
        userPreference.setPushAgreed(appPushEnabled);
        realm.copyToRealmOrUpdate(userPreference);
    }

    /**
     * Null until initView inflates the layout.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Applies an app push change. With isRealm true it saves, shows a dated notice and sends the
     * request. With isRealm false it copies the choice into marketing push, runs
     * requestSetDeviceMktPush(false, ...) and updates the advertising flag, but sends no request
     * from this method. In both cases the push flag is saved and FingerPush is updated afterwards.
     */
    public void requestSetDevicePush(boolean isRealm, boolean pushEnabled) {
        Logger.debug("Setting update requestSetDevicePushSetting agreeAPU : " + pushEnabled);

        final String deviceId = userPreference.getDeviceId();

        PushSettingRequest pushSettingRequest = new PushSettingRequest();
        pushSettingRequest.setPushYn(pushEnabled ? "Y" : "N");
        // The other consents are taken from the stored preference so that the server receives the
        // full current state.
        pushSettingRequest.setMarketingPushYn(userPreference.isMarketingPushAgreed() ? "Y" : "N");
        pushSettingRequest.setLocationYn(userPreference.isLocationAgreed() ? "Y" : "N");

        // Example: requestSetDevicePush(false, false) sets marketingPushYn to N, and
        // requestSetDeviceMktPush(false, false) sends its own request because it always sends a
        // disable.
        if (!isRealm) {
            pushSettingRequest.setMarketingPushYn(pushEnabled ? "Y" : "N");

            // appPush가 추가되었을경우 amk 수신동의 업데이트
            requestSetDeviceMktPush(isRealm, pushEnabled);

            // appmarketingPush가 추가되었을경우 adid 업데이트
            setAdvertisePush(pushEnabled);
        }

        realmManager.executeTransaction(realm -> savePushFlag(pushEnabled, realm));

        if (isRealm) {
            // true : 푸시 알림 수신 동의 , false: 수신 미동의
            if (pushEnabled) {
                AnalyticsLogger.showAlert(activity,
                        textMain.getNoticeTitle(),
                        String.format("%s(%s)",
                                textMain.getPushAgreeMessage(),
                                CommonUtils.getCurrentDate("yyyy-MM-dd")),
                        textSetting.getConfirmText());
            } else {
                AnalyticsLogger.showAlert(activity,
                        textMain.getNoticeTitle(),
                        String.format("%s(%s)",
                                textMain.getPushDisagreeMessage(),
                                CommonUtils.getCurrentDate("yyyy-MM-dd")),
                        textSetting.getConfirmText());
            }

            settingRepository.requestSetDeviceSetting(
                    !CommonUtils.isNotEmpty(deviceId) ? "" : deviceId,
                    userPreference.getUserId(),
                    pushSettingRequest.toParams());

        }

        // Enabling registers the device with FingerPush first. setPushAliveRemote then runs on
        // success or on error code "504" only, so other setDevice errors skip it. Disabling calls
        // it directly.
        if (pushEnabled) {
            FingerPushManager.getInstance(context).setDevice(new NetworkUtility.ObjectListener() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (errorCode.equals("504")) {
                        setPushAliveRemote(pushEnabled);
                    }
                }

                @Override
                public void onComplete(String code, String codeMsg, JSONObject object) {
                    setPushAliveRemote(pushEnabled);
                }
            });

        } else {
            setPushAliveRemote(pushEnabled);
        }

    }

    /**
     * Applies a marketing push change. Enabling forces pushYn to Y, while disabling keeps the
     * stored app push value; location comes from the preference. The row model, Realm and the
     * FingerPush advertising flag are updated. With isRealm true a dated notice is shown and the
     * request is always sent. With isRealm false only a disable is sent.
     */
    public void requestSetDeviceMktPush(boolean isRealm, boolean mktPushEnabled) {

        Logger.debug("Setting update requestSetDeviceMktPushSetting agreeAMK : " + mktPushEnabled);

        final String deviceId = userPreference.getDeviceId();

        PushSettingRequest pushSettingRequest = new PushSettingRequest();
        pushSettingRequest.setMarketingPushYn(mktPushEnabled ? "Y" : "N");

        if (mktPushEnabled) {
            pushSettingRequest.setPushYn("Y");
        } else {
            pushSettingRequest.setPushYn(userPreference.isPushAgreed() ? "Y" : "N");
        }

        pushSettingRequest.setLocationYn(userPreference.isLocationAgreed() ? "Y" : "N");

        // Updates the model only. The redraw comes from saveMktPushFlag, and only when enabling.
        updateRow2(mktPushEnabled);

        realmManager.executeTransaction(realm -> saveMktPushFlag(mktPushEnabled, realm));

        // adid 업데이트
        setAdvertisePush(mktPushEnabled);
        if (isRealm) {

            // true : 광고성 푸시 알림 수신 동의 , false: 수신 미동의
            if (mktPushEnabled) {
                AnalyticsLogger.showAlert(activity,
                        textMain.getNoticeTitle(),
                        String.format("%s(%s)",
                                textMain.getMarketingPushAgreeMessage(),
                                CommonUtils.getCurrentDate("yyyy-MM-dd")),
                        textSetting.getConfirmText());
            } else {
                AnalyticsLogger.showAlert(activity,
                        textMain.getNoticeTitle(),
                        String.format("%s(%s)",
                                textMain.getMarketingPushDisagreeMessage(),
                                CommonUtils.getCurrentDate("yyyy-MM-dd")),
                        textSetting.getConfirmText());
            }

            settingRepository.requestSetDeviceSetting(
                    !CommonUtils.isNotEmpty(deviceId) ? "" : deviceId,
                    userPreference.getUserId(),
                    pushSettingRequest.toParams());

        } else {
            // Example: requestSetDeviceMktPush(false, true) sends nothing here.
            if (!mktPushEnabled) {
                settingRepository.requestSetDeviceSetting(
                        !CommonUtils.isNotEmpty(deviceId) ? "" : deviceId,
                        userPreference.getUserId(),
                        pushSettingRequest.toParams());
            }
        }

    }

    /**
     * Applies a location change. With isRealm true it saves and sends at once, starting or
     * stopping the location service. With isRealm false, as the location row calls it, it first
     * shows the permission notice. The button reads confirm when turning on and cancel when
     * turning off, and the callback leads to onAmkChecked or onAmkUnchecked, which check
     * permissions before saving.
     */
    public void requestSetDeviceLocationInfo(boolean isRealm, boolean locationInfoEnabled) {
        Logger.debug("Setting update requestSetDeviceLocationInfoSetting agreeAMK : " + locationInfoEnabled);

        PushSettingRequest pushSettingRequest;

        if (isRealm) {
            final String deviceId = userPreference.getDeviceId();

            pushSettingRequest = new PushSettingRequest();
            pushSettingRequest.setLocationYn(locationInfoEnabled ? "Y" : "N");

            if (locationInfoEnabled) {
                // Turning location on also sends push as Y; turning it off keeps the stored push
                // value.
                pushSettingRequest.setPushYn(locationInfoEnabled ? "Y" : "N");
                activity.startLocationService();
            } else {
                pushSettingRequest.setPushYn(userPreference.isPushAgreed() ? "Y" : "N");
                activity.stopLocationService();
            }

            pushSettingRequest.setMarketingPushYn(userPreference.isMarketingPushAgreed() ? "Y" : "N");

            realmManager.executeTransaction(realm -> saveLocationFlag(locationInfoEnabled, realm));

            settingRepository.requestSetDeviceSetting(
                    !CommonUtils.isNotEmpty(deviceId) ? "" : deviceId,
                    userPreference.getUserId(),
                    pushSettingRequest.toParams());

        } else {

            if (locationInfoEnabled) {
                AnalyticsLogger.showConfirm(activity,
                        permissionInfo.getPermissionTitle(),
                        permissionInfo.getPermissionMessage(),
                        textSetting.getConfirmText(),
                        (int selected) -> onAmkChecked(locationInfoEnabled, selected));
            } else {
                AnalyticsLogger.showConfirm(activity,
                        permissionInfo.getPermissionTitle(),
                        permissionInfo.getPermissionMessage(),
                        textSetting.getCancelText(),
                        (int selected) -> onAmkUnchecked(locationInfoEnabled, selected));
            }

        }

    }

    /**
     * Skips when the list is not bound or has no adapter yet, for example before
     * loadSettingValues. Posting moves notifyDataSetChanged to a later pass of the thread's
     * message loop instead of running it inside the current callback, such as a Realm transaction.
     */
    private void refreshAdapter() {
        if ((recyclerViewSetting != null) && (recyclerViewSetting.getAdapter() != null)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    recyclerViewSetting.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Click on the back image, wired through SettingMenu_ViewBinding.
     */
    @OnClick({R.id.imgSettingBack})
    void onClickCloseSettingMenu() {
        closeSettingMenu();
    }
    /**
     * Opens the app's store listing through CommonUtils.openUrl. loadSettingValues sets this
     * button to GONE.
     */
    @OnClick({R.id.btnSettingVersionUpdate})
    void onClickVersionUpdate() {
        CommonUtils.openUrl(activity, "market://details?id=com.lorvolia.m.app");
    }

    /**
     * Sends the advertising push flag to FingerPush. Both callbacks are empty, so a failure is
     * neither reported nor retried.
     */
    public void setAdvertisePush(Boolean isChecked) {
        // 광고성 푸시
        FingerPushManager.getInstance(context).setAdvertisePushEnable(isChecked, new NetworkUtility.ObjectListener() {
            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onComplete(String s, String s1, JSONObject jsonObject) {

            }
        });

    }

    /**
     * Sets the FingerPush alive state. Whether that succeeds or fails, it then re-applies the
     * branch tag and, when a push identity is stored, the identity.
     */
    public void setPushAliveRemote(Boolean isChecked) {
        FingerPushManager.getInstance(context).setPushAlive(isChecked, new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String codeMsg, JSONObject object) {
                resetTags(userPreference.getBranchName());

                if (CommonUtils.isNotEmpty(userPreference.getPushIdentity())) {
                    resetIdentity(userPreference.getPushIdentity());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resetTags(userPreference.getBranchName());
                if (CommonUtils.isNotEmpty(userPreference.getPushIdentity())) {
                    resetIdentity(userPreference.getPushIdentity());
                }
            }
        });

    }

    /**
     * Removes the current identity and then sets the given one. setIdentity runs after either
     * outcome of the removal, and each result is only logged.
     */
    public void resetIdentity(final String identity) {
        FingerPushManager.getInstance(context).removeIdentity(new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String s, String s1, JSONObject jsonObject) {
                FingerPushManager.getInstance(context).setIdentity(identity, new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String s, String s1, JSONObject jsonObject) {
                        Logger.info("성공핑거푸시성공" + identity + s1);
                    }

                    @Override
                    public void onError(String s, String s1) {
                        Logger.info("성공핑거푸시에러" + identity + s1);
                    }
                });
            }

            @Override
            public void onError(String s, String s1) {
                FingerPushManager.getInstance(context).setIdentity(identity, new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String s, String s1, JSONObject jsonObject) {
                        Logger.info("에러핑거푸시성공" + identity + s1);

                    }

                    @Override
                    public void onError(String s, String s1) {
                        Logger.info("에러핑거푸시에러" + identity + s1);
                    }
                });
            }
        });
    }


    /**
     * Clears all tags, then adds the branch name tag and a fixed app version tag after either
     * outcome. The version tag repeats the version string of the version row in loadSettingValues,
     * so update both together.
     */
    public void resetTags(final String flag) {
        FingerPushManager.getInstance(context).removeAllTag(new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String codeMsg, JSONObject object) {
                FingerPushManager.getInstance(context).setTag(flag, new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String code, String codeMsg, JSONObject object) {
                        Logger.info("성공핑거푸시태그" + codeMsg);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger.info("에러핑거푸시태그" + errorMsg);
                    }
                });

                FingerPushManager.getInstance(context).setTag("AndVer 3.0.9.2", new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String code, String codeMsg, JSONObject object) {
                        Logger.info("에성푸시태그" + codeMsg);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger.info("에에푸시태그" + errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed removal still leads to the same two setTag calls as success.
                FingerPushManager.getInstance(context).setTag(flag, new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String code, String codeMsg, JSONObject object) {
                        Logger.info("에러핑거푸시태그" + codeMsg);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger.info("에러핑거푸시태그" + errorMsg);
                    }
                });

                FingerPushManager.getInstance(context).setTag("AndVer 3.0.9.2", new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String code, String codeMsg, JSONObject object) {
                        Logger.info("에성푸시태그" + codeMsg);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger.info("에에푸시태그" + errorMsg);
                    }
                });
            }
        });

    }

    public void initView(SettingRepository settingRepository) {
        this.settingRepository = settingRepository;
        // View를 Inflate 한다
        BaseApplication.getInstance().getAppComponent().inject(this);
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.view_setting_menu, null);
        // Fills the @BindView fields and click handlers through SettingMenu_ViewBinding. Binding
        // fails if a required view ID is missing from the layout.
        ButterKnife.bind(this, rootView);

        if (userPreference.isDataLoaded()) {
            // Load values
            loadSettingValues();
        }
    }

    /**
     * Reads localized strings from Realm, builds the six rows in the order the updateRowN indices
     * expect, attaches the adapter and applies the stored consents. Each call appends six more
     * rows to settingRows, so repeated calls make the list longer.
     */
    public void loadSettingValues() {

        // Swiping is disabled, so in this code the layer moves only through openLayer and
        // closeLayer.
        slidingLayer.setSlidingEnabled(false);

        // Each string set is read from a fixed position in the first stored SettingModel's items.
        // Positions 9, 6, 0 and 1 must exist and hold RealmEntity items, or the get or the cast
        // throws.
        textMain = ((RealmEntity) realmManager.findFirst(SettingModel.class).getItems().get(9)).getStrings();
        textSetting = ((RealmEntity) realmManager.findFirst(SettingModel.class).getItems().get(6)).getStrings();
        regionInfo = ((RealmEntity) realmManager.findFirst(SettingModel.class).getItems().get(0)).getStrings();
        permissionInfo = ((RealmEntity) realmManager.findFirst(SettingModel.class).getItems().get(1)).getStrings();

        tvSettingTitle.setText(textMain.getSettingTitle());

        // Row1 지점정보
        SettingItem.SettingItemBuilder settingItemRowBuilder = SettingItem.builder()
                .rightTextVisibility(0)
                .rightText(regionInfo.getRegionTitle())
                .leftTextVisibility(0)
                // 지역/지점
                .leftText(userPreference.getRegionName() + "/" + userPreference.getBranchName())
                .cellType(0)
                .listener(this::openRegion);

        // A visibility of 0 equals View.VISIBLE. The left text joins the stored region and branch
        // names with a slash.
        SettingItem regionSetting = settingItemRowBuilder.build();

        settingRows.add(regionSetting);

        // Row2
        settingItemRowBuilder = SettingItem.builder()
                .rightTextVisibility(0)
                .rightText(textMain.getNoticeTitle())
                .titleVisibility(0)
                .title(textMain.getAppPushTitle())
                .descriptionVisibility(0)
                .description(textMain.getAppPushDescription())
                .cellType(1)
                .listener(this::onPushOn);

        // The rows at indices 1 to 3 share cellType 1 and carry the switch listeners. Their
        // checked states are set after the adapter is attached.
        SettingItem rowSection2 = settingItemRowBuilder.build();
        settingRows.add(rowSection2);

        // Row3
        settingItemRowBuilder = SettingItem.builder()
                .titleVisibility(0)
                .title(textMain.getMarketingPushTitle())
                .descriptionVisibility(0)
                .description(textMain.getMarketingPushDescription())
                .cellType(1)
                .listener(this::onMarketingPushOn);

        SettingItem settingRow1 = settingItemRowBuilder.build();
        settingRows.add(settingRow1);

        // Row4
        settingItemRowBuilder = SettingItem.builder()
                .titleVisibility(0)
                .title(textMain.getLocationServiceTitle())
                .descriptionVisibility(0)
                .description(textMain.getLocationServiceDescription())
                .cellType(1)
                .listener(this::onLocationInfoChanged);

        SettingItem settingRow2 = settingItemRowBuilder.build();
        settingRows.add(settingRow2);

        // Row5
        settingItemRowBuilder = SettingItem.builder()
                .rightTextVisibility(0)
                .rightText(textMain.getLogoutTitle())
                .leftTextVisibility(0)
                .leftText(textMain.getLogoutDescription())
                .cellType(0)
                .listener(this::onLogoutClick);

        SettingItem rowSectionLast = settingItemRowBuilder.build();
        settingRows.add(rowSectionLast);

        // Row6
        settingItemRowBuilder = SettingItem.builder()
                .rightTextVisibility(0)
                .rightText(textMain.getVersionTitle())
                .leftTextVisibility(0)
                .leftText(textMain.getVersionDescription())
                .version("3.0.9.2")
                .cellType(2);

        // Built without a listener, unlike the other five rows.
        SettingItem versionRow = settingItemRowBuilder.build();
        settingRows.add(versionRow);

        // The adapter keeps settingRows itself, so the checked states set next are the ones that
        // get bound.
        SettingMenuAdapter adapter = new SettingMenuAdapter(settingRows);
        recyclerViewSetting.setAdapter(adapter);

        // Reflect the stored agreements on the switch rows
        updateRow2(userPreference.isMarketingPushAgreed());
        // updateRow1 takes app push, updateRow2 marketing push and updateRow3 location, matching
        // indices 1, 2 and 3.
        updateRow1(userPreference.isPushAgreed());
        updateRow3(userPreference.isLocationAgreed());

        btnSettingVersionUpdate.setVisibility(View.GONE);

    }

    /**
     * These SettingListener callbacks are empty, so nothing here reacts to lifecycle or push
     * events.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onEvent(PushEvent event) {
    }

}
