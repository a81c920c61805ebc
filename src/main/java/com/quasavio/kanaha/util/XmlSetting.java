package com.quasavio.kanaha.util;

import org.jdom.Element;

/**
 * Where the configuration files are, and how their XML is read.
 */
public class XmlSetting {

	/**
	 * System property holding the prefix of the configuration files, a folder ending in "/".
	 */
	public static final String CONFIG_PREFIX_PROPNAME = "KanahaConfigPrefix";

	private XmlSetting() {
	}

	/**
	 * The folder that configuration files are read from: config/ under the working directory
	 * unless the system property names another.
	 */
	public static String getConfigPrefix() {
		// The prefix is joined to file names as is: "cfg" gives "cfglog4j.properties", so it must
		// end in "/".
		return System.getProperty( CONFIG_PREFIX_PROPNAME, "config/");
	}

	/**
	 * The value of the attribute, or "" when the element does not have it.
	 */
	public static String getAttrStringValue( Element element, String attributeName) {
		String value = element.getAttributeValue( attributeName);
		// Callers cannot tell a missing attribute from an empty one.
		return value == null ? "" : value;
	}
}
