/*
 * Handles GCM push intents on an IntentService worker thread and turns each one into a
 * notification, a toast, a badge update or a remote data reset. onHandleIntent logs send-error and
 * deleted types. For a normal message it drops token-refresh traffic, sets the launcher badge, and
 * sends the message down the default path when extras "i" and "t" are both empty, or the
 * toast-only path otherwise. Both paths apply the selected or alternative language pack before
 * looking up the localized title. Running-task checks decide whether a toast appears, where a tap
 * leads and whether a reset relaunches the app. The wake lock taken by GcmBroadcastReceiver is
 * released at the end.
 */
package com.lorvolia.m.app;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.ApplicationComponent;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.notification.NotificationPayload;
import com.lorvolia.m.app.component.splash.SplashActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GcmIntentService extends IntentService {
    /**
     * A static field that starts at 0 and is set to 1 before each default notification; a remote
     * reset posts under whatever value it holds at that moment.
     */
    public static int NOTIFICATION_ID = 0;
    private static final String TAG = GcmIntentService.class.getName();

    /**
     * Created in the constructor, so it is bound to the thread that builds the service.
     * onHandleIntent's worker has no Looper, so toasts are posted here instead.
     */
    private Handler threadHandler = null;


    SharedPreferences emailOrTalkNotif;

    /**
     * The system instantiates the service through this no-argument constructor, which names the
     * worker thread after the class.
     */
    public GcmIntentService() {
        this(TAG);
    }

    public GcmIntentService(String name) {
        super(name);
        threadHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    	
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Of the three message types, only a normal message is acted on; the other two are only
        // logged.
        String messageType = gcm.getMessageType(intent);

        Log.w(TAG, "MessageType : " + messageType);
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.w(TAG, "Send error: " + extras.toString());

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.w(TAG, "Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.w(TAG, "messages on server: " + extras.toString());

                String sIID = intent.getStringExtra("i");
                String sType =intent.getStringExtra("t");

                // token refresh messages are not shown
                if(!StringUtils.isEmpty(sIID) &&
                        sIID.equals("google.com/iid")){
                    // The wake lock must be released here as well, because the return skips the
                    // release at the end of the method.
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                    return ;
                }


                // badge update
                int nBadge =1;
                // The badge is set to a fixed 1, not counted up, so several pushes still show 1.
                updateIconBadgeCount(GcmIntentService.this,nBadge);

                // The default format, with its type, msg and t_id extras, is used only when both
                // routing extras are missing; for example, a "t" with no "i" goes to the
                // toast-only path.
                if(StringUtils.isEmpty(sIID) &&
                        StringUtils.isEmpty(sType)){
                    showMessageDefault(this, intent);
                }  else  {
                    //pia push
                    showMessagePushPia(this, intent);

                }

            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Shows only the notiMsg text as a toast under the localized notice title; no notification is
     * posted, so nothing appears when the screen is off or the app is not running.
     */
    public void showMessagePushPia(final Context context, final Intent intent) {

        final LanguagePackManager langMgr = LanguagePackManager.getInstance(context);
        Language lang = langMgr.getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }

        final LorvoliaApplicaiton lorvoliaApplicaiton = (LorvoliaApplicaiton) getApplication();
        // The pack must be applied before getLocalizedString, so that the title comes from the
        // chosen language.
        langMgr.updateLanguagePack(lorvoliaApplicaiton, lang);


        String snotiMsg = intent.getStringExtra("notiMsg");

         String sTitle  = lorvoliaApplicaiton.getLocalizedString("label_notice");

        customTostMessage(sTitle,snotiMsg);

    }

    /**
     * For type "init" in any letter case, wipes the app's data through performRemoteReset. Any
     * other type posts a notification that opens the app and also shows the text as a toast.
     */
    public void showMessageDefault(final Context context, final Intent intent) {

        final LanguagePackManager langMgr = LanguagePackManager.getInstance(context);
        Language lang = langMgr.getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }

        final LorvoliaApplicaiton lorvoliaApplicaiton = (LorvoliaApplicaiton) getApplication();
        langMgr.updateLanguagePack(lorvoliaApplicaiton, lang);

        String sType = intent.getStringExtra("type");
        String msg = intent.getStringExtra("msg");

        String sMsgId = intent.getStringExtra("t_id");

        String sTicker = "T'wayair";
        String sTitle  = lorvoliaApplicaiton.getLocalizedString("label_notice");

        // "init" resets the app remotely
        if("init".equalsIgnoreCase(sType)){
            performRemoteReset(lorvoliaApplicaiton.getLocalizedStatus("31"), SplashActivity.class);
        } else {

            NotificationPayload payload = new NotificationPayload();
            emailOrTalkNotif = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isEmail = false;
            if("mb".equals(sType)){
            	isEmail = true;
            }
            // If one of the app's tasks is listed, a tap opens HomeActivity directly; otherwise it
            // fires the PUSH action to whichever activity handles it.
            boolean isStartedApp = isStartedApp(context);
            // The payload carries the t_id message id and the Cast component, and it travels as
            // JSON under INTENT_EXTRA.
            payload.setId(sMsgId);
            payload.setComponent(ApplicationComponent.Cast);
        	// With a fixed id of 1, each default push replaces the previous one instead of
        	// stacking. commit saves the same id under "talkNotification" synchronously.
        	NOTIFICATION_ID = 1;
        	SharedPreferences sendData = emailOrTalkNotif;
			SharedPreferences.Editor editor = sendData.edit();
			editor.putInt("talkNotification", NOTIFICATION_ID);
			editor.commit();
        	Intent notifIntent = new Intent("com.lorvolia.m.app.action.PUSH");
        	if(isStartedApp){
        		notifIntent = new Intent(this, HomeActivity.class);
        	}
        	
            notifIntent.putExtra(NotificationPayload.INTENT_EXTRA, JSONParser.toJson(payload));
            // NEW_TASK is required because a service, not an activity, starts this Intent.
            notifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	
        	// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces
        	// its extras, so a tap always carries the latest payload.
        	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        	
            // AutoCancel removes the notification on tap, and OnlyAlertOnce keeps a replaced id-1
            // notification from alerting again while it is still shown.
            Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
                .setOnlyAlertOnce(true)
                .setContentTitle(sTitle)
                .setContentText(msg)                        
                .setTicker(sTicker)                
                .setContentIntent(pendingIntent)                 
                .setAutoCancel(true)
                .build();
            
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE); 

           
            mNotificationManager.notify(NOTIFICATION_ID, notification);        

            customTostMessage(sTitle, msg);
        }
    }

    /**
     * Shows a centred custom toast only when the screen is on and either the app owns a recent
     * task or its splash or home activity is running; otherwise it returns without doing anything.
     * Inflating and showing the view both happen in the posted Runnable.
     */
    void customTostMessage(final String title,final String message){

        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();



        if(isScreenOn){

            if((!isStartedApp(getApplicationContext()))&&
                    (!isApplicationRunning(getApplicationContext()))) {
                return;
            }


            threadHandler.post(new Runnable() {
                @Override
                public void run() {


                    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.push_toast, null);

                    TextView txtView = (TextView) layout.findViewById(R.id.toast_title);
                    TextView txtMsg = (TextView) layout.findViewById(R.id.toast_message);

                    txtView.setText(title);
                    txtMsg.setText(message);

                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
            

        }
        
    }

    /**
     * The notification sets a delete intent rather than a content intent, so dismissing it starts
     * cTargetActivity. App data is then cleared before the running check, so a relaunch starts
     * from an empty state.
     */
    void performRemoteReset(String sTickerString, Class<?> cTargetActivity) {

        Context context = getApplicationContext();
        Intent notificationIntent = new Intent(getApplicationContext(), cTargetActivity);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
            .setOnlyAlertOnce(true)
            .setContentTitle(context.getText(R.string.app_name))
            .setContentText("")                        
            .setTicker(sTickerString)                 
            .setDeleteIntent(contentIntent)                 
            .setAutoCancel(true)
            .build();
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE); 

       
        // Posts under the current NOTIFICATION_ID, which is 0 until a default push has set it to
        // 1.
        mNotificationManager.notify(NOTIFICATION_ID, notification);        

        LorvoliaApplicaiton lorvoliaApplication = (LorvoliaApplicaiton) getApplication();

        lorvoliaApplication.clearApplicationData();
        if (isApplicationRunning(context)) {
            LorvoliaApplicaiton.relaunch(context);
        }
            
    }

    /**
     * Check application status if has opened.
     *  
     * @param context
     */
    public static boolean isStartedApp(Context context) {
        //check the top ordered task list of application
        boolean result = false;
    	// Scans up to 15 running tasks and returns true on the first whose top activity belongs to
    	// this package, comparing names without regard to case.
    	final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
         List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(15);

         for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo) {
             String applicaitonName = context.getPackageName();
             if(applicaitonName.equalsIgnoreCase(taskInfo.topActivity.getPackageName())){
                 result =true;
                 break;
             }
         }
    	return result;
    }
    
    /**
     * Returns true if any of the first 10 tasks has SplashActivity or HomeActivity, matched by
     * full class name, as its base or top activity; the app's other activities do not count.
     */
    public static boolean isApplicationRunning(Context context) {
        Set<String> sLauchingActivities = new HashSet<String>();
        sLauchingActivities.add(SplashActivity.class.getName());
        sLauchingActivities.add(HomeActivity.class.getName());
        boolean ret = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo >  taskInfos = am.getRunningTasks(10);
		for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
			ret = false;
			String baseActivity = taskInfo.baseActivity.getClassName();
			String topActivity = taskInfo.topActivity.getClassName();
			if (sLauchingActivities.contains(baseActivity)
					|| sLauchingActivities.contains(topActivity)) {
				ret = true;
				break;
			}
		}
    	return ret;
    }

    /**
     * Sends the BADGE_COUNT_UPDATE broadcast with the package, the launcher class and the count;
     * launchers that listen for it draw the number.
     */
    public void updateIconBadgeCount(final Context context, int iBadgeCount) {
        Intent intent1 = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent1.putExtra("badge_count_package_name", context.getPackageName());
        intent1.putExtra("badge_count_class_name", getLauncherClassName(context));
        intent1.putExtra("badge_count",iBadgeCount);
        if (android.os.Build.VERSION.SDK_INT > 10) {
            // Lets the broadcast also reach receivers in packages that are in the stopped state.
            intent1.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        sendBroadcast(intent1);
    }
    /**
     * Resolves this package's MAIN/LAUNCHER activities and returns the first match's class name,
     * or "" when none resolves.
     */
    private String getLauncherClassName(Context context) {
        String className ="";
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(getPackageName());
        PackageManager pkgmng = getPackageManager();
        List<ResolveInfo> resolveInfoList= pkgmng.queryIntentActivities(intent,0);

        if(resolveInfoList!= null && resolveInfoList.size() >0 ){
            ActivityInfo activityInfo =resolveInfoList.get(0).activityInfo;
            className = activityInfo.name;
        }
        return className;
    }

    /**
     * Cancel the notification
     * @param ctx
     * @param notifyId
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        // Cancels the notification with notifyId (for example 1, the default push), and skips the
        // call if the manager is null.
        NotificationManager nMgr = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nMgr != null) {
            nMgr.cancel(notifyId);
        }
    }

}
