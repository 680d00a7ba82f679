/*
 * Stand-in for the Kakao SDK v1 (util), which no registry serves: tells whether the installed
 * KakaoTalk app offers its login screen, by asking the package manager for an activity that takes
 * KakaoTalk's login intent. Without KakaoTalk installed the answer is false.
 */
package com.kakao.util.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TalkProtocol {

    private static final String TALK_PACKAGE = "com.kakao.talk";
    private static final String ACTION_CAPRI_LOGIN = "com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY";

    private TalkProtocol() {
    }

    /** @param isProjectLogin true for a project login; the app uses the normal one */
    public static boolean existCapriLoginActivityInTalk(Context context, boolean isProjectLogin) {
        Intent intent = new Intent(ACTION_CAPRI_LOGIN).setPackage(TALK_PACKAGE);
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
