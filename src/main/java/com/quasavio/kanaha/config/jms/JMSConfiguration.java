/*
 * Holds a parsed JMS setup, namely the implementation and four maps of JMSEntity keyed by entity
 * name, and writes parts of it as named settings on the KANAHA object of the data center model.
 * Only connection factories and destinations, then the implementation, are saved; the message
 * store and server maps are not written by saveConfigurationToDatabase. The static getSetting and
 * setSetting are the read and write path that other classes in this package also use.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DeploymentEngineUC;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.UCFactory;
import com.quasavio.kanaha.jms.JMSEntity;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class JMSConfiguration {
	
	public final static String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	
	/**
	 * Setting keys are built from an entity's purpose property plus one of these suffixes.
	 */
	static final String NAME_SUFFIX = "-name";
	static final String CONNECTION_FACTORY_JNDINAME_SUFFIX = "-cf";
	static final String CLIENT_ID_SUFFIX = "-ci";
	static final String RECORDED_SUFFIX = "-recorded";
	static final String XA_ENABLED_SUFFIX = "-xa";
	
	public JMSImplementation jmsImplementation = new JMSImplementation();

	public HashMap messageStores = new HashMap();

	public HashMap servers = new HashMap();

	public HashMap connectionFactories = new HashMap();

	public HashMap destinations = new HashMap();

	public JMSConfiguration() {
	}

	void saveConfigurationToDatabase() 
		throws ConfigException {

		// For a factory whose purpose is orders the keys are orders-cf for its JNDI name,
		// orders-ci for a non-empty client-id, and orders-xa, written as false when XA-enabled is
		// missing or empty.
		Collection factoryList = connectionFactories.values();
		Iterator  iterFactory = factoryList.iterator();
		while (iterFactory.hasNext()) {
			JMSEntity jmsEntity = (JMSEntity) iterFactory.next();
			String purpose = jmsEntity.getProperty( "purpose");
			setSetting( purpose + 
						CONNECTION_FACTORY_JNDINAME_SUFFIX, 
						jmsEntity.getNameJNDI());
			String clientId = jmsEntity.getProperty( 
										"client-id");
			if (clientId != null  &&  clientId.length() > 0) {
				setSetting( purpose + CLIENT_ID_SUFFIX, clientId);
			}
			
			String xaEnabled = jmsEntity.getProperty( 
								"XA-enabled");
			if (xaEnabled == null  ||  xaEnabled.length() == 0) {
				xaEnabled = "false";
			}
			setSetting( purpose + XA_ENABLED_SUFFIX, xaEnabled);
		}
		
		Collection destinationList = destinations.values();
		Iterator  iterDestination = destinationList.iterator();
		while (iterDestination.hasNext()) {
			JMSEntity jmsEntity = (JMSEntity) iterDestination.next();
			String purpose = jmsEntity.getProperty( "purpose");
			// A destination with purpose orders writes orders-name with its entity name, the bare
			// key orders with its JNDI name, and orders-recorded, defaulting to false.
			setSetting( purpose + NAME_SUFFIX, 
						jmsEntity.getName());
			setSetting( purpose, 
						jmsEntity.getNameJNDI());
			String recorded = jmsEntity.getProperty( 
										"recorded");
			if (recorded == null  || recorded.length() == 0) {
				recorded = "false";
			}
			setSetting( purpose + RECORDED_SUFFIX, recorded);
		}
		// A failing setSetting throws at once; settings written before it stay in place and later
		// ones, including the implementation, are skipped.
		jmsImplementation.save();
	}

	public static String getSetting( String settingName) 
		throws ConfigException {
		
		// Each call creates a new DeploymentEngineUC and reads one property; the final argument is
		// passed as null.
		DeploymentEngineUC dcm = UCFactory.newDeploymentEngineUC();
		return dcm.getProperty( DcmObjectId.KANAHA, 
											 KanahaComponent.KANAHA.getId(),
											 settingName,
											 null);
	}

	public static void setSetting( String settingName, String settingValue) 
		throws ConfigException {
		
		DeploymentEngineUC dcm = UCFactory.newDeploymentEngineUC();
		try {
			dcm.setProperty( DcmObjectId.KANAHA, 
										   KanahaComponent.KANAHA.getId(),
										   settingName,
										   settingValue);
		} catch (DataCenterException ex) {
			// Both the setting name and value travel in the exception, with the
			// DataCenterException as cause.
			throw new ConfigException( ErrorCode.cannotSetJMSSetting,
									   new String[] {settingName, settingValue},
									   ex);
		}		
	}
	
}
