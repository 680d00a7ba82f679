/*
 * Stand-in for the Kakao SDK v1 (KakaoLink), which no registry serves: KakaoLink hands a message
 * to the KakaoTalk app through a kakaolink:// intent. When no installed app takes that intent
 * (always so off a phone with KakaoTalk), sendMessage throws KakaoException and nothing is sent.
 * No network.
 */
package com.kakao.kakaolink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.kakao.util.KakaoParameterException;
import com.kakao.util.exception.KakaoException;

import java.util.List;

public class KakaoLink {

    private final Context context;

    private KakaoLink(Context context) {
        this.context = context;
    }

    public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
        if (context == null) {
            throw new KakaoParameterException("context is null");
        }
        return new KakaoLink(context);
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    /**
     * Opens KakaoTalk with the built message.
     *
     * @throws KakaoParameterException when the builder holds nothing to send
     * @throws KakaoException          when no installed app takes the kakaolink:// intent
     */
    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context context)
            throws KakaoParameterException {
        if (builder == null) {
            throw new KakaoParameterException("message builder is null");
        }
        Context from = context != null ? context : this.context;
        Uri uri = builder.build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> handlers = from.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (handlers == null || handlers.isEmpty()) {
            throw new KakaoException("KakaoTalk is not installed");
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
