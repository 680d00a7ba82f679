package com.lorvolia.m.app.component.share.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.share.job.CastShareJob;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter 공유: posts a tweet with an optional image through twitter4j. The user's access token is
 * kept in the "twitter_oauth" preferences. Without one, the Twitter sign-in page opens in a dialog
 * and its callback address is caught to finish the OAuth sign-in before posting. A successful post
 * shows okMsg and reports the share to the server (snsCode "1", the Twitter row of the share
 * menu); any failure shows failMsg.
 */
public class Twitt_Sharing {
    private static final String TAG = Twitt_Sharing.class.getSimpleName();
    private static final String SNS_CODE_TWITTER = "1";

    private static final String PREF_NAME = "twitter_oauth";
    private static final String PREF_KEY_TOKEN = "oauth_token";
    private static final String PREF_KEY_SECRET = "oauth_token_secret";
    /**
     * The sign-in page returns to this address, which is never loaded: the dialog catches it.
     */
    private static final String CALLBACK_URL = "x-oauthflow-twitter://callback";
    /**
     * Tweets are limited to 280 by weighted length; most CJK characters count as two.
     */
    private static final int MAX_TWEET_WEIGHT = 280;

    private BaseModalFragment mBase;
    private Activity mActivity;
    private Topic mTopic;
    private String mConsumerKey;
    private String mConsumerSecret;
    private String mOkMsg;
    private String mFailMsg;
    private Twitter mAuthTwitter;

    public Twitt_Sharing(BaseModalFragment base, Activity activity, Topic topic, String consumerKey, String consumerSecret,
                         String okMsg, String failMsg) {
        this.mBase = base;
        this.mActivity = activity;
        this.mTopic = topic;
        this.mConsumerKey = consumerKey;
        this.mConsumerSecret = consumerSecret;
        this.mOkMsg = okMsg;
        this.mFailMsg = failMsg;
    }

    /**
     * Posts msg, with the image when the file exists. A null file posts text only.
     */
    public void shareToTwitter(String msg, File image) {
        AccessToken accessToken = readAccessToken();
        if (accessToken != null) {
            new PostTask(accessToken, null, null, msg, image).execute();
        } else {
            new RequestTokenTask(msg, image).execute();
        }
    }

    /**
     * The API's root is a setting (twitter_api_url): oauth/... and 1.1/... lie below it.
     */
    private String apiUrl() {
        return mActivity.getApplicationContext().getString(R.string.twitter_api_url);
    }

    private Twitter newTwitter(AccessToken accessToken) {
        String api = apiUrl();
        ConfigurationBuilder builder = new ConfigurationBuilder()
                .setOAuthConsumerKey(mConsumerKey)
                .setOAuthConsumerSecret(mConsumerSecret)
                .setOAuthRequestTokenURL(api + "oauth/request_token")
                .setOAuthAuthorizationURL(api + "oauth/authorize")
                .setOAuthAuthenticationURL(api + "oauth/authenticate")
                .setOAuthAccessTokenURL(api + "oauth/access_token")
                .setRestBaseURL(api + "1.1/")
                .setUploadBaseURL(api + "1.1/");
        if (accessToken != null) {
            builder.setOAuthAccessToken(accessToken.getToken())
                    .setOAuthAccessTokenSecret(accessToken.getTokenSecret());
        }
        return new TwitterFactory(builder.build()).getInstance();
    }

    /**
     * Step 1 of the sign-in: fetches a request token, then shows the sign-in page.
     */
    private class RequestTokenTask extends AsyncTask<Void, Void, RequestToken> {
        private final String msg;
        private final File image;

        RequestTokenTask(String msg, File image) {
            this.msg = msg;
            this.image = image;
        }

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected RequestToken doInBackground(Void... voids) {
            try {
                mAuthTwitter = newTwitter(null);
                return mAuthTwitter.getOAuthRequestToken(CALLBACK_URL);
            } catch (TwitterException | RuntimeException e) {
                Log.w(TAG, "request token failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(RequestToken requestToken) {
            showLoading(false);
            if (requestToken == null) {
                showToast(mFailMsg);
            } else {
                showSignInDialog(requestToken, msg, image);
            }
        }
    }

    /**
     * Step 2: the sign-in page in a dialog. The callback address carries oauth_verifier on
     * approval, or "denied" when the user refuses.
     */
    private void showSignInDialog(final RequestToken requestToken, final String msg, final File image) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WebView webView = new WebView(mActivity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleCallback(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleCallback(request.getUrl().toString());
            }

            private boolean handleCallback(String url) {
                if (url == null || !url.startsWith(CALLBACK_URL)) {
                    return false;
                }
                dialog.dismiss();
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                // A refused sign-in is a cancel, not an error.
                if (!StringUtils.isEmpty(verifier)) {
                    new PostTask(null, requestToken, verifier, msg, image).execute();
                }
                return true;
            }
        });
        // RequestToken.getAuthorizationURL() reads twitter4j's global configuration, not ours.
        webView.loadUrl(apiUrl() + "oauth/authorize?oauth_token=" + Uri.encode(requestToken.getToken()));

        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Step 3: turns the verifier into an access token when needed, then posts the tweet. A stored
     * token the server rejects (401) is forgotten, so the next share signs in again.
     */
    private class PostTask extends AsyncTask<Void, Void, Boolean> {
        private AccessToken accessToken;
        private final RequestToken requestToken;
        private final String verifier;
        private final String msg;
        private final File image;

        PostTask(AccessToken accessToken, RequestToken requestToken, String verifier, String msg, File image) {
            this.accessToken = accessToken;
            this.requestToken = requestToken;
            this.verifier = verifier;
            this.msg = msg;
            this.image = image;
        }

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                if (accessToken == null) {
                    accessToken = mAuthTwitter.getOAuthAccessToken(requestToken, verifier);
                    saveAccessToken(accessToken);
                }

                StatusUpdate update = new StatusUpdate(fitToTweet(msg));
                if (image != null && image.exists()) {
                    update.media(image);
                }
                newTwitter(accessToken).updateStatus(update);
                return true;
            } catch (TwitterException e) {
                Log.w(TAG, "tweet failed", e);
                if (e.getStatusCode() == 401) {
                    saveAccessToken(null);
                }
                return false;
            } catch (RuntimeException e) {
                Log.w(TAG, "tweet failed", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean posted) {
            showLoading(false);
            if (posted) {
                showToast(mOkMsg);
                if (mTopic != null) {
                    castShareCheck(mTopic.getId());
                }
            } else {
                showToast(mFailMsg);
            }
        }
    }

    private SharedPreferences getPreferences() {
        return mActivity.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private AccessToken readAccessToken() {
        SharedPreferences pref = getPreferences();
        String token = pref.getString(PREF_KEY_TOKEN, "");
        String secret = pref.getString(PREF_KEY_SECRET, "");
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(secret)) {
            return null;
        }
        return new AccessToken(token, secret);
    }

    /**
     * A null token clears the stored one.
     */
    private void saveAccessToken(AccessToken accessToken) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (accessToken == null) {
            editor.remove(PREF_KEY_TOKEN).remove(PREF_KEY_SECRET);
        } else {
            editor.putString(PREF_KEY_TOKEN, accessToken.getToken())
                    .putString(PREF_KEY_SECRET, accessToken.getTokenSecret());
        }
        editor.apply();
    }

    /**
     * Cuts the text to the tweet limit and marks the cut with "...". Code points up to U+10FF and
     * the general punctuation ranges weigh one, everything else two.
     */
    private static String fitToTweet(String text) {
        if (text == null) {
            return "";
        }
        int weight = 0;
        int cutAt = -1;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            weight += weightOf(codePoint);
            // The last index that still leaves room for the three dots.
            if (weight <= MAX_TWEET_WEIGHT - 3) {
                cutAt = i + Character.charCount(codePoint);
            }
            if (weight > MAX_TWEET_WEIGHT) {
                return text.substring(0, Math.max(cutAt, 0)) + "...";
            }
            i += Character.charCount(codePoint);
        }
        return text;
    }

    private static int weightOf(int codePoint) {
        if ((codePoint >= 0x0000 && codePoint <= 0x10FF)
                || (codePoint >= 0x2000 && codePoint <= 0x200D)
                || (codePoint >= 0x2010 && codePoint <= 0x201F)
                || (codePoint >= 0x2032 && codePoint <= 0x2037)) {
            return 1;
        }
        return 2;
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
            params.put("deviceKey", AndroidDevice.getDeviceId(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
            params.put("deviceKey", "android");
        }
        params.put("token", mBase.getSessionToken());
        params.put("id", String.valueOf(castId));
        params.put("snsCode", SNS_CODE_TWITTER);
        params.put("langCd", lang.getLanguageCode());

        CastShareJob castShareJob = new CastShareJob(mBase.getRequestUrl(R.string.url_cast_share), params);
        JobRunner.runIfConnectedToNetwork(mActivity.getApplicationContext(), castShareJob);
    }

    private void showLoading(boolean show) {
        if (mBase == null) {
            return;
        }
        if (show) {
            mBase.showLoadingBar();
        } else {
            mBase.dismissLoadingBar();
        }
    }

    private void showToast(String msg) {
        if (!StringUtils.isEmpty(msg) && mActivity != null) {
            Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
