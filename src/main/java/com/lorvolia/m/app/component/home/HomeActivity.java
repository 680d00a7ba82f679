/*
 * Runs the home screen and links it to a paired wearable through the Wearable Data API. onCreate
 * sends the user back through the splash screen when the app state is gone, shows a notification
 * target or the home fragment, and, if no notification status is stored yet, starts a status job.
 * It also builds the Wearable client and registers a local receiver for wear requests. A wear
 * request arrives as a local ACTION_SEND broadcast, which MessageReceiver turns into a WearHelper
 * load. Every WearHelper shares mReceiver, so load results return to onReceiveResult and are sent
 * back to the wear. The client connects in onStart, disconnects in onDestroy, and each onConnected
 * pushes the cast list.
 */
package com.lorvolia.m.app.component.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.UserLeaveHintBroadcast;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.group.model.TopicDetailResponse;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.setting.SettingStatusPayload;
import com.lorvolia.m.app.component.setting.job.NotificationStatusJob;
import com.lorvolia.m.app.component.setting.model.NotificationResponse;
import com.lorvolia.m.app.component.splash.SplashActivity;
import com.lorvolia.m.app.wearwatch.DownloadResultReceiver;
import com.lorvolia.m.app.wearwatch.helper.WearHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Home Activity
 * 
 * 
 */
public class HomeActivity extends BaseActivity implements DownloadResultReceiver.Receiver,
													GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
													{
	/**
	 * These codes, with REQUEST_FROM_HOME below, are compared against the "type" string in a wear
	 * request bundle inside MessageReceiver.
	 */
	private static final String REQUEST_FROM_DETAIL="2";
	private static final String REQUEST_FROM_PRESET="3";
	private static final String REQUEST_FROM_COMMENT_ADD="4";
	private static final String REQUEST_FROM_COMMENT_LIST="5";
    /**
     * Member Instances
     */
    private static final long DAY_MS = 1000 * 60 * 60 * 24;
    private static final boolean DEBUG = true;

    /**
     * Member variables
     */
    private String mDeviceId = "";

    /**
     * Static, so the value outlives this activity instance within the process. onUserLeaveHint
     * records it and onCreate compares it with the current font scale; 0 means nothing is recorded
     * yet, which turns that comparison off.
     */
    private static float mSysFontScale = 0f;
    /**
     * Taken from the EXTRA_FIRST_APP_RUN intent extra in onCreate and set to true in
     * onUserLeaveHint.
     */
    private boolean mFirstAppRun = false;
    /**
     * Built in onCreate, connected in onStart and disconnected in onDestroy; shared by every
     * WearHelper and by SendToDataLayerThread.
     */
    GoogleApiClient googleClient;
    private static final long CONNECTION_TIME_OUT_MS = 100;
    private static String REQUEST_FROM_HOME = "1";
   	/**
   	 * Overwritten by MessageReceiver whenever a home or detail request comes from the wear.
   	 */
   	String nodeid ="";
   	String message ="";
	/**
	 * Created with a Handler on the thread running onCreate, the main thread, so onReceiveResult
	 * callbacks are delivered there; each WearHelper is given this receiver.
	 */
	private DownloadResultReceiver mReceiver;
	private MessageReceiver mMessageReceiver;
    /**
     * Holds this activity; WearHelper instances built in onReceiveResult and onConnected take it
     * as their first context.
     */
    Context context;
    /**
     * View
     */
    
    RelativeLayout floating_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        log("HomeActivity onCreate");
        super.onCreate(savedInstanceState);

       

        // Lets the onEventMainThread handlers below receive posts; the matching unregister is in
        // onDestroy.
        EventBuses.BUS_COMPONENTS.register(this);

        // 0. device id
    	 AndroidDevice device = new AndroidDevice(); 
        

		// If reading the id throws, mDeviceId keeps its empty default and that value is passed to
		// every WearHelper.
		try {
			mDeviceId = AndroidDevice.getDeviceId(this);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		
        context = this;

        // 1. check app state
        final LorvoliaApplicaiton app = getLorvoliaApplicaiton();
        // Because && binds tighter than ||, the font check counts only after a scale was recorded.
        // Example: the user leaves at fontScale 1.0 and returns after changing it to 1.15; 1.0 > 0
        // and 1.0 != 1.15, so the app restarts. Execution still goes on past toReStartApp to
        // setContentView and the remaining steps.
        if (getApplicationContext() == null || app.getLangSize() == 0
                || mSysFontScale > 0f && mSysFontScale != getResources().getConfiguration().fontScale) {

            log("Forground ReStart");

            toReStartApp();
            log("toReStartApp  is called in onCreate");
        }

        // 2. create activity
        setContentView(R.layout.activity_home);

        super.setHasOptionsMenu(true);

        // custom menu
        super.updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.INVISIBLE);

        // 4. get parameters
        mFirstAppRun = getIntent().getBooleanExtra("com.lorvolia.m.app.EXTRA_FIRST_APP_RUN", false);


        floating_lay = (RelativeLayout) findViewById(R.id.floatingActionButton_lay);

        // 7. notification payload
        boolean consumedNotificaiton = consumeNotification(getIntent());

        // When the notification is consumed, HomeFragment is not added, so the first fragment is
        // the notification target. A payload with no component adds no fragment at all.
        if (consumedNotificaiton) {
            clearNotificationPayload();
        } else {
            addFragment(new HomeFragment(), HomeFragment.TAG);
        }

       
        // An empty stored status means it was never saved; the config-type 4113 handler below
        // writes it.
        final String notifStatus = getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_STATUS", "");
        if (StringUtils.isEmpty(notifStatus)) {
            asyncCheckUserSettings();
        }
        
        mReceiver = new DownloadResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        
        
        
        
        this.googleClient = new GoogleApiClient.Builder(this)
        .addApi(Wearable.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).build();


        
	   // localbroadcast receiver. from wear
       IntentFilter messageFilter = new IntentFilter(Intent.ACTION_SEND);
      
       // Wear requests come in as ACTION_SEND local broadcasts; onDestroy unregisters this
       // receiver.
       mMessageReceiver = new MessageReceiver();
       LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, messageFilter);
 
    }


	/**
	 * Sends the device id as "deviceKey" to the notification-status URL. If reading the id throws,
	 * the literal "android" is sent instead, and the job is handed to
	 * JobRunner.runIfConnectedToNetwork.
	 */
	void asyncCheckUserSettings() {

        final Map<String, String> params = new HashMap<String, String>();
        // "deviceKey", param
        try {
            params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
        } catch (Exception e) {

            e.printStackTrace();

            // DEBUG EMULATOR
            params.put("deviceKey", "android");
        }

        final NotificationStatusJob notificationStatusJob =
                new NotificationStatusJob(getApplicationContext(),
                        getRequestUrl(R.string.url_setting_notif_status), params);

        JobRunner.runIfConnectedToNetwork(getApplicationContext(), notificationStatusJob);

    }


    @Override
    protected void onNewIntent(Intent intent) {

        log("HomeActivity onNewIntent");

        super.onNewIntent(intent);

        // The payload from the new intent is processed before consumeNotification reads
        // getNotificationPayload. It is cleared afterwards so a later call does not open the same
        // target again.
        processNotificationPayload(intent);
        consumeNotification(intent);
        clearNotificationPayload();
    }


    /**
     * Returns true when the payload has no component, or when it is a Cast with a non-empty id.
     * Example: id "42" gives a Topic with id 42; if the top fragment is already a
     * CastDetailsFragment it is reused and reloaded, otherwise a new one is added. An empty id
     * falls through to break and returns false. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public boolean consumeNotification(final Intent intent) {

        log("HomeActivity consumeNotification");

        // consume
        if (getNotificationPayload() != null) {

            // payload without a component counts as consumed
            if (getNotificationPayload().getComponent() == null) {
                return true;
            }

            switch (getNotificationPayload().getComponent()) {

                case Cast:
                {

                    log("consumeNotification : Cast");

                    final String id = getNotificationPayload().getId();

                    if ( ! StringUtils.isEmpty(id)) {

                        final Topic topic = new Topic();
                        topic.setId(Integer.parseInt(id));

                        if ( lastFragment() != null && lastFragment() instanceof CastDetailsFragment ) {

                            final CastDetailsFragment detail = (CastDetailsFragment) lastFragment();
                            detail.setTopic(topic);

                            detail.loadTopicDetail();

                        } else {

                            final CastDetailsFragment detail = new CastDetailsFragment();
                            detail.setTopic(topic);
                            addFragment(detail, CastDetailsFragment.TAG);
                        }

                        return true;
                    }
                }
                break;

                default:
                    break;

            }
        }

        return false;
    }

	@Override
	protected void onResume() {

        final LorvoliaApplicaiton app = getLorvoliaApplicaiton();
        final boolean appStateOK = app.isAppStateOK();

		super.onResume();

	}

	@Override
	protected void onStart() {

        log("HomeActivity : onStart");

        final LorvoliaApplicaiton app = getLorvoliaApplicaiton();
        // The same restart check as onCreate, but without the font-scale test. connect() is called
        // after super.onStart, and onConnected follows asynchronously once the client links up.
        if (getApplicationContext() == null || app.getLangSize() == 0  ) {


            log("Forground ReStart");
            toReStartApp();
            log("toReStartApp  is called in onStart");
        }

		super.onStart();
		googleClient.connect();
	}




    /**
     * Opens SplashActivity with FLAG_ACTIVITY_CLEAR_TOP before calling killApp, so the splash
     * start is requested first.
     */
    private void toReStartApp() {

        final Intent toRestart = new Intent(this, SplashActivity.class);
        toRestart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toRestart);

        killApp();
    }


	@Override
	protected void onDestroy() {

        log("HomeActivity onDestroy");

        // Tears down what onCreate set up: the bus registration, the local receiver and the
        // Wearable client. It also removes the "SendFilePayLoad" preference.
        EventBuses.BUS_COMPONENTS.unregister(this);

        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        googleClient.disconnect();

        getPreferenceManager().remove("SendFilePayLoad");

		super.onDestroy();


	}

	@Override
	protected void onUserLeaveHint() {

        log("HomeActivity onUserLeaveHint");

        // Records the font scale at the moment the user leaves, for the restart check in the next
        // onCreate. Then it posts the UserLeaveHintBroadcast singleton on BUS_CONFIG.
        mFirstAppRun = true;
        mSysFontScale = getResources().getConfiguration().fontScale;

        super.onUserLeaveHint();

        // broadcast user leave hint
        EventBuses.BUS_CONFIG.post(UserLeaveHintBroadcast.INSTANCE);

    }

	@Override
	protected void onStop() {

        log("HomeActivity onStop");
		super.onStop();
	}




	@Override
	protected void onPause() {
        log("HomeActivity onPause");
        super.onPause();
    }




    //EventBuses
    @Override
    public synchronized void onEventMainThread(EventBuses.EventConfig event) {

        // Only config type 4113 is handled: its response is parsed as a NotificationResponse and
        // the status is saved under the key that onCreate checks. Other types are ignored.
        switch (event.getConfigType()) {

            case 4113:
            {
                final NotificationResponse response = JSONParser.parse(event.getResponse(), NotificationResponse.class);
                getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_STATUS", response.getStatus());
            }
            break;
        }
    }

    /**
     * The email flag is saved as the boolean returned by isMailNotificationEnabled. The
     * message-board and messages flags are saved as "true"/"false" strings, so readers must use
     * the matching type.
     */
    public synchronized void onEventMainThread(SettingStatusPayload payload) {

        log("HomeActivity onEventMainThread : SettingStatusPayload");

        // save screen payload
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_EMAIL", payload.isMailNotificationEnabled());
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_MESSAGE_BOARD", Boolean.toString(payload.isConversationNotificationEnabled()));
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_NOTIFICATION_MESSAGES", Boolean.toString(payload.isMessagesNotificationEnabled()));

    }



    /**
     * Runs connector setup, which only logs, then language setup, then the base class slide-menu
     * texts, in that order.
     */
    void reinitAppState() {

        log("HomeActivity reinitAppState");


        initConnectorInfo();


        initLangInfo();

        super.initSlideMenuTexts();

    }

    private void initConnectorInfo() {

        log("HomeActivity initConnectorInfo");




    }

    private void initLangInfo() {

        log("HomeActivity initLangInfo");


        final LorvoliaApplicaiton app = getLorvoliaApplicaiton();

        // The language pack is reloaded for the selected language only when the application holds
        // no language strings.
        if ( app.getLangStrings().isEmpty() ) {

            final Language lang = getLanguagePackManager().getSelectedLanguage();

            getLanguagePackManager().updateLanguagePack(app, lang);
        }


    }


    void goToPassLock() {

        log("HomeActivity goToPassLock");

    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("HomeActivity onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);


	}





	@Override
	public void finishFromChild(Activity child) {

        log("HomeActivity finishFromChild");

		super.finishFromChild(child);
	}


	
	
	  @Override 
	  public void onReceiveResult(int resultCode, Bundle resultData) {
		  
		  // Handles result codes as follows. 0 (running) shows the progress indicator, and every
		  // other handled code hides it. 1 forwards the home list as is. 5 parses the detail into
		  // a TopicDetailResponse and sends its topic image. 6, 7 and 8 forward preset,
		  // comment-add and comment-list responses only when they are non-empty. 2 logs the
		  // EXTRA_TEXT message. Any other code is ignored. A new WearHelper is built on every
		  // call.
		  WearHelper wearHelper = new WearHelper(context, this.getApplicationContext() , googleClient, getLocale(), getLorvoliaApplicaiton(), mReceiver,this.mDeviceId);
		  
	    switch(resultCode)
		{
	    
			case 1: // finished
			
				setProgressBarIndeterminateVisibility(false);
				String response = resultData.getString("response");
				wearHelper.sendHomeListResponseToWear(response);
			
		   	    break;
		   	case 5: // finished detail
		   	    
		   	    setProgressBarIndeterminateVisibility(false);
				String responseDetail = resultData.getString("response");
				if (!StringUtils.isEmpty(responseDetail)) {
					
					TopicDetailResponse responseParser = JSONParser.parse(responseDetail, TopicDetailResponse.class);
					Topic mTopic = responseParser.getItem();
				    wearHelper.sendImageToWear(mTopic);
				}
		   	  	      
		   	    break;			
		   	case 6: // finished preset
		   	    
		   	    setProgressBarIndeterminateVisibility(false);
				String responsePreset = resultData.getString("response");
				if (!StringUtils.isEmpty(responsePreset)) {
	  				wearHelper.sendPresetResponseToWear(responsePreset);
	  			}				
		   	    break;
		   	case 7: // finished add comment
		   	    
		   	    setProgressBarIndeterminateVisibility(false);
		   	 	String responseCommentAdd = resultData.getString("response");
  			
				if (!StringUtils.isEmpty(responseCommentAdd)) { wearHelper.sendCommentAddResponseToWear(responseCommentAdd); }
		   	    
			   	break;
		   	case 8: // finished comment list
		   	    
		   	    setProgressBarIndeterminateVisibility(false);
		   	    String responseCommentList = resultData.getString("response");
		   	    if (!StringUtils.isEmpty(responseCommentList)) {
		  				wearHelper.sendCommentListResponseToWear(responseCommentList);
		  		}
				
				
		   	    break;
			case 2: // send message error
				
				setProgressBarIndeterminateVisibility(false);
				String message = resultData.getString(Intent.EXTRA_TEXT);
				log("HomeActivity send message error : " + message);
				
				
		   	    break;	
			case 0: // running
				setProgressBarIndeterminateVisibility(true);
				
				break;
		}
	}
	  
	  @Override
		public void onConnectionFailed(ConnectionResult result) {}

	  @Override
	  public void onConnected(Bundle connectionHint) {
		  
		  	boolean connected = googleClient.isConnected();
		  	  
		  	WearHelper wearHelper = new WearHelper(context, this.getApplicationContext() , googleClient, getLocale(), getLorvoliaApplicaiton(), mReceiver,this.mDeviceId);
		  
			final Language lang = getLanguagePackManager().getSelectedLanguage();
			
			Language mLanguage = lang;
			// When no language is selected, Language.getAlternativeLanguage is used so the wear
			// requests still carry a language.
			if (mLanguage == null) {
				mLanguage = Language.getAlternativeLanguage();
			}
			wearHelper.setUrl_cast_comment_list(getRequestUrl(R.string.url_cast_comment_list));
			wearHelper.setUrl_cast_comment_add(getRequestUrl(R.string.url_cast_comment_add));
			wearHelper.setUrl_cast_preset_list(getRequestUrl(R.string.url_cast_preset_list));
			wearHelper.setUrl_cast_list(getRequestUrl(R.string.url_cast_list));
			wearHelper.setUrl_cast_detail(getRequestUrl(R.string.url_cast_detail));
			wearHelper.setLang(mLanguage);
		  
			// Each successful connection pushes a fresh cast list to the wear without waiting for
			// a request.
			wearHelper.loadCastlist();
	  }

	  @Override
	  public void onConnectionSuspended(int cause) {}
	  
		/**
		 * Writes one data item at path holding every entry of dataMap. await() blocks until the
		 * Data API answers, so run() has to execute off the main thread, which is why it is a
		 * Thread.
		 */
		class SendToDataLayerThread extends Thread {
			String path;
			DataMap dataMap;
	  
			// Constructor for sending data objects to the data layer
			SendToDataLayerThread(String p, DataMap data) {
				path = p;
				dataMap = data;
			}
	  
			public void run() {
		  
				PutDataMapRequest putDMR = PutDataMapRequest.create(path);
				putDMR.getDataMap().putAll(dataMap);
				PutDataRequest request = putDMR.asPutDataRequest();
	   
				// The returned status is read, but nothing is done with the outcome.
				DataApi.DataItemResult result = Wearable.DataApi.putDataItem(googleClient, request).await();
				result.getStatus().isSuccess();
			}
		}
		
		/**
		 * Each broadcast builds its own WearHelper with the same URLs and language fallback as
		 * onConnected. The intent must carry a "datamap" bundle: without it, data is null and the
		 * getString call throws.
		 */
		public class MessageReceiver extends BroadcastReceiver {
			  @Override
			  public void onReceive(Context context, Intent intent) {
				  
				  WearHelper wearHelper = new WearHelper(context, HomeActivity.this.getApplicationContext() , googleClient, getLocale(), getLorvoliaApplicaiton(), mReceiver,mDeviceId);
				  
				  final Language lang = getLanguagePackManager().getSelectedLanguage();
				  Language mLanguage = lang;

				  if (mLanguage == null) {
							mLanguage = Language.getAlternativeLanguage();
				  }
					wearHelper.setUrl_cast_comment_list(getRequestUrl(R.string.url_cast_comment_list));
					wearHelper.setUrl_cast_comment_add(getRequestUrl(R.string.url_cast_comment_add));
					wearHelper.setUrl_cast_preset_list(getRequestUrl(R.string.url_cast_preset_list));
					wearHelper.setUrl_cast_list(getRequestUrl(R.string.url_cast_list));
					wearHelper.setUrl_cast_detail(getRequestUrl(R.string.url_cast_detail));
				    wearHelper.setLang(mLanguage );
			      
				  Bundle data = intent.getBundleExtra("datamap");
				  
				  String type = data.getString("type");
				
				 	// Dispatches on the "type" string. Home and detail requests also store the
				 	// sender's nodeid and message in the activity fields. Unknown types do
				 	// nothing.
				 	if (type!=null && type.equals(REQUEST_FROM_HOME)) {
						
				 	 	nodeid = data.getString("nodeid"); 
				  		message = data.getString("message");
				  		
			  		 	wearHelper.loadCastlist();
			  		 	
				 	} else if (type!=null && type.equals(REQUEST_FROM_DETAIL)) {
					  	 
					  nodeid = data.getString("nodeid"); 
			  		  message = data.getString("message");
			  		  String castId = data.getString("id");
			  		  
	  		 	  	  wearHelper.loadCastDetail(castId);
	  		 	  	  
				  	} else if (type!=null && type.equals(REQUEST_FROM_PRESET)) {
						  String preset = data.getString("preset");
						  String presetmessage = data.getString("presetmessage");
						  String id = data.getString("id");
					  
						  // A preset request without "presetmessage" loads the preset list; with
						  // one, it posts that text as a comment on the cast given by "id".
						  if (presetmessage==null) {
							  wearHelper.loadPresetList();
						  } else {
							  wearHelper.addCommentToCast(presetmessage, id);
						  }
						  
				  	} else if (type!=null && type.equals(REQUEST_FROM_COMMENT_LIST)) {
	  					  // Only "id" is used to load the comments; the "comment" value is read
	  					  // and not passed on.
	  					  String comment = data.getString("comment");
	  					  String id = data.getString("id");
						  wearHelper.loadCastComments(id);
				  } 

			  }
		}

	  
	  
}
