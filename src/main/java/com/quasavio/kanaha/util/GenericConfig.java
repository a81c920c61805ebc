package com.quasavio.kanaha.util;

import org.apache.log4j.PropertyConfigurator;

/**
 * Sets up what every program of Kanaha needs before it starts.
 */
public class GenericConfig {

	private GenericConfig() {
	}

	/**
	 * Sets log4j up from log4j.properties in the configuration folder.
	 */
	public static void init() {
		// log4j reports a missing file on its own error output rather than throwing.
		PropertyConfigurator.configure( XmlSetting.getConfigPrefix() + "log4j.properties");
	}
}
