/*
 * Defines the three steps a JMS setup tool runs in turn: load from XML, save settings to the
 * database, apply to the server.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;

public interface Configurator {
	
	String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	
	/**
	 * In BaseConfigurator a null or empty name selects the default file.
	 */
	void loadConfigurationFromFile( String fileName) 
		throws ConfigException;
	
	void saveConfigurationToDatabase() 
		throws ConfigException;
	
	void applyConfiguration() 
		throws ConfigException;
}
