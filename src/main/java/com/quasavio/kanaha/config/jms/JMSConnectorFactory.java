/*
 * Builds a JMSConnector from the implementation name saved in the database settings, not from the
 * XML file, so JMSImplementation.save must have run earlier.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.jms.JMSConnector;
import com.quasavio.kanaha.util.jms.JMSConnectorException;

public class JMSConnectorFactory {
	
	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	public static JMSConnector getInstance()
		throws JMSConnectorException, ConfigException {
		
		JMSImplementation jmsImplementation = new JMSImplementation();
		// Reads only the name, version and config file name settings.
		jmsImplementation.load();
		
		// Matching is case-insensitive; an unknown or missing name raises JMSConnectorException
		// rather than ConfigException.
		if ("weblogic".equalsIgnoreCase( 
					jmsImplementation.getName())) {
			return new JMSConnectorWebLogic();
		}
		throw new JMSConnectorException( 
			ErrorCode.unknownJMSImplementation, jmsImplementation.getName());
	}
}
