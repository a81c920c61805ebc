/*
 * Command-line entry point that loads a JMS setup file and, as chosen by system properties, saves
 * it to the database and applies it to the server.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

import org.apache.log4j.Logger;

public class JMSSetup {

	public final static String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
  
	private static Logger log = 
		Logger.getLogger( JMSSetup.class.getName());
	
	private static Configurator configurator = null;
	
	private static final String YES = "Yes";

	public static void main(String[] args) {
		try {
			GenericConfig.init();
			
			// A missing JMSConfigFile property gives null, which selects the default file; the
			// file is parsed once by the factory and again by loadConfigurationFromFile.
			String jmsConfigFileName = System.getProperty( "JMSConfigFile");
			configurator = ConfiguratorFactory.getInstance( jmsConfigFileName);
			
			configurator.loadConfigurationFromFile( jmsConfigFileName);

			// Each flag is on only when its property equals Yes ignoring case; saving runs before
			// applying.
			if (YES.equalsIgnoreCase( System.getProperty( "SaveConfigurationToDatabase"))) {
				configurator.saveConfigurationToDatabase();
			}
			
			if (YES.equalsIgnoreCase( System.getProperty( "ConfigureJMSServer"))) {
				configurator.applyConfiguration();
			}
		} catch( KanahaApplicationException ex) {
			log.error( ex.getLogString());
		} catch( Throwable ex) {
			// Any other throwable is wrapped as unexpectedDeploymentError so it is logged the same
			// way; main never rethrows.
			KanahaApplicationException kEx = 
				new KanahaApplicationException( ErrorCode.unexpectedDeploymentError,
																			ex.getMessage(),	ex);
			log.error( kEx.getLogString());
		}
		
	}	
}
