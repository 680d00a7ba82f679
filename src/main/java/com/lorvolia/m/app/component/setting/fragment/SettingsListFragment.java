/*
 * Runs the settings screen: rows for language, notifications, app info and login, with labels
 * filled from localized strings, plus a notification checkbox that follows a status held on the
 * server. When the activity is created, initView binds the rows and a status request goes out. Its
 * answer arrives as an event that sets the checkbox and saves the status in preferences. Tapping
 * the checkbox sends the opposite of the saved status, and the setting response starts a new
 * status request, which closes the loop. The login row either opens a web login page or, once
 * confirmed, clears session data and sends a LogoutPms request.
 */
package com.lorvolia.m.app.component.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apms.sdk.api.APIManager;
import com.apms.sdk.api.request.LogoutPms;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.helper.BackHomeFragmentListener;
import com.lorvolia.m.app.component.setting.job.NotificationSettingJob;
import com.lorvolia.m.app.component.setting.job.NotificationStatusJob;
import com.lorvolia.m.app.component.setting.model.NotificationResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Row taps reach onClick through the listeners set in initView. The notification checkbox is
 * handled in onControlClick instead.
 */
public class SettingsListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the fully qualified class name, so the tag differs for each fragment class.
     */
    public static final String TAG = SettingsListFragment.class.getName();

    private LinearLayout mLanguage;
    private LinearLayout mNotif;
    private LinearLayout mAbout;
    private LinearLayout mLogin;

    /**
     * Ticked only from a parsed status response, never directly by the user's tap.
     */
    private CheckBox mNotiChk;

    /**
     * Shows the name of the selected language, or of the fallback language when none is selected.
     */
    private TextView currentLan;
    /**
     * Creates a new instance of SettingsListFragment and returns to the caller.
     *
     * @return a new instance of SettingsListFragment.
     */
    public SettingsListFragment newInstance() {
        SettingsListFragment newFragment = new SettingsListFragment();
        return newFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null by now because onCreateView returned the inflated layout, and
        // initView depends on that.
        initView();

        // Sends one status request each time the view is created. The result comes back later
        // through onEventMainThread, not here.
        NotificationStatus();
    }
    

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Runs on every resume, so the login row label matches the current login flag whenever the
        // screen is shown again.
        loginChk();
        // Redraws the action bar only when hasStopped reports a stop since it was last drawn. A
        // plain resume keeps the existing bar.
        if (hasStopped()) {
            updateActionBar();
        }
    }


    @Override
    public void localize() {
        super.localize();
        // Calls initView again, which rereads every label, the current language and the row
        // listeners. Repeated calls just overwrite the same fields.
        initView();
    }


    @Override
    public void updateActionBar() {
      
        // Hides the text title and the first title image, and shows the second title image
        // carrying the logo.
        setToolbarAlpha();

        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);

        // Each drawable is set to alpha 255, fully opaque, before it is placed on the bar.
        Drawable title2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
        title2.setAlpha(255);
        getBaseActivity().mActionTitleImage2.setBackground(title2);

        Drawable slide = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2);
        slide.setAlpha(255);
        updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_slide, slide);

        Drawable logout = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
        logout.setAlpha(255);
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_people, logout);

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

        // Both floating buttons get their ids and icons, but the two lines below hide them at
        // once, so neither appears on this screen.
        updateCustomAction(R.id.action_floating_action_left, R.id.action_bar_action_cancel, R.drawable.button_selector_floating_back);
        updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);

        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
    }

    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before calling super, so the options menu starts empty for this screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    
    /**
     * Sets the login row to the log-out label when isLoginChk is true, and to the log-in label
     * otherwise.
     */
    public void loginChk(){
        if(isLoginChk()){
            ((TextView) getView().findViewById(R.id.setting_login_text)).setText(getLocalizedString("label_log_out", "로그아웃"));
        }else{
            ((TextView) getView().findViewById(R.id.setting_login_text)).setText(getLocalizedString("label_log_in", "로그인"));
        }
    }
    
    
    /**
     * Needs a non-null getView(), so it can only run after onCreateView.
     */
    private void initView(){
        
        mLanguage = (LinearLayout)getView().findViewById(R.id.setting_langauge_lay);
        mNotif = (LinearLayout)getView().findViewById(R.id.setting_notif_lay);
        mAbout = (LinearLayout)getView().findViewById(R.id.setting_about_lay);
        mLogin = (LinearLayout)getView().findViewById(R.id.setting_login_lay);
        
        (((TextView) getView().findViewById(R.id.setting_list_title))).setText(getLocalizedString("label_setting", "설정"));
        ((TextView) getView().findViewById(R.id.setting_language_text)).setText(getLocalizedString("label_language", "언어"));
        ((TextView) getView().findViewById(R.id.setting_notif_text)).setText(getLocalizedString("label_notice", "알림"));
        ((TextView) getView().findViewById(R.id.setting_about_text)).setText(getLocalizedString("label_tway_app_info", "Example Jet 정보"));
        
        mNotiChk = (CheckBox) getView().findViewById(R.id.setting_notif_noti_check);
        currentLan = (TextView) getView().findViewById(R.id.setting_language_text_current);
        
        mLanguage.setOnClickListener(this);
        mNotif.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        
//        Language Pack Manager..
        LanguagePackManager mLangMgr = getLanguagePackManager();
        Language mSelLang = mLangMgr.getSelectedLanguage();
        // Falls back to Language.getAlternativeLanguage when nothing is selected, so the call to
        // getLanguageString below always has an object to use.
        if(mSelLang == null) {
            mSelLang = Language.getAlternativeLanguage();
        }
        currentLan.setText(mSelLang.getLanguageString());
    }

    
    @Override
    public void onClick(View v) {
        
        // mNotif is registered as a listener but has no case here, so a tap on that row does
        // nothing in this method.
        switch (v.getId()){
            case R.id.setting_langauge_lay:
                addFragment(new SettingsLanguageFragment(), SettingsLanguageFragment.TAG);
            break;
            
            case R.id.setting_about_lay:
                addFragment(new SettingsAboutFragment(), SettingsAboutFragment.TAG);
            break;
            
            case R.id.setting_login_lay:
                
                // When not logged in, a web view fragment loading the login page is added on top
                // of this screen.
                if(!isLoginChk()){
                    
                    WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                    // url load
                    showLinkOnWebViewFragment.setUrl("https://m.carrier.example/member/login.do");
                    addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
                }
                
                // When logged in, a confirmation dialog is shown first, and nothing is cleared
                // unless the user confirms.
                if(isLoginChk()){
                    showAlertConfirmDialog(
                            getLocalizedString("alert_confirm_log_out", "로그아웃 하시겠습니까?"),
                            getLocalizedString("btn_verification", "확인"),
                            getLocalizedString("btn_cancel", "취소"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button does anything: it shows a toast and
                                    // then calls logout. Negative and neutral just close the
                                    // dialog.
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:break;
                                        case DialogInterface.BUTTON_NEUTRAL:break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            showShortToast(getLocalizedString("toast_logout", "로그아웃되었습니다."));
                                            logout();
                                        break;
                                    }
                                }
                            }
                    );
                }
                
            break;
        }
    }


    /**
     * Only logs the text passed to onBackHome.
     */
    class OnBackListener implements BackHomeFragmentListener{
        @Override
        public void onBackHome(String theWord) {
            log("@@@ home home nickname: " + theWord);
        }
    }
    

    /**
     * Deletes the app's cache directory recursively. Any exception is caught and dropped, so the
     * caller gets no sign of failure.
     */
    public static void deleteCache(Context context) { 
        try { 
            File dir = context.getCacheDir();
            
            if (dir != null && dir.isDirectory())
            {
                deleteDir(dir);
            } 
        } catch (Exception e) {
            
        } 
    } 
  
    /**
     * Works depth-first, deleting children before their directory, because File.delete fails on a
     * non-empty directory. For cache/a/b.txt it deletes b.txt, then a, then cache. It returns
     * false at the first failure and leaves the remaining entries in place. A plain file skips the
     * loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) { 
        if (dir != null && dir.isDirectory() )
        { 
            String[] children = dir.list();
            
            for (int i = 0; i < children.length; i++) 
            { 
                boolean success = deleteDir(new File(dir, children[i])); 
                if (!success) 
                { 
                    return false; 
                } 
            } 
        } 
        return dir.delete(); 
    } 
    
    
    /**
     * Builds the request around the device id. If looking up the id throws, the literal "android"
     * is sent as deviceKey instead.
     */
    private void NotificationStatus(){
        
        Map<String, String> params = new HashMap<String,String>();
        
        try {
            params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
            params.put("deviceKey", "android");
        }
        
        NotificationStatusJob notificationStatusJob = new NotificationStatusJob(getApplicationContext(), getRequestUrl(R.string.url_setting_notif_status), params);
        // The job is handed to JobRunner.runIfConnectedToNetwork. The status reply is handled by
        // case 4113 in onEventMainThread.
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), notificationStatusJob);
    }
    
    
    /**
     * plag is sent as the receive parameter, and the callers pass only "Y" or "N". The reply is
     * handled by case 4146, which asks for the status again.
     */
    private void NotificationSetting(String plag){
        Map<String, String> params = new HashMap<String,String>();
        
        try {
            params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
            params.put("deviceKey", "android");
        }
        params.put("receive", plag);
        
        NotificationSettingJob notificationSetJob = new NotificationSettingJob(getApplicationContext(), getRequestUrl(R.string.url_setting_notif_setting), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), notificationSetJob);
    }
    
    
    /**
     * Events
     */
    public synchronized void onEventMainThread(EventBuses.EventConfig event) {
        
        // Handles three config types. 4097 re-localizes the screen, 4113 carries a status response
        // and 4146 carries a setting response. Any other type is ignored.
        switch (event.getConfigType()) {
          // localize request
          case 4097:localize();break;
          
          // notification status response
          case 4113:
              
              // Only a status of exactly "Y" ticks the checkbox. Any other value unticks it.
              NotificationResponse response = JSONParser.parse(event.getResponse(), NotificationResponse.class);
              
              if(response.getStatus().equals("Y")){mNotiChk.setChecked(true);}
              else{mNotiChk.setChecked(false);}
              // The raw status is saved so that onControlClick can pick the toggle direction from
              // it.
              getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_STATUS", response.getStatus());
              
          break;
          
          // notification setting response
          case 4146:
              // Does not assume the setting took effect. It asks for the status again, so the
              // checkbox shows what the server now reports.
              NotificationStatus();
          break;
          
      }
    }

    
    @Override
    public void onControlClick(View view) {
        switch (view.getId()) {
            // Taps on the notification text are handled here without any action and are not passed
            // to super.
            case R.id.setting_notif_text:
            break;
            case R.id.setting_notif_noti_check:
                
                // Reads the saved status, which defaults to "" if it was never saved, so the first
                // tap sends "Y". A saved "Y" sends "N". The checkbox itself waits for the status
                // reply before it changes.
                if(getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_STATUS", "").equals("Y")){
                    NotificationSetting("N");
                }else{
                    NotificationSetting("Y");
                }
            break;
            default:
                // Any other control is handled by the base fragment.
                super.onControlClick(view);
                break;
        }
    }
    
    
    /**
     * Clears the in-memory token and user id first. It then empties the saved token, login id,
     * password and nickname, and sets auto save to "N".
     */
    private void logout(){
        
        LorvoliaApplicaiton app = getLorvoliaApplicaiton();
        app.setSessionToken("");
        app.setUserId("");
        
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", "");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", "");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "N");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", "");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", "");
        ((TextView) getView().findViewById(R.id.setting_login_text)).setText(getLocalizedString("label_log_in", "로그인"));
        
        // The login flag is cleared before updateActionBar runs, so the bar is redrawn in the
        // logged-out state.
        setLoginChk(false);
        updateActionBar();
        
        getBaseActivity().sessionLogin(false);
        
        // The LogoutPms request is sent last, and its result is only logged. The local logout has
        // already finished, whatever code comes back.
        LogoutPms logoutPms = new LogoutPms(getApplicationContext());
        logoutPms.request(new APIManager.APICallback() {
            @Override
            public void response(String code, JSONObject json) {
                log("LogoutPms >>> "+code +", " + json);
            }
        });
    }



}
