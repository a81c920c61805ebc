/*
 * Holds the JMS implementation name, version and config file name, filled from XML by
 * BaseConfigurator and moved to and from database settings. save writes the three fields under
 * fixed keys and then each extra property under its own name; load reads back only the three
 * fields, so properties are not restored by it.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;

import java.util.Enumeration;
import java.util.Properties;

public class JMSImplementation  {
	
	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	private String name = null;
	private String version = null;
	private String configFileName = null;
	
	/**
	 * save writes each key as a setting name as it stands, after the three fixed settings, so a
	 * key equal to one of those names replaces that setting.
	 */
	public Properties properties = new Properties();

	public JMSImplementation() {
	}

	void save() 
		throws ConfigException {
		
		// Unset fields are passed on as null values.
		JMSConfiguration.setSetting( "JMS-implementation-name", getName());
		JMSConfiguration.setSetting( "JMS-implementation-version", getVersion());
		JMSConfiguration.setSetting( "JMS-implementation-config-file-name", getConfigFileName());
		Enumeration propNames = properties.keys();
		while (propNames.hasMoreElements()) {
			String propName = (String) propNames.nextElement();
			JMSConfiguration.setSetting( propName, properties.getProperty( propName));
		}
	}
	
	public void load() 
		throws ConfigException {
			
		setName( JMSConfiguration.getSetting( "JMS-implementation-name"));
		setVersion( JMSConfiguration.getSetting( "JMS-implementation-version"));
		setConfigFileName( JMSConfiguration.getSetting( "JMS-implementation-config-file-name"));
	}
	
    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    public String getVersion() {
        return version;
    }
    
    public void setVersion(String newVersion) {
        version = newVersion;
    }
    
    public String getConfigFileName() {
        return configFileName;
    }
    
    public void setConfigFileName(String newConfigFileName) {
        configFileName = newConfigFileName;
    }
}
