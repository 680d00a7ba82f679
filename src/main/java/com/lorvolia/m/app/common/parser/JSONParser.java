package com.lorvolia.m.app.common.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JSONParser {

    /**
     * One Gson instance is shared by all calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    /**
     * Parsing json string file to class
     * @param respJson
     * @param klass to class
     * @param <T> parsed Object
     * @return json ->T object
     */
    public static <T> T parse(String respJson, Class<T> klass) {
        T object = null;
        try {
            object = GSON.fromJson(respJson, klass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            try {
                return klass.newInstance();
            } catch (InstantiationException ie) {
                ie.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Parsing json string to class
     * @param respJson String
     * @param t Type
     * @param <T> Object
     * @return json-> T Object
     */
    public static <T> T parse(String respJson, Type t) {
        // This overload has no catch, so JsonSyntaxException reaches the caller.
        return GSON.fromJson(respJson, t);
    }

    /**
     * Object convert to json String
     * @param object
     * @return String
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
