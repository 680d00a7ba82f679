/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: posts to the user's
 * KakaoStory. A post needs an open Kakao session and the stand-in never has one (see
 * com.kakao.auth.Session), so after the parameters are checked every request answers
 * onSessionClosed at once, on the calling thread. No network.
 */
package com.kakao.kakaostory;

import com.kakao.auth.ErrorCode;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.util.KakaoParameterException;

import java.io.File;
import java.util.List;

public class KakaoStoryService {

    private KakaoStoryService() {
    }

    /** Posts a text note. */
    public static void requestPostNote(StoryResponseCallback<MyStoryInfo> callback, String content,
            PostRequest.StoryPermission permission, boolean sharable, String androidExecParam,
            String iosExecParam, String androidMarketParam, String iosMarketParam)
            throws KakaoParameterException {
        if (content == null || content.length() == 0) {
            throw new KakaoParameterException("content is empty");
        }
        if (permission == null) {
            throw new KakaoParameterException("permission is null");
        }
        answerNoSession(callback);
    }

    /** Posts up to ten photos with a text. */
    public static void requestPostPhoto(StoryResponseCallback<MyStoryInfo> callback, List<File> fileList,
            String content, PostRequest.StoryPermission permission, boolean sharable,
            String androidExecParam, String iosExecParam, String androidMarketParam,
            String iosMarketParam) throws KakaoParameterException {
        if (fileList == null || fileList.isEmpty()) {
            throw new KakaoParameterException("no photo to post");
        }
        if (fileList.size() > 10) {
            throw new KakaoParameterException("at most 10 photos can be posted");
        }
        if (permission == null) {
            throw new KakaoParameterException("permission is null");
        }
        answerNoSession(callback);
    }

    private static void answerNoSession(StoryResponseCallback<MyStoryInfo> callback) {
        if (callback != null) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(),
                    "no Kakao session is open"));
        }
    }
}
