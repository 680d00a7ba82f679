package com.lorvolia.m.app.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * JSONParser class
 * JSON 레스폰스를 파싱하여 원하는 객체로 변환 시켜주기 위한 유틸 클래스
 */
public class JSONParser {
    // Gson 객체 생성
    private static final Gson GSON = new Gson();

    /**
     * JSON을 object로 파싱
     * Class 타입을 입력 받으며 "MyResponse.class"같은 형태로 입력 해야 한다.
     * 파싱에 실패하면 새 인스턴스를, 그것도 실패하면 null을 돌려준다.
     */
    public static <T> T parse(String respJson, Class<T> klass) {
        // Only JsonSyntaxException triggers the fallback below; any other runtime exception from
        // Gson reaches the caller.
        T resultObject = null;
        try {
            resultObject = GSON.fromJson(respJson, klass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            try {
                // The fallback needs an accessible no-argument constructor. Without one, the
                // errors are printed and null is returned.
                resultObject = klass.newInstance();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }

        return resultObject;
    }

    /**
     * JSON을 object로 파싱
     * Type 타입을 입력 받으며 "new TypeToken<ArrayList<TestResponse>>(){}.getType()"같은 형태로 입력 해야 한다.
     */
    public static <T> T parse(String respJson, Type t) {
        // This overload has no fallback, so malformed JSON throws to the caller.
        return GSON.fromJson(respJson, t);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
