package com.quasavio.kanaha.util.jms;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * An error in choosing or using a JMS connector.
 */
public class JMSConnectorException extends KanahaApplicationException {

	/**
	 * No cause is kept, so getLogString never has a Cause part.
	 */
	public JMSConnectorException( ErrorCode errorCode, String parameter) {
		super( errorCode, parameter, null);
	}
}
