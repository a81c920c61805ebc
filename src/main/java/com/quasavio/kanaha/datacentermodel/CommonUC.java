package com.quasavio.kanaha.datacentermodel;

/**
 * The use cases that every part of the data center model offers: the properties of its objects.
 */
public interface CommonUC {

	/**
	 * The value of a property of an object, or defaultValue when the property was never set.
	 */
	String getProperty( int objectId, int componentId, String name, String defaultValue);

	/**
	 * Sets a property of an object, replacing any value it had; the value may be null.
	 */
	void setProperty( int objectId, int componentId, String name, String value)
		throws DataCenterException;
}
