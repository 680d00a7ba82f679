/*
 * Fetches the menu list with one POST and parses it; an OK response is posted as-is on the
 * components bus, otherwise an exception event carries its result code, or 1 when parsing returned
 * null.
 */
package com.lorvolia.m.app.common.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.model.LeftMeniListResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MenuListJob extends BaseHttpJob {
	
	private Map<String, String> params = new HashMap<String, String>();
	private Context context;
	private String url;

	public MenuListJob(Context context, String url, Map<String, String> params) {
		super(url, params);
		this.context = context;
		// A null url throws NullPointerException here, at construction.
		this.url = new String( url  );
		
		if( params != null ) {
			this.params.putAll( params );
		}
	}

	@Override
	public void run() {
		try {
			String resp = getUrlConnector().connect( url, params, "POST", null );
			log("MenuListJob string: " + resp);
			LeftMeniListResponse Resp = JSONParser.parse( resp, LeftMeniListResponse.class );
			log("MenuListJob object json: " + Resp );
			if( Resp != null && Resp.isOK() ) {
				EventBuses.BUS_COMPONENTS.post( Resp );
			}else{
				int errorCode = (Resp == null) ? 1 : Resp.getResultCode();
				EventBuses.BUS_EXCEPTION.post( BaseExceptionEvent.eventWithErrorCode(errorCode) );
			}
		} catch (IOException e) {
			// An I/O failure posts the base class's network exception event with code 404 instead
			// of propagating.
			super.postNetworkException();
		}

	}
}
