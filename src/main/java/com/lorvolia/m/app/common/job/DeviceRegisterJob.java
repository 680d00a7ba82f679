/*
 * Sends one POST with a copy of the caller's parameters on a background thread and only logs the
 * response; an I/O failure is turned into a network exception event with code 404.
 */
package com.lorvolia.m.app.common.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.exception.BaseApplicationException;
import com.lorvolia.m.app.common.exception.NetworkConnectionException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DeviceRegisterJob extends BaseHttpJob {
	
	private Map<String, String> params = new HashMap<String, String>();
	private Context context;
	private String url;
	
	public DeviceRegisterJob (Context context, String url, Map<String, String> params ) {
		super(url, params);
		this.context = context;
		// A null url throws NullPointerException here, at construction, before the job ever runs.
		this.url = new String( url  );
		
		if( params != null ) {
			// Copied so that later changes to the caller's map do not alter the request.
			this.params.putAll( params );
		}
	}
	
	@Override
	public void run() {
		
		try {
			String resp = getUrlConnector().connect( url, params, "POST", null );
			log("DeviceRegisterJob string: " + resp);
			
		} catch (IOException e) {		
			//에러 처리
			e.printStackTrace();
	
			int errorCode = 404;
			postErrorEvent(errorCode);
		}
		
	}//run
	
	void postErrorEvent( int errorCode ){
		BaseApplicationException exception = new NetworkConnectionException(errorCode);
		EventBuses.BUS_EXCEPTION.post( new BaseExceptionEvent(exception) );
	}
}
