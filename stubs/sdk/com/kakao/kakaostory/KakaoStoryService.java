/*
 * Stand-in for the Kakao SDK v1 (KakaoStory), which no registry serves: posts to the user's
 * KakaoStory through the API ({kakao_api_url}/v1/api/story/post/note and .../post/photo, see
 * com.kakao.network.KakaoHttp) with the session's token. After the parameters are checked, the
 * callback hears onSuccess with the post's id; onSessionClosed without an open session or when
 * the API refuses the token; onFailure when the post cannot be made. Answers come on the main
 * thread.
 */
package com.kakao.kakaostory;

import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.KakaoHttp;
import com.kakao.util.KakaoParameterException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        post("/v1/api/story/post/note", callback, content, permission, sharable, androidExecParam, null);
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
        post("/v1/api/story/post/photo", callback, content, permission, sharable, androidExecParam, fileList);
    }

    private static void post(String path, final StoryResponseCallback<MyStoryInfo> callback, String content,
            PostRequest.StoryPermission permission, boolean sharable, String androidExecParam, List<File> files) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("content", content == null ? "" : content);
        params.put("permission", permission.getCode());
        params.put("enable_share", String.valueOf(sharable));
        params.put("android_exec_param", androidExecParam == null ? "" : androidExecParam);
        KakaoHttp.post(path, params, files,
                new KakaoHttp.Reader<MyStoryInfo>() {
                    @Override
                    public MyStoryInfo read(JSONObject post) throws JSONException {
                        return new MyStoryInfo(post.getString("id"));
                    }
                }, callback);
    }
}
