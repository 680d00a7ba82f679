package com.lorvolia.m.app.common.job;

import com.lorvolia.m.app.common.util.LoggingUtils;

/**
 * 백그라운드 스레드에서 처리되어야 하는 작업의 최상위 구현체.
 */
public abstract class BaseBackgroundJob implements Runnable {
	
	/**
	 * Every message is logged at error level under the concrete class name. A null message logs a
	 * placeholder instead of throwing.
	 */
	public void log(Object msg) {
		LoggingUtils.error(getClass().getName(), String.format("*** %s ***", (msg == null) ? ":(" : msg.toString()));
	}
}
