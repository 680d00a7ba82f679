package com.braletia.hybridairbeacon.sdk.listener;

import com.braletia.hybridairbeacon.sdk.network.NetworkManager;

import org.json.JSONObject;

/**
 * Result of a NetworkManager request, called on the request's thread.
 */
public interface OnNetworkListener {

    /**
     * returnCode "000"
     */
    void onSuccess(NetworkManager manager, JSONObject response);

    /**
     * resultCode as NetworkManager maps it (1 timeout, 2 connect failure, 3 other error, 4 bad
     * JSON, 7/8/22/23 server codes); errorMessage is the server's returnMessage or null.
     */
    void onError(int resultCode, String errorMessage);
}
