/*
 * Builds share actions for Facebook, Line, Twitter and Instagram around one image URL and message
 * given at construction. Line and Instagram return an Intent for the caller to start, or null when
 * the image was not saved or the target app is missing; a missing app also opens its market
 * details page. Twitter hands the message and the saved file to a Twitt_Sharing helper, and
 * Facebook only starts login requests. Image paths download through ImageShareLoader, wait for its
 * boolean result, then read a PNG named after the target from TempImages on external storage and
 * expose it through a FileProvider URI.
 */
package com.lorvolia.m.app.component.share.shareon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorvolia.m.app.Constants;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.share.loader.ImageShareLoader;
import com.lorvolia.m.app.component.share.twitter.Twitt_Sharing;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Facebook, Line, Twitter, Instagram 공유를 위한 로그인 요청 및 공유 Intent 생성을 처리한다.
 *
 */
public class ShareOnSNS {

    private String image_url ="";
    private String image_msg ="";


    private BaseModalFragment mBase;
    private Context mContext;

    /**
     * Leaves image_url and image_msg as empty strings and mBase null, and mBase is what
     * shareOnTwitter passes to Twitt_Sharing.
     */
    public ShareOnSNS(Context context){
        this.mContext = context;
    }

    /**
     * The URL and message feed the Line, Twitter and Instagram paths, while base is only forwarded
     * to the Twitter helper.
     */
    public ShareOnSNS(BaseModalFragment base, Context context, String url, String msg){
        this.image_url = url;
        this.mContext =  context;
        this.image_msg = msg;
        this.mBase = base;

    }

    private void sharePhotoToFacebook2(CallbackManager callbackManager, Activity activity, String success, String fail) {
    }

    /**
     * Requests read permissions and then publish permissions through the shared LoginManager, then
     * registers a callback on callbackManager. Cancel and error only print to standard output. The
     * caller must forward the activity's results to callbackManager for the callback to run.
     */
    public void shareOnFacebook(Activity activity, CallbackManager callbackManager, String success, String fail) {

        List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_friends");
        List<String> PUBLISH_ACTIONS = Arrays.asList("publish_actions");

        LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
        LoginManager.getInstance().logInWithPublishPermissions(activity, PUBLISH_ACTIONS);

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            }
            @Override
            public void onCancel() {
                System.out.println("onCancel");
            }
            @Override
            public void onError(FacebookException exception) {
                System.out.println("onError");
            }
        });

    }


    /**
     * Returns null and opens Line's market page when Line is not installed. Otherwise it shares
     * the image when image_url is non-empty, and the message text if not. Example: with Line
     * installed and an image URL set, a failed download yields null and no text share is made.
     */
    public Intent shareOnLine(Activity activity){

        Intent intent = null;
        String PACKAGE_NAME ="jp.naver.line.android";
        String CLASS_NAME = "jp.naver.line.android.activity.selectchat.SelectChatActivity";
        List<ApplicationInfo> m_appList = null;

        if(!checkLineInstalled(m_appList, PACKAGE_NAME)){
            goMarket(mContext, PACKAGE_NAME);
        }else {
            if(!StringUtils.isEmpty(image_url)){
                intent = sendImageToLine(activity, m_appList, PACKAGE_NAME, CLASS_NAME);
            }else {
                intent = sendTextToLine(activity, m_appList, PACKAGE_NAME, CLASS_NAME);
            }
        }
        return intent;

    }

    /**
     * Waits on the loader's get() for its boolean result. An interruption or execution failure
     * leaves isSaved false, and the method then returns null.
     */
    public Intent sendImageToLine(Activity activity, List<ApplicationInfo> m_appList, String PACKAGE_NAME, String CLASS_NAME){
        ImageShareLoader shareLoader = null;
        if(!StringUtils.isEmpty(image_url)){
            shareLoader = new ImageShareLoader(mContext.getApplicationContext(), image_url, "line");
            shareLoader.execute();
        }

        boolean isSaved = false;

        if(shareLoader!=null){
            try {
                isSaved = shareLoader.get();
            } catch (InterruptedException | ExecutionException e) {
            }
        }

        Intent intent;
        if(isSaved){
            File sdCardDirectory = new File(Environment.getExternalStorageDirectory(),"TempImages");
            File casted_image = null;

            if (isSaved) casted_image = new File(sdCardDirectory, "line.png");

            // The content URI comes from the app's FileProvider authority, and the read-grant flag
            // lets the receiving activity open it.
            Uri uri = FileProvider.getUriForFile(mContext, Constants.FILE_PROVIDER_AUTHORITY, casted_image);

            intent = new Intent(Intent.ACTION_SEND);
            // An explicit class sends the intent straight to that Line activity rather than to a
            // chooser.
            intent.setClassName(PACKAGE_NAME, CLASS_NAME);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            intent = null;
        }
        return intent;
    }

    /**
     * Sends image_msg as plain text to the given Line activity, with no download or install check
     * here.
     */
    public Intent sendTextToLine(Activity activity, List<ApplicationInfo> m_appList, String PACKAGE_NAME, String CLASS_NAME){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(PACKAGE_NAME, CLASS_NAME);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, image_msg);
        return intent;
    }

    /**
     * Fetches the installed application list on each call and stops at the first exact
     * package-name match.
     */
    private boolean checkLineInstalled(List<ApplicationInfo> m_appList, String PACKAGE_NAME) {

        List<ApplicationInfo> m_appListTemp = mContext.getPackageManager().getInstalledApplications(0);
        m_appList = m_appListTemp;
        boolean lineInstallFlag= false;

        for (ApplicationInfo ai : m_appList) {
            if (ai.packageName.equals(PACKAGE_NAME)) {
                lineInstallFlag = true;
                break;
            }
        }

        return lineInstallFlag;
    }

    /**
     * Shows a long toast and does nothing else when no network is connected. Otherwise it builds
     * the Twitt_Sharing helper, waits for the twitter image download and calls shareToTwitter with
     * the message. The file argument is twitter.png, or null when there is no image URL or the
     * save failed.
     */
    public void shareOnTwitter(Topic mTopic,Activity activity, String success, String fail) {
        String consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
        String secret_key = "YOUR_TWITTER_CONSUMER_SECRET";

        if(isNetworkAvailable()){

            Twitt_Sharing twitt = new Twitt_Sharing(mBase, activity, mTopic, consumer_key, secret_key, success, fail);

            ImageShareLoader shareLoader = null;
            if(!StringUtils.isAllEmpty(image_url)){
                shareLoader = new ImageShareLoader(mContext.getApplicationContext(), image_url, "twitter");
                shareLoader.execute();
            }
            boolean isSaved = false;
            if(shareLoader!=null){
                try {
                    isSaved = shareLoader.get();
                } catch (InterruptedException | ExecutionException e) {
                }
            }

            File sdCardDirectory;
            File casted_image = null;

            if(isSaved){
                sdCardDirectory = new File(Environment.getExternalStorageDirectory(), "TempImages");
                if (isSaved) casted_image = new File(sdCardDirectory, "twitter.png");
            }
            twitt.shareToTwitter(image_msg, casted_image);

        }else {

            showToast("No Network Connection Available");
        }

    }

    /**
     * Saves image_url as instagram.png and returns the share intent only when the save reports
     * success. An empty URL, a failed save or an interrupted wait returns null without opening any
     * store page.
     */
    public Intent shareOnInstagram(){
        String image_name = "instagram";
        ImageShareLoader imgLoader = null;
        if(!StringUtils.isAllEmpty(image_url)){
            imgLoader = new ImageShareLoader(mContext.getApplicationContext(), image_url, image_name);
            imgLoader.execute();
        }
        boolean isSaved = false;
        if(imgLoader!=null){
            try {
                isSaved = imgLoader.get();
            } catch (InterruptedException | ExecutionException e) {
            }
        }
        return isSaved?   shareInstagram(image_name) :null;
    }

    /**
     * Builds a send intent for the saved PNG limited to the Instagram package, then makes the
     * first matching activity its explicit target. When nothing matches, it opens Instagram's
     * market page and returns null.
     */
    private Intent shareInstagram(String image_name) {

        String mediaPath = new File(Environment.getExternalStorageDirectory(), "TempImages") + "/"+ image_name +".png";
        Intent instagramIntent = new Intent(Intent.ACTION_SEND);
        instagramIntent.setType("image/*");
        File media = new File(mediaPath);
        Uri uri = FileProvider.getUriForFile(mContext, Constants.FILE_PROVIDER_AUTHORITY, media);
        instagramIntent.putExtra(Intent.EXTRA_STREAM, uri);
        instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        instagramIntent.setPackage("com.instagram.android");

        boolean resolved = false;

        // MATCH_DEFAULT_ONLY keeps only activities in the default category, the ones startActivity
        // can launch.
        List<ResolveInfo> resolvedInfoList = mContext.getPackageManager().queryIntentActivities(instagramIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.instagram.android")) {
                instagramIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }

        if (resolved) {

            return instagramIntent;
        } else {
           goMarket(mContext, "com.instagram.android");
            return null;
        }
    }



    /**
     * Returns true as soon as any entry from getAllNetworkInfo is CONNECTED. A missing
     * ConnectivityManager or a null array gives false.
     */
    public boolean isNetworkAvailable() {

        boolean connected = false;

        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {

            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {

                for (int i = 0; i < info.length; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        connected = true;
                        break;
                    }
                }
            }
        }

        return connected;
    }

    private void showToast(String msg){
        Toast.makeText(mContext,msg,Toast.LENGTH_LONG).show();
    }

    public void goMarket(Context context , String packName) {
        String packageName = packName;
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="+packageName));
        context.startActivity(marketIntent);
    }

}
