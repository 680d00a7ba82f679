package com.lorvolia.m.app.component.share.loader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.lorvolia.m.app.Constants;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.share.job.CastShareJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Facebook 공유: downloads the cast's first image, then opens the Facebook share dialog with it.
 * Without an image the cast's link is shared, and without a link the text alone. The message goes
 * along as the photo caption or the link quote. The dialog's result reaches the callback through
 * callbackManager, which the screen feeds from onActivityResult; a successful share shows okMsg
 * and reports the share to the server (snsCode "0", the Facebook row of the share menu). When the
 * dialog cannot show, the Facebook app's own share screen gets the message and image.
 */
public class FacebookImageLoader extends AsyncTask<Void, Void, Bitmap> {
    private static final String TAG = FacebookImageLoader.class.getSimpleName();
    private static final String SNS_CODE_FACEBOOK = "0";

    private BaseModalFragment mBase;
    private Activity mActivity;
    private Context mContext;
    private CallbackManager mCallbackManager;
    private String mUrl;
    private String mMsg;
    private String mOkMsg;
    private String mFailMsg;
    private Topic mTopic;

    public FacebookImageLoader(BaseModalFragment base, Activity activity, Context context, CallbackManager callbackManager,
                               String url, String msg, String okMsg, String failMsg, Topic topic) {
        this.mBase = base;
        this.mActivity = activity;
        this.mContext = context;
        this.mCallbackManager = callbackManager;
        this.mUrl = url;
        this.mMsg = msg;
        this.mOkMsg = okMsg;
        this.mFailMsg = failMsg;
        this.mTopic = topic;
    }

    @Override
    protected void onPreExecute() {
        if (mBase != null) mBase.showLoadingBar();
    }

    /**
     * Returns the decoded image, or null when there is no address or it cannot be read.
     */
    @Override
    protected Bitmap doInBackground(Void... voids) {
        if (StringUtils.isEmpty(mUrl)) {
            return null;
        }
        InputStream is = null;
        try {
            String address = mUrl.startsWith("/") ? ImageDownloader.Scheme.FILE.wrap(mUrl) : mUrl;
            is = new BaseImageDownloader(mContext).getStream(address, null);
            return is == null ? null : BitmapFactory.decodeStream(is);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "image not loaded: " + mUrl, e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mBase != null) mBase.dismissLoadingBar();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The share dialog needs an initialized SDK; the screens initialize it, this covers others.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
        }

        ShareContent content = buildContent(bitmap);
        ShareDialog shareDialog = new ShareDialog(mActivity);
        if (mCallbackManager != null) {
            shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    showToast(mOkMsg);
                    if (mTopic != null) {
                        castShareCheck(mTopic.getId());
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    Log.w(TAG, "facebook share failed", error);
                    showToast(mFailMsg);
                }
            });
        }

        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        } else if (!shareThroughApp(bitmap)) {
            showToast(mFailMsg);
        }
    }

    /**
     * Without the share dialog (no Facebook sign-in, no app the SDK knows), the post goes to the
     * Facebook app's share screen that the menu found (CastDetailsFragment.findFacebookClient): the
     * message, and the image saved as TempImages/facebook.png. As for the other share intents, the
     * share is reported when the app is started. False when there is no such app.
     */
    private boolean shareThroughApp(Bitmap bitmap) {
        Intent facebook = CastDetailsFragment.findFacebookClient(mActivity);
        if (facebook == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(facebook.getPackage());
        intent.putExtra(Intent.EXTRA_TEXT, mMsg);
        File image = bitmap == null ? null : saveImage(bitmap);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, Constants.FILE_PROVIDER_AUTHORITY, image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        if (mTopic != null) {
            castShareCheck(mTopic.getId());
        }
        return true;
    }

    private File saveImage(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), "TempImages");
        File target = new File(folder, "facebook.png");
        OutputStream os = null;
        try {
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            os = new FileOutputStream(target);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, os) ? target : null;
        } catch (IOException e) {
            Log.w(TAG, "image not saved", e);
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private ShareContent buildContent(Bitmap bitmap) {
        if (bitmap != null) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .setCaption(mMsg)
                    .build();
            return new SharePhotoContent.Builder().addPhoto(photo).build();
        }

        ShareLinkContent.Builder link = new ShareLinkContent.Builder().setQuote(mMsg);
        String linkUrl = mTopic == null ? "" : mTopic.getLinkUrl();
        if (!StringUtils.isEmpty(linkUrl)) {
            link.setContentUrl(Uri.parse(linkUrl));
        }
        return link.build();
    }

    /**
     * Reports the share to the server, as the share menus do for the other services.
     */
    private void castShareCheck(int castId) {
        if (mBase == null || mBase.getBaseActivity() == null) {
            return;
        }
        Language lang = mBase.getLanguagePackManager().getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }

        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("deviceKey", AndroidDevice.getDeviceId(mContext));
        } catch (Exception e) {
            e.printStackTrace();
            params.put("deviceKey", "android");
        }
        params.put("token", mBase.getSessionToken());
        params.put("id", String.valueOf(castId));
        params.put("snsCode", SNS_CODE_FACEBOOK);
        params.put("langCd", lang.getLanguageCode());

        CastShareJob castShareJob = new CastShareJob(mBase.getRequestUrl(R.string.url_cast_share), params);
        JobRunner.runIfConnectedToNetwork(mContext, castShareJob);
    }

    private void showToast(String msg) {
        if (!StringUtils.isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
