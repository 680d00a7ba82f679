/*
 * Base for HTTP jobs: each instance owns its own connector, and network failures become an
 * exception event on the exception bus instead of being thrown.
 */
package com.lorvolia.m.app.common.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.exception.BaseApplicationException;
import com.lorvolia.m.app.common.exception.NetworkConnectionException;
import com.lorvolia.m.app.connector.HttpURLConnector;

import java.util.Map;

public abstract class BaseHttpJob extends BaseBackgroundJob {
	/**
	 * Created per job instance, so jobs running on separate threads do not share a connector.
	 */
	private HttpURLConnector urlConnector = new HttpURLConnector();
	
	public HttpURLConnector getUrlConnector() {
		return this.urlConnector;
	}
	
	/**
	 * 기본생성자
	 * 전달받은 값은 여기서 사용하지 않으며, 하위 클래스가 직접 보관한다.
	 * @param url
	 * @param params
	 */
	public BaseHttpJob (String url, Map<String, String> params ) {
	}
	
	public void postNetworkException() {
		BaseApplicationException exception = new NetworkConnectionException(404);
		EventBuses.BUS_EXCEPTION.post(new BaseExceptionEvent(exception));
	}
}
