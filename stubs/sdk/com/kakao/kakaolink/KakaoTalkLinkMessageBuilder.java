/*
 * Stand-in for the Kakao SDK v1 (KakaoLink), which no registry serves: collects the text and the
 * image of a KakaoTalk link message and turns them into the kakaolink:// URI that KakaoLink opens.
 */
package com.kakao.kakaolink;

import android.net.Uri;

import com.kakao.util.KakaoParameterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KakaoTalkLinkMessageBuilder {

    private String text;
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;

    KakaoTalkLinkMessageBuilder() {
    }

    /** The message text; it must not be empty, and a message has one text. */
    public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
        if (text == null || text.length() == 0) {
            throw new KakaoParameterException("text is empty");
        }
        if (this.text != null) {
            throw new KakaoParameterException("text was already added");
        }
        this.text = text;
        return this;
    }

    /** The message image: its URL and its size in pixels; a message has one image. */
    public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height)
            throws KakaoParameterException {
        if (src == null || src.length() == 0) {
            throw new KakaoParameterException("image src is empty");
        }
        if (width <= 0 || height <= 0) {
            throw new KakaoParameterException("image size must be positive");
        }
        if (this.imageSrc != null) {
            throw new KakaoParameterException("image was already added");
        }
        this.imageSrc = src;
        this.imageWidth = width;
        this.imageHeight = height;
        return this;
    }

    /** kakaolink://send?objs=[{"objtype":"label",...},{"objtype":"image",...}] */
    Uri build() throws KakaoParameterException {
        if (text == null && imageSrc == null) {
            throw new KakaoParameterException("the message has neither text nor image");
        }
        JSONArray objs = new JSONArray();
        try {
            if (text != null) {
                JSONObject label = new JSONObject();
                label.put("objtype", "label");
                label.put("text", text);
                objs.put(label);
            }
            if (imageSrc != null) {
                JSONObject image = new JSONObject();
                image.put("objtype", "image");
                image.put("src", imageSrc);
                image.put("width", imageWidth);
                image.put("height", imageHeight);
                objs.put(image);
            }
        } catch (JSONException e) {
            throw new KakaoParameterException(e.getMessage());
        }
        return new Uri.Builder()
                .scheme("kakaolink")
                .authority("send")
                .appendQueryParameter("objs", objs.toString())
                .build();
    }
}
