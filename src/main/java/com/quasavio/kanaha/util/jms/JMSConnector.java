package com.quasavio.kanaha.util.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

import javax.naming.Context;

/**
 * Hands callers a JNDI context of the JMS product that was set up.
 */
public interface JMSConnector {

	/**
	 * Catching KanahaApplicationException covers all three, as the other two extend it.
	 */
	Context getJNDIContext()
		throws JMSConnectorException, ConfigException, KanahaApplicationException;
}
