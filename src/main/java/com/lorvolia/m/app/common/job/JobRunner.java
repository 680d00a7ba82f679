/*
 * Starts background jobs on new threads, optionally checking connectivity first; when offline
 * nothing runs and a config event then an exception event are posted instead.
 */
package com.lorvolia.m.app.common.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.exception.BaseApplicationException;
import com.lorvolia.m.app.common.exception.NetworkConnectionException;
import com.lorvolia.m.app.common.util.NetworkConnectivityUtils;

public class JobRunner {
	
	public static final void run( BaseBackgroundJob job ) {
		// Each call starts a new, unpooled thread and returns no handle to it.
		new Thread(job).start();
	}
	
	/**
	 * 네트웍 체크가 필요한 백그라운드 작업은 이 함수로 호출한다.
	 * @param context
	 * @param job
	 */
	public static final void runIfConnectedToNetwork( Context context, BaseBackgroundJob job ) {
		// A null context silently drops the job: nothing runs and no event is posted.
		if( context != null ) {
			if( NetworkConnectivityUtils.isConnectedToNetwork( context ) ) {
				JobRunner.run(job);
			}else{
				//인터넷 연결 안될때에는 config, exception 을 띄운다.
				EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
				eventConfig.setConfigType( 4098 );
				EventBuses.BUS_CONFIG.post( eventConfig );
				BaseApplicationException exception = new NetworkConnectionException();
				EventBuses.BUS_EXCEPTION.post( new BaseExceptionEvent(exception) );
			}
		}
	}
	
	private JobRunner() {
		
	}
}
