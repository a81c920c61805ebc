/*
 * Chooses the Configurator class from the implementation name in the XML file; only one name is
 * recognised.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import org.apache.log4j.Logger;

public class ConfiguratorFactory {

 	public final static String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
  
	private static Logger log = 
		Logger.getLogger( ConfiguratorFactory.class.getName());
	
	public static Configurator getInstance( String fileName) 
		throws ConfigException 
		{
		// Only the jms-implementation block is read here; the entity lists are not loaded by this
		// method.
		JMSImplementation jmsImplementation = new JMSImplementation();
		BaseConfigurator.loadJMSImplementationInfo( fileName, 
													jmsImplementation);
		
		// Compared case-insensitively with the text of the name element; any other value,
		// including an empty one, ends in unknownJMSImplementation.
		if ("weblogic".equalsIgnoreCase( 
																					jmsImplementation.getName())) 
                        {
			return new WebLogicConfigurator( fileName);
		}
		throw new ConfigException(ErrorCode.unknownJMSImplementation,
				jmsImplementation.getName());
	}
	
	public static void main(String[] args) {
		try {
			// Uses the default file, which the configurator loads when it is created, and saves
			// its settings to the database.
			Configurator configurator = getInstance( null);
			configurator.saveConfigurationToDatabase();
			
		} catch( ConfigException ex) {
			// Failures are only logged through the exception's log string; main does not rethrow
			// or set an exit status.
			log.error( ex.getLogString());
		}
	}
}
