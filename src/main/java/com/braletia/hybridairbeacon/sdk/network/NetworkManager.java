/*
 * Sends HTTP requests on a new background thread and reports the outcome to an OnNetworkListener.
 * downloadWithParam form-encodes the parameter map, getConnection opens the connection with
 * timeouts and device and auth headers and writes the body for POST, and the response is then read
 * as UTF-8 and parsed as JSON. jsonParser turns the server's returnCode into an int result, where
 * 0 means success. Failures map to fixed codes: 1 for timeout, 2 for connect failure, 4 for
 * unparsable JSON, 3 for any other exception and 7 for an unknown or missing server code.
 */
package com.braletia.hybridairbeacon.sdk.network;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braletia.hybridairbeacon.sdk.ServiceManager;
import com.braletia.hybridairbeacon.sdk.listener.OnNetworkListener;
import com.braletia.hybridairbeacon.sdk.utils.DLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {

    public static final String TAG = "NetworkManager";

    /**
     * 네트워크 요청 종류
     */
    public static final int METHOD_GET  = 0;
    /**
     * getConnection sends any value other than METHOD_GET as POST, but writes a body only when the
     * value equals METHOD_POST, so a value such as 2 sends a POST with no body.
     */
    public static final int METHOD_POST = 1;

    protected Context context;

    public NetworkManager(Context context) {
        // Keeps the application context rather than the caller's; a null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null for a null map, which getConnection treats as no body; an empty map gives "",
     * which is still written for POST.
     */
    private String buildQueryString(Map<String, Object> params) {
        if (params == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        // Pairs are joined in map iteration order with each key and value URL-encoded as UTF-8,
        // e.g. {a=1, b=x} gives "a=1&b=x". A null value is written as "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {

            if(builder.length() != 0) {
                builder.append('&');
            }

            builder.append(encodeFormValue(entry.getKey()));
            builder.append('=');
            builder.append(encodeFormValue(String.valueOf(entry.getValue())));
        }

        return builder.toString();
    }

    private static String encodeFormValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform, so this branch is not expected and
            // is wrapped as unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 네트워크 요청 메소드
     * @param url
     * @param listener
     * @param method
     */
    public void download(String url, OnNetworkListener listener, int method) {
        // Passes null params, so no body is sent even when method is METHOD_POST.
        downloadWithParam(url, null, listener, method);
    }

    /**
     * 네트워크 요청 메소드 (RequestBody)
     * @param url
     * @param params
     * @param listener
     * @param method
     */
    public void downloadWithParam(final String url, final Map<String, Object> params, final OnNetworkListener listener, final int method)
    {
        // Each call starts its own thread, and the listener callbacks run on that thread, not on
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Matches jsonParser's default for an unknown server code; every path below
                // overwrites it.
                int resultCode = 7;  //초기 설정을 실패로.
                HttpURLConnection conn = null;
                InputStreamReader inputStream = null;
                BufferedReader reader = null;
                StringBuilder response = null;
                JSONObject responseJson = null;

                String log = "Request URL : " + url + (null != params ? (", param : " + params.toString()) : "");

                try {
                    // The encoded string is written only for METHOD_POST, so with METHOD_GET the
                    // params appear only in the log and are not added to the URL.
                    conn = getConnection(url, buildQueryString(params), method);
                    // HttpURLConnection throws an IOException here for an HTTP error status such
                    // as 404 or 500, which falls to the generic catch and yields code 3.
                    inputStream = new InputStreamReader(conn.getInputStream(), "UTF-8");
                    reader = new BufferedReader(inputStream);
                    response = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        // The added newlines do not matter, because JSON parsing ignores
                        // whitespace between tokens.
                        response.append(line).append("\n");
                    }
                    DLog.d(context, (log + "\nresponseCode : " + conn.getResponseCode() + "\nresponse : " + response.toString()));

                    // responseJson is set only after a successful parse. On timeout or connect
                    // failure it stays null, and onError reports no returnMessage.
                    responseJson = new JSONObject(response.toString());
                    // For example, {"returnCode":"000"} gives 0 and leads to onSuccess.
                    resultCode = jsonParser(responseJson);
                }
                catch (SocketTimeoutException e) {
                    DLog.d(context, log + "\ne : " + e.getMessage());
                    e.printStackTrace();
                    resultCode = 1;
                }
                catch (ConnectException e) {
                    DLog.d(context, log + "\ne : " + e.getMessage());
                    e.printStackTrace();
                    resultCode = 2;
                }
                catch (JSONException e){
                    DLog.d(context, log + "\ne : " + e.getMessage());
                    e.printStackTrace();
                    resultCode = 4;
                }
                catch (Exception e) {
                    DLog.d(context, log + "\ne : " + e.getMessage());
                    e.printStackTrace();
                    resultCode = 3;
                }
                finally {
                    try {
                        // Closing the reader also closes the wrapped stream, so the second close
                        // is a repeat.
                        if (reader != null) reader.close();
                        if (inputStream != null) inputStream.close();
                    } catch (IOException e){e.printStackTrace();}

                    if (conn != null)   conn.disconnect();
                }

                // With a null listener the request still runs, and the result is only logged.
                if (listener != null) {
                    if (resultCode == 0) {
                        listener.onSuccess(NetworkManager.this, responseJson);
                    } else {
                        DLog.e("error : " + resultCode);

                        String errorMessage = null;
                        // A message exists only when the body parsed but the code was not "000",
                        // e.g. returnCode "003" gives 8 together with the server's returnMessage.
                        if(responseJson != null && responseJson.has("returnMessage")){
                            try {
                                errorMessage = responseJson.getString("returnMessage");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        listener.onError(resultCode, errorMessage);
                    }
                }
            }
        }).start();
    }

    protected void logError(String TAG, int errorCode, String errorMessage) {
        DLog.e(TAG + ", errorCode : " + errorCode + ", errorMessage : " + errorMessage);
    }

    protected AlarmManager getAlarmManager() {
        return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 요청 URL
     */
    public String getApiServerURL() {
        // Reads the server URL from the ServiceManager singleton on every call.
        return ServiceManager.getInstance(context).getServerUrl();
    }

    /**
     * 요청 커넥션
     * @param addr          요청 URL
     * @param param         요청 Body
     * @param method        요청 방식
     * @return              요청 커넥션
     * @throws IOException
     */
    public HttpURLConnection getConnection(String addr, String param, int method) throws IOException
    {
        HttpURLConnection conn;

        URL url = new URL(addr);

        // The scheme is taken from the parsed URL, and both branches open the same URL.
        if ("https".equalsIgnoreCase(url.getProtocol())) {
            conn = (HttpsURLConnection) url.openConnection();
        }
        else {
            conn = (HttpURLConnection) url.openConnection();
        }

        // Supplies the device, app and auth values for the headers below.
        AppData appData = AppData.getInstance(context);

        //****
        // 연결 환경 설정
        String method_str = "";
        if (method == METHOD_GET) {
            method_str = "GET";
        } else {
            method_str = "POST";
            
            conn.setDoInput(true);
            // DoOutput must be enabled before getOutputStream is called in the body step further
            // down.
            conn.setDoOutput(true);
        }

        conn.setRequestMethod(method_str);
        // A connect or read that takes longer than 10 seconds ends in a timeout.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setAllowUserInteraction(true);
        // Matches the form encoding that buildQueryString produces.
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        //****
        // Header 설정
        conn.addRequestProperty("Accept", "application/json");
        conn.addRequestProperty("CSIL_model", appData.getDeviceModel());
        conn.addRequestProperty("CSIL_os_ver", appData.getOsVersion());
        conn.addRequestProperty("CSIL_lcd_size", appData.getDisplayWidth() + "x" + appData.getDisplayHeight());
        conn.addRequestProperty("CSIL_app_ver", appData.getAppVersion());
        conn.addRequestProperty("CSIL_store_type", appData.getAppName());
        conn.addRequestProperty("CSIL_app_id", appData.getAppId());

        // Refreshes the auth data on each request before the time and auth headers are read, so
        // both headers come from the same update.
        appData.updateAuthKey();
        conn.addRequestProperty("CSIL_time", appData.getRequestTime());
        conn.addRequestProperty("CSIL_auth", appData.getAuthKey());

        //****
        // RequestBody 세팅
        if (param != null && method == METHOD_POST)
        {
            try {
                // Opening the output stream connects, so all headers must already be set above.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                try {
                    writer.write(param);
                } finally {
                    writer.close();
                }
                os.close();
            } catch (IOException e) {
                // The caller has not yet received conn when this throws, so its finally block
                // cannot disconnect it; this is done here before rethrowing.
                conn.disconnect();
                throw e;
            }
        }

        // For GET nothing has connected yet; the caller's getInputStream call opens the
        // connection.
        return conn;
    }

    /**
     * 서비스명
     */
    public int getServiceNo() {
        return ServiceManager.getInstance(context).getServiceNo();
    }

    /**
     * 네트워크 유무
     * @return  true : 네트워크 연결 가능 상태, false : 네트워크 연할 불가능 상태
     */
    protected boolean isNetworkAvailable() {
        // Only an active Wi-Fi or mobile network counts, so an active network of any other type
        // gives false.
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

            if (netInfo != null && (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                DLog.d(context, "Network enable");
                return true;
            } else {
                DLog.e(context, "Network disable");
                return false;
            }
        }

        return false;
    }


    /**
     * 결과 파싱
     * @param jobj
     * @throws JSONException
     */
    public int jsonParser(JSONObject jobj) throws JSONException
    {
        String result = null;
        // A body without returnCode leaves result null and yields 7.
        if (jobj.has("returnCode")) {
            result = jobj.getString("returnCode");
        }

        // "000" maps to 0, "002" to 22, "003" to 8 and "005" to 23; any other string, such as
        // "001", yields 7. getString also turns a numeric returnCode into text, so a number 0
        // becomes "0" and yields 7.
        int rst = 7; // 서버응답 에러

        if (result != null) {
            if (result.equals("000")) {
                return 0;
            }
            if (result.equals("002")) {
                return 22;
            }
            if (result.equals("003")) {
                return 8;
            }
            if (result.equals("005")) {
                return 23;
            }
        }
        return rst;
    }

    /**
     * 파라미터 있는 전송
     * @param url
     * @param params
     * @param listener
     */
    public void upload(String url, Map<String, Object> params, OnNetworkListener listener){
        // Always sends as POST, so the params become the form-encoded body.
        downloadWithParam(url, params, listener, METHOD_POST);
    }
}
