/*
 * Opens a JNDI naming context on a WebLogic server. It builds a t3 URL from host and port, then
 * passes that URL and the credentials to InitialContext as environment properties, and wraps any
 * NamingException in an application exception.
 */
package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class WebLogicHelper {
    
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor\n5724-F75\n(C) Copyright Sample Vendor  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -"
			+ "Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private WebLogicHelper() {
	}
	
    public static Context getJNDIContext(String serverIPAddress,String port,String userName, String password) throws KanahaApplicationException {
        String serverURL = getWebLogicServerURL(serverIPAddress,port); 
        try {
            Hashtable props = new Hashtable();
            // InitialContext uses this factory class name to create the provider's context.
            props.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
            props.put(Context.PROVIDER_URL, serverURL);            
            props.put(Context.SECURITY_PRINCIPAL, userName);
            props.put(Context.SECURITY_CREDENTIALS, password);
            return new InitialContext(props);
            
        } catch (NamingException ex) {
            // The URL is passed along with the cause so the error shows which server failed.
            throw new KanahaApplicationException(ErrorCode.cannotGetJNDIContext, serverURL, ex);
        }
    }
    
    private static String getWebLogicServerURL(String serverIPAddress,String port) {
        return new StringBuffer().append("t3://").append(serverIPAddress).append(":").append(port).toString();
    }
    
    
}
