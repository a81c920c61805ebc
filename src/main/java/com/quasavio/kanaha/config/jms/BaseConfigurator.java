/*
 * Reads a JMS setup from an XML file into one shared JMSConfiguration that subclasses then apply
 * to a server. Loading reads the root element, then the required jms-implementation block, then
 * four optional lists of named entities (message stores, servers, connection factories and
 * destinations), each merged into its own map keyed by entity name. Saving is handed to
 * JMSConfiguration, and applying is left to subclasses. A public static entry reads only the
 * implementation block, so a caller can learn the implementation name before any configurator
 * exists.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.jms.JMSEntity;
import com.quasavio.kanaha.util.XmlSetting;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

abstract class BaseConfigurator implements Configurator {
	
	public final static String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Acme Software Ltd.\n"+
		"5724-F75\n" +
		"(C) Copyright Acme Software Ltd.  2003\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	
	/**
	 * Used whenever a caller passes a null or empty file name; it is then joined to the config
	 * prefix like any other name.
	 */
	public final static String DEFAULT_CONFIG_FILENAME = "jms.xml";
	
	protected static final String JMS_IMPLEMENTATION_TAGNAME = "jms-implementation";
	protected static final String MESSAGE_STORES_TAGNAME = "message-stores";
	protected static final String SERVERS_TAGNAME = "servers";
	protected static final String CONNECTION_FACTORIES_TAGNAME = "connection-factories";
	protected static final String DESTINATIONS_TAGNAME = "destinations";
	protected static final String NAME_TAGNAME = "name";
	protected static final String JNDI_NAME_TAGNAME = "jndi-name";
	private static final String XML_PATH_SEPARATOR = "/";
	
	/**
	 * Filled by loadConfigurationFromFile and read by saveConfigurationToDatabase, so loading must
	 * come first; a second load merges into the same maps instead of replacing them.
	 */
	protected JMSConfiguration jmsConfiguration = new JMSConfiguration();
	
	private static final boolean ADD_IF_MISSING = true;
 	
	/**
	 * Passed as the acceptNull flag of getChildElement: true returns null for a missing child,
	 * false throws missingXMLElement.
	 */
	protected static final boolean NULL_ELEMENT_OK = true;
	protected static final boolean NOT_NULL_ELEMENT_REQUIRED = false;

	public void loadConfigurationFromFile( String fileName)
		throws ConfigException {

		if (null == fileName  ||  fileName.length() == 0) {
			fileName = DEFAULT_CONFIG_FILENAME;
		}
		// The implementation block is read before the entity lists, so a missing
		// jms-implementation, name or version element throws before any entity is loaded.
		Element rootElement = getRootElement( fileName);
		loadJMSImplementationInfo( rootElement, 
								   jmsConfiguration.jmsImplementation);
		loadJMSEntities( rootElement);
	}

	protected void loadJMSEntities( Element rootElement) 
		throws ConfigException {
		
		// Each list is optional; a missing list element reaches loadJMSEntitiesByType as null and
		// leaves that map untouched.
		Element storesElement = getChildElement( rootElement, 
												 MESSAGE_STORES_TAGNAME,
												 NULL_ELEMENT_OK);

		loadJMSEntitiesByType( storesElement, 
							   jmsConfiguration.messageStores);

		Element serversElement = getChildElement( rootElement, 
												  SERVERS_TAGNAME, 
												  NULL_ELEMENT_OK);
		loadJMSEntitiesByType( serversElement, 
							   jmsConfiguration.servers);

		Element connectionFactoriesElement = 
			getChildElement( rootElement, 
							 CONNECTION_FACTORIES_TAGNAME, 
							 NULL_ELEMENT_OK);
		loadJMSEntitiesByType( connectionFactoriesElement, 
							   jmsConfiguration.connectionFactories);

		Element destinationsElement = getChildElement( rootElement, 
													   DESTINATIONS_TAGNAME, 
													   NULL_ELEMENT_OK);
		loadJMSEntitiesByType( destinationsElement, 
							   jmsConfiguration.destinations);
	}
	
	public void saveConfigurationToDatabase() 
		throws ConfigException {

		jmsConfiguration.saveConfigurationToDatabase();
	}
	
	public abstract void applyConfiguration() 
		throws ConfigException;

	/**
	 * The file is opened as XmlSetting's config prefix followed directly by the file name, with no
	 * separator added; a parse failure becomes invalidConfigFile carrying that joined path.
	 */
	protected static Element getRootElement( String xmlFileName)
		throws ConfigException {
	
		Element root = null;
		try {
			SAXBuilder builder = new SAXBuilder();
			// external entities are not resolved
			builder.setFeature( "http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
			Document document;
			document = builder.build( XmlSetting.getConfigPrefix() + 
									  xmlFileName);
			root = document.getRootElement();
		} catch (JDOMException ex) {
			throw new ConfigException( ErrorCode.invalidConfigFile,
									   XmlSetting.getConfigPrefix() + 
									   xmlFileName,
									   ex);
		}
		return root;
	}
	
	/**
	 * Parses the whole file but reads only the jms-implementation block, which is how
	 * ConfiguratorFactory picks a configurator class.
	 */
	public static void loadJMSImplementationInfo( String fileName, 
												  JMSImplementation 
												  jmsImplementation)
		throws ConfigException {
		
		if (null == fileName  ||  fileName.length() == 0) {
			fileName = DEFAULT_CONFIG_FILENAME;
		}
		
		Element rootElement = getRootElement( fileName);
		loadJMSImplementationInfo( rootElement, jmsImplementation);
	}
	
	private static void loadJMSImplementationInfo( Element rootElement, 
												   JMSImplementation 
												   jmsImplementation)
		throws ConfigException {

		Element jmsImplElement = getChildElement( rootElement, 
												  JMS_IMPLEMENTATION_TAGNAME,
												  NOT_NULL_ELEMENT_REQUIRED);

		Element tempElement;
		tempElement = getChildElement( jmsImplElement, 
									   NAME_TAGNAME,
									   NOT_NULL_ELEMENT_REQUIRED);
		jmsImplementation.setName( tempElement.getText());
		tempElement = getChildElement( jmsImplElement, 
									   "version",
									   NOT_NULL_ELEMENT_REQUIRED);
		jmsImplementation.setVersion( tempElement.getText());
		// config-file is optional; when it is absent the implementation keeps whatever config file
		// name it already had.
		tempElement = getChildElement( jmsImplElement, 
									   "config-file",
									   NULL_ELEMENT_OK);
		if (tempElement != null) {
			jmsImplementation.setConfigFileName( tempElement.getText());
		}
	}

	/**
	 * Every child of the list element is one entity keyed by its name attribute; two children with
	 * the same name merge into one JMSEntity, the later one's jndi-name and properties overwriting
	 * the earlier ones.
	 */
	private static void loadJMSEntitiesByType( Element listElement, 
											   HashMap entitiesMap)
		throws ConfigException {

		if (null == listElement) {
			return;
		}
		
		List entityList = listElement.getChildren();
		Iterator iterEntity = entityList.iterator();
		while (iterEntity.hasNext()) {
			Element  entityElement = (Element) iterEntity.next();
			
			String name = XmlSetting.getAttrStringValue( entityElement, 
														 NAME_TAGNAME);
			
			// With ADD_IF_MISSING a new entity is created and stored under the name, so entity is
			// never null here.
			JMSEntity entity = getJMSEntityFromMap( entitiesMap,
													name, 
													ADD_IF_MISSING);
			loadJMSEntity( entityElement, entity);
		}
	}

	private static void loadJMSEntity( Element source, JMSEntity entity) {

		String nameJNDI = XmlSetting.getAttrStringValue( source, 
														 JNDI_NAME_TAGNAME);
		// An empty jndi-name attribute leaves any JNDI name already set on the entity.
		if (nameJNDI.length() != 0) {
			entity.setNameJNDI( nameJNDI);
		}
		
		List propertyList = source.getChildren();
		Iterator iterProperty = propertyList.iterator();
		// Each child element becomes a property named by its tag with its text as value, e.g.
		// <purpose>orders</purpose> sets purpose to orders.
		while (iterProperty.hasNext()) {
			Element property = (Element) iterProperty.next();
			entity.setProperty( property.getName(), property.getText());
		}
	}

	private static JMSEntity getJMSEntityFromMap( HashMap map, 
												  String name,
												  boolean addIfMissing)
		throws ConfigException {
		
		JMSEntity entity = (JMSEntity) map.get( name);
		if (entity == null  &&   addIfMissing) {
			entity = new JMSEntity();
			entity.setName( name);
			map.put( name, entity);
		}
		return entity;
	}
	
	protected static Element getChildElement( Element parent, 
											  String childName,
											  boolean acceptNull) 
		throws ConfigException {

		// parent must not be null, and only its direct children are searched.
		Element child = parent.getChild( childName);
		if (child == null  &&  ! acceptNull) {
			throw new ConfigException( ErrorCode.missingXMLElement, 
									   getXMLPath( parent, childName));
		}
		return child;
	}
	
	/**
	 * Climbs through getParent until it returns null, prepending each name, then appends the
	 * suffix: a version child missing under jms-implementation below a root named cfg gives
	 * /cfg/jms-implementation/version.
	 */
	private static String getXMLPath( Element element, String suffix) {
		String path = "";
		while (element != null) {
			path = XML_PATH_SEPARATOR + element.getName() + path;
			element = element.getParent();
		}		
		if (suffix != null   &&    suffix.length() != 0) {
			path += XML_PATH_SEPARATOR + suffix;
		}
		return path;
	}
	
}
