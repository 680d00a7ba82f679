/*
 * Stand-in for the Kakao SDK v1 (util), which no registry serves: tells whether the installed
 * KakaoStory app offers its login screen, by asking the package manager for an activity that
 * takes KakaoStory's login intent. Without KakaoStory installed the answer is false.
 */
package com.kakao.util.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class StoryProtocol {

    private static final String STORY_PACKAGE = "com.kakao.story";
    private static final String ACTION_CAPRI_LOGIN = "com.kakao.story.intent.action.CAPRI_LOGGED_IN_ACTIVITY";

    private StoryProtocol() {
    }

    /** @param isProjectLogin true for a project login; the app uses the normal one */
    public static boolean existCapriLoginActivityInStory(Context context, boolean isProjectLogin) {
        Intent intent = new Intent(ACTION_CAPRI_LOGIN).setPackage(STORY_PACKAGE);
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
