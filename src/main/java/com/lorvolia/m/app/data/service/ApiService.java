package com.lorvolia.m.app.data.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import logging.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The Java views' calls to the API server: a GET (request) or a form POST (post) goes out on the
 * network thread, and its answer, read as JSON into the given class, comes back on the main thread
 * with the call's number and the HTTP status. A call that fails or is refused is logged and not
 * answered.
 */
@Singleton
public class ApiService {

    public interface Callback<T> {
        void onResponse(int requestId, String status, T response);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger requestIds = new AtomicInteger();

    @Inject
    public ApiService() {
    }

    public <T> int request(Class<T> type, String url, Callback<T> callback) {
        return send(type, new Request.Builder().url(url).get().build(), callback);
    }

    public <T> int post(Class<T> type, String url, Map<String, String> form, Callback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        return send(type, new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private <T> int send(Class<T> type, Request request, Callback<T> callback) {
        final int requestId = requestIds.incrementAndGet();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        Logger.error("HTTP " + response.code() + " " + request.url());
                        return;
                    }
                    final T answer = gson.fromJson(body.string(), type);
                    final String status = String.valueOf(response.code());
                    if (callback != null) {
                        main.post(() -> callback.onResponse(requestId, status, answer));
                    }
                } catch (IOException | JsonParseException e) {
                    Logger.error(e);
                }
            }
        });
        return requestId;
    }
}
