package com.quasavio.kanaha.jms;

import java.util.Properties;

/**
 * A JMS store, server, connection factory or destination: its name, its JNDI name and its
 * properties.
 */
public class JMSEntity {

	private String name = null;
	private String nameJNDI = null;
	private Properties properties = new Properties();

	public String getName() {
		return name;
	}

	public void setName( String newName) {
		name = newName;
	}

	public String getNameJNDI() {
		return nameJNDI;
	}

	public void setNameJNDI( String newNameJNDI) {
		nameJNDI = newNameJNDI;
	}

	/**
	 * Null when the property was never set.
	 */
	public String getProperty( String propertyName) {
		return properties.getProperty( propertyName);
	}

	/**
	 * A null name or value throws NullPointerException, since Properties rejects null.
	 */
	public void setProperty( String propertyName, String value) {
		properties.setProperty( propertyName, value);
	}
}
