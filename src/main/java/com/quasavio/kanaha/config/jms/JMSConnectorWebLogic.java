/*
 * Opens a JNDI context from connection values read from the data center settings on each call. The
 * constants are setting keys; the server address, port, user name and password are read and handed
 * to WebLogicHelper as strings.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.util.WebLogicHelper;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;
import com.quasavio.kanaha.util.jms.JMSConnector;
import com.quasavio.kanaha.util.jms.JMSConnectorException;

import javax.naming.Context;

public class JMSConnectorWebLogic implements JMSConnector {
	
	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	public static final String JMS_ADMIN_SERVER_PROPNAME = 
		"JMS-admin-server-ipaddress";
	
	public static final String JMS_ADMIN_PORT_PROPNAME = 
		"JMS-admin-port";
	
	public static final String JMS_ADMIN_DOMAINNAME_PROPNAME = 
		"JMS-admin-domain-name";
	
	public static final String JMS_ADMIN_USERNAME_PROPNAME = 
		"JMS-admin-user-name";
	
	public static final String JMS_ADMIN_PASSWORD_PROPNAME = 
		"JMS-admin-password";

	/**
	 * Package-private, so instances come from JMSConnectorFactory or other code in this package.
	 */
	JMSConnectorWebLogic() {}
	
	public Context getJNDIContext()
		throws JMSConnectorException, ConfigException, KanahaApplicationException {

		// The arguments are read in order server, port, user name, password, each through a new
		// DeploymentEngineUC; any read that throws stops the call before WebLogicHelper is
		// reached.
		return WebLogicHelper.getJNDIContext( 
                                    JMSConfiguration.getSetting( 
                                        JMS_ADMIN_SERVER_PROPNAME),
                                    JMSConfiguration.getSetting( 
                                        JMS_ADMIN_PORT_PROPNAME),
					JMSConfiguration.getSetting( 
			                    JMS_ADMIN_USERNAME_PROPNAME),
			            JMSConfiguration.getSetting( 
			                    JMS_ADMIN_PASSWORD_PROPNAME));
	}

}
