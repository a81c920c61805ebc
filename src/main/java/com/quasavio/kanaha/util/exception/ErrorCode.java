/*
 * Defines the fixed set of error codes. Each code is a constant that pairs a name with a
 * MessageFormat pattern. KanahaApplicationException fills the pattern with its parameters to build
 * its message, and getLogString prints the name in front of it. The constructor is private, so no
 * codes exist beyond these constants.
 */
package com.quasavio.kanaha.util.exception;

import java.text.MessageFormat;

/**
 * The errors that the program reports, each with its message text; {0}, {1} stand for the
 * parameters that the caller passes.
 */
public final class ErrorCode {

	/**
	 * The first argument is what toString returns and what the logs and tests see, so it is kept
	 * equal to the field name.
	 */
	public static final ErrorCode unexpectedDeploymentError = new ErrorCode( 
		"unexpectedDeploymentError", "An unexpected error occurred: {0}");
	public static final ErrorCode invalidConfigFile = new ErrorCode( 
		"invalidConfigFile", "The configuration file {0} cannot be read or is not valid XML.");
	public static final ErrorCode missingXMLElement = new ErrorCode( 
		"missingXMLElement", "The required XML element {0} is missing.");
	public static final ErrorCode unknownJMSImplementation = new ErrorCode( 
		"unknownJMSImplementation", "The JMS implementation {0} is not supported.");
	/**
	 * This code takes two parameters: {0} is the setting and {1} is its value. A caller that
	 * passes one parameter leaves "{1}" in the text as it stands.
	 */
	public static final ErrorCode cannotSetJMSSetting = new ErrorCode( 
		"cannotSetJMSSetting", "The JMS setting {0} cannot be set to {1}.");
	public static final ErrorCode cannotGetJNDIContext = new ErrorCode( 
		"cannotGetJNDIContext", "Cannot get a JNDI context from the server {0}.");
	public static final ErrorCode cannotConnectToAdminServer = new ErrorCode( 
		"cannotConnectToAdminServer", "Cannot connect to the admin server {0}.");
	public static final ErrorCode invalidJMSStoreType = new ErrorCode( 
		"invalidJMSStoreType", "The JMS store type {0} is neither JDBC nor File.");
	public static final ErrorCode unknownJMSDestinationType = new ErrorCode( 
		"unknownJMSDestinationType", "The purpose of the JMS destination {0} names neither a queue nor a topic.");
	public static final ErrorCode cannotCreateJMSStore = new ErrorCode( 
		"cannotCreateJMSStore", "Cannot create the JMS store {0}.");
	public static final ErrorCode cannotSetupJMSStore = new ErrorCode( 
		"cannotSetupJMSStore", "Cannot set up the JMS store {0}.");
	public static final ErrorCode cannotDeleteJMSStore = new ErrorCode( 
		"cannotDeleteJMSStore", "Cannot delete the JMS store {0}.");
	public static final ErrorCode cannotCreateJMSServer = new ErrorCode( 
		"cannotCreateJMSServer", "Cannot create the JMS server {0}.");
	public static final ErrorCode cannotSetupJMSServer = new ErrorCode( 
		"cannotSetupJMSServer", "Cannot set up the JMS server {0}.");
	public static final ErrorCode cannotDeleteJMSServer = new ErrorCode( 
		"cannotDeleteJMSServer", "Cannot delete the JMS server {0}.");
	public static final ErrorCode cannotCreateJMSConnectionFactory = new ErrorCode( 
		"cannotCreateJMSConnectionFactory", "Cannot create the JMS connection factory {0}.");
	public static final ErrorCode cannotSetupJMSConnectionFactory = new ErrorCode( 
		"cannotSetupJMSConnectionFactory", "Cannot set up the JMS connection factory {0}.");
	public static final ErrorCode cannotDeleteJMSConnectionFactory = new ErrorCode( 
		"cannotDeleteJMSConnectionFactory", "Cannot delete the JMS connection factory {0}.");
	public static final ErrorCode cannotCreateJMSDestination = new ErrorCode( 
		"cannotCreateJMSDestination", "Cannot create the JMS destination {0}.");
	public static final ErrorCode cannotSetupJMSDestination = new ErrorCode( 
		"cannotSetupJMSDestination", "Cannot set up the JMS destination {0}.");
	public static final ErrorCode cannotDeleteJMSDestination = new ErrorCode( 
		"cannotDeleteJMSDestination", "Cannot delete the JMS destination {0}.");

	/**
	 * The name, printed before the message in "name: message".
	 */
	private final String name;
	/**
	 * This is a MessageFormat pattern, so a literal apostrophe in a new message must be written as
	 * two apostrophes, or the text after it is taken as quoted.
	 */
	private final String message;

	private ErrorCode( String name, String message) {
		this.name = name;
		this.message = message;
	}

	/**
	 * The message text with the parameters put in.
	 */
	public String getMessage( Object[] parameters) {
		// For example, cannotCreateJMSStore with {"KanahaFileStore"} gives "Cannot create the JMS
		// store KanahaFileStore.". A null parameter prints as "null".
		return MessageFormat.format( message, parameters);
	}

	/**
	 * The tests build the expected log prefix from this as code + ": ".
	 */
	public String toString() {
		return name;
	}
}
