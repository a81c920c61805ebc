/*
 * Reads WebLogic JMS settings from XML files and creates the matching JMS stores, JMS servers,
 * connection factories and destinations on a WebLogic admin server through its management MBeans.
 * Loading happens in the constructor. The base class parses the main configuration, then the
 * implementation file named there (or the default name) supplies the JMS entities and the admin
 * connection values held in fields. applyConfiguration connects once, caching the MBean home and
 * repository, and then runs four phases in a fixed order, each walking one map of the loaded
 * configuration. Existing stores and servers are kept, while factories and destinations are
 * deleted and recreated; a newly created MBean whose setup fails is deleted again before a
 * ConfigException is thrown.
 */
package com.quasavio.kanaha.config.jms;

import com.quasavio.kanaha.config.ConfigException;
import com.quasavio.kanaha.jms.JMSEntity;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanRegistrationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.jdom.Element;

import weblogic.management.DistributedManagementException;
import weblogic.management.MBeanCreationException;
import weblogic.management.MBeanHome;
import weblogic.management.WebLogicMBean;
import weblogic.management.configuration.ConfigurationException;
import weblogic.management.configuration.ConfigurationMBean;
import weblogic.management.configuration.JDBCConnectionPoolMBean;
import weblogic.management.configuration.JMSConnectionFactoryMBean;
import weblogic.management.configuration.JMSDestinationMBean;
import weblogic.management.configuration.JMSFileStoreMBean;
import weblogic.management.configuration.JMSJDBCStoreMBean;
import weblogic.management.configuration.JMSServerMBean;
import weblogic.management.configuration.JMSStoreMBean;
import weblogic.management.configuration.RepositoryMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.configuration.TargetMBean;

/**
 * This class provides the implementation to configure JMS data
 * in a WebLogic server.
 */
class WebLogicConfigurator extends BaseConfigurator {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft\n" +
        "5724-F75\n" +
        "(C) Copyright Examplesoft  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * initialize the logger.
     */
    private static Logger log = Logger.getLogger(WebLogicConfigurator.class.getName());

    /** publicly visible default name of the configuration file */
    public static final String DEFAULT_WEB_LOGIC_CONFIG_FILENAME =  
										 "jms_weblogic.xml";
    
    
    // tag names for the XML configuration file
    private static final String ADMINISTRATION_TAGNAME = "administration";
    
    // administration information
    private String adminServerIPAddress = null;
    private String adminPort = null;
    /**
     * loadAdminInfo fills these from the file and getAdminHome uses them for the JNDI URL and
     * credentials; domainName may be blank in the file, in which case getAdminHome replaces it
     * with the active domain's name on first connection.
     */
    private String domainName = null;
    private String userName = null;
    private String password = null;
    
    // cached MBean home
    private MBeanHome adminHome = null;
    
    // repository 
    private RepositoryMBean repositoryMBean = null;
    
    /**
     * Creates the configurator and loads the configuration from the given file.
     */
    public WebLogicConfigurator(String pathName) throws ConfigException{
        super();
        // The overriding loadConfigurationFromFile below runs here, so both the base configuration
        // and the WebLogic file are loaded before the constructor returns, and any failure
        // surfaces as ConfigException.
        loadConfigurationFromFile(pathName);
    }
    
    /**
     * Loads the JMS entities and the administration information from the configuration file.
     */
    public void loadConfigurationFromFile(String pathName) throws ConfigException {
        // The base load must come first because it fills jmsConfiguration, whose implementation
        // entry names the WebLogic file read below.
        super.loadConfigurationFromFile(pathName);
        // if the filename is not given, use the default WebLogic filename
        if (jmsConfiguration.jmsImplementation.getConfigFileName() == null
                || jmsConfiguration.jmsImplementation.getConfigFileName().length() == 0) {
            // A null or empty name falls back to jms_weblogic.xml, and the chosen name is stored
            // back on the implementation entry.
            jmsConfiguration.jmsImplementation.setConfigFileName(DEFAULT_WEB_LOGIC_CONFIG_FILENAME);
        }
        
        // Both loaders read from the same root element; the entities are loaded before the
        // administration block, which only sets fields and properties.
        Element root = getRootElement(jmsConfiguration.jmsImplementation.getConfigFileName());
        loadJMSEntities(root);
        loadAdminInfo(root);
    }
    
    /**
     * Creates the JMS stores, servers, connection factories and destinations on the admin server.
     */
    public void applyConfiguration() throws ConfigException {
        // The MBean home must be cached first, because the create methods use the adminHome field
        // directly and would throw NullPointerException if it were still null.
        getAdminHome();
        
        // Order matters: JMS servers look up their store MBeans and destinations look up their
        // parent JMS server, so each phase needs what the earlier one created. A ConfigException
        // from any phase stops the remaining entities and phases, while entities already saved
        // stay in the domain.
        createJMSStores();
        createJMSServers();
        createJMSConnectionFactories();
        createJMSDestinations();
    }
    
    /**
     * Load administration information.
     * 
     * @param root XML document root element
     * @throws ConfigException thrown when failed to load administration information
     *                         from the file
     */
    private void loadAdminInfo(Element root) throws ConfigException {
        Element adminElem = getChildElement(root, ADMINISTRATION_TAGNAME, false);
        Element tempElem;
        
        // gets admin server ip address
        tempElem = getChildElement(adminElem, "admin-server-ipaddress", false);
        adminServerIPAddress = tempElem.getText();
        
        // gets admin port
        tempElem = getChildElement(adminElem, "admin-port", false);
        adminPort = tempElem.getText();
        
        // gets domain name
        tempElem = getChildElement(adminElem, "domain-name", false);
        domainName = tempElem.getText();
        
        // gets user name
        tempElem = getChildElement(adminElem, "user-name", false);
        userName = tempElem.getText();
        
        // gets password
        tempElem = getChildElement(adminElem, "password", false);
        password = tempElem.getText();
        
        // The same values are copied into the implementation's properties under JMS-admin-* keys,
        // so they are kept on the configuration object as well as in this class's fields.
        jmsConfiguration.jmsImplementation.properties.setProperty("JMS-admin-server-ipaddress", adminServerIPAddress);
        jmsConfiguration.jmsImplementation.properties.setProperty("JMS-admin-port", adminPort);
        jmsConfiguration.jmsImplementation.properties.setProperty("JMS-admin-domain-name", domainName);
        jmsConfiguration.jmsImplementation.properties.setProperty("JMS-admin-user-name", userName);
        jmsConfiguration.jmsImplementation.properties.setProperty("JMS-admin-password", password);
    }
    
    /**
     * Gets repository MBean.
     * 
     * @return <code>RepositoryMBean</code>
     */
    private RepositoryMBean getRepositoryMBean() throws ConfigException {
        // Fetched lazily and cached. getAdminHome connects first if needed. Every create method
        // calls saveDomain on this MBean after each entity is set up.
        if (repositoryMBean == null) {
            repositoryMBean = 
                getAdminHome().getActiveDomain().getRepository();
        }
        return repositoryMBean;
    }
    
    /**
     * Gets MBean home.
     * 
     * @return <code>MBeanHome</code>
     * @throws ConfigException thrown when failed to initialize <code>MBeanHome</code>
     */
    private MBeanHome getAdminHome() throws ConfigException {
        // Connects only once per configurator; later calls return the cached home even if the
        // admin fields change afterwards.
        if (adminHome == null) {
            try {
                Hashtable props = new Hashtable();
                
                /**
                 * Use the weblogic factory to contact the Admin Server.
                 */
                props.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
                props.put(Context.PROVIDER_URL, "t3://" + adminServerIPAddress + ":" + adminPort);
                props.put(Context.SECURITY_PRINCIPAL, userName);
                props.put(Context.SECURITY_CREDENTIALS, password);
        
                Context ctx = new InitialContext(props);
        
                /**
                 * Look up the MBeanHome for the Admin Server.
                 */
                adminHome = (MBeanHome)ctx.lookup("weblogic.management.adminhome");
                // A domain name that is missing or only whitespace is replaced by the active
                // domain's name, so later getAdminMBean and saveDomain calls get a usable domain.
                if (domainName == null || domainName.trim().length() == 0) {
                    domainName = adminHome.getActiveDomain().getName();
                }
                
                log.debug("Active domain: " + domainName);
            }
            catch (NamingException ne) {
                // A failed context creation and a failed lookup both arrive here as
                // NamingException and are reported with the host:port that was tried.
                throw new ConfigException(ErrorCode.cannotConnectToAdminServer, adminServerIPAddress + ":" + adminPort, ne);
            }
        }
        return adminHome;
    }
    
    /**
     * Create JMS stores.
     * 
     * @throws ConfigException thrown when failed to create JMS stores
     */
    private void createJMSStores() throws ConfigException {
        Collection jmsEntities;
        Iterator iterJMSEntity;
        JMSEntity jmsEntity;
        
        // Existing stores are left as they are. A store is created and configured only when it is
        // not found by name under its type.
        jmsEntities = jmsConfiguration.messageStores.values();
        iterJMSEntity = jmsEntities.iterator();
        while (iterJMSEntity.hasNext()) {
            jmsEntity = (JMSEntity) iterJMSEntity.next();
            // A missing type gives null, which the literal-first equalsIgnoreCase calls handle by
            // falling to the invalid-type error.
            String storeType = jmsEntity.getProperty("type");
            try {
                // Type matching ignores case, so 'jdbc' and 'File' are both accepted. The lookup
                // is only a presence test, and its result is discarded.
                if ("JDBC".equalsIgnoreCase(storeType)) {
                    adminHome.getAdminMBean(jmsEntity.getName(), "JMSJDBCStore", domainName);
                } else if ("file".equalsIgnoreCase(storeType)) {
                    adminHome.getAdminMBean(jmsEntity.getName(), "JMSFileStore", domainName);
                } else {
                    // An unknown or missing type fails here, before the catch below, which
                    // creates the store under the MBean type that the checks above name.
                    throw new ConfigException(ErrorCode.invalidJMSStoreType, storeType);
                }
            } 
            catch (InstanceNotFoundException infe) {
                WebLogicMBean newStore = null;
                try {
                    // Only JDBC or file types reach here, since other types threw above, and the
                    // ternary picks the matching MBean type. Creation sits outside the setup try,
                    // so newStore is set before any rollback needs it.
                    newStore = 
                        adminHome.createAdminMBean(jmsEntity.getName(), "JDBC".equalsIgnoreCase(storeType) ? "JMSJDBCStore" : "JMSFileStore");    
                } catch (MBeanCreationException mce) {
                    throw new ConfigException(ErrorCode.cannotCreateJMSStore, jmsEntity.getName(), mce);
                }

                // error holds the one checked exception from setup, so the cleanup below runs in
                // one place for every cause.
                Exception error = null;
                try {
                    if ("JDBC".equalsIgnoreCase(storeType)) {
                        JMSJDBCStoreMBean jmsJDBCStore = (JMSJDBCStoreMBean)newStore;
                        String connectionPoolName = jmsEntity.getProperty("connection-pool");
                        // A blank or missing connection-pool leaves the store without a pool. A
                        // named pool that does not exist raises InstanceNotFoundException and
                        // triggers the rollback below.
                        if (connectionPoolName != null && connectionPoolName.length() != 0) {
                            JDBCConnectionPoolMBean connectionPool = 
                                (JDBCConnectionPoolMBean)adminHome.getAdminMBean(connectionPoolName, "JDBCConnectionPool", domainName);
                            jmsJDBCStore.setConnectionPool(connectionPool);
                        }
                        jmsJDBCStore.setPrefixName(jmsEntity.getProperty("prefix"));
                    } else if ("File".equalsIgnoreCase(storeType)) {
                        JMSFileStoreMBean jmsFileStore = (JMSFileStoreMBean)newStore;
                        // The directory is taken as given and is null when the entity has no
                        // directory property.
                        jmsFileStore.setDirectory(jmsEntity.getProperty("directory"));
                    }

                    // Because the save is inside the try, a failed save also rolls back the new
                    // store.
                    getRepositoryMBean().saveDomain(domainName);
                } 
                catch (InstanceNotFoundException infe2) {
                    error = infe2;
                } catch (InvalidAttributeValueException iave) {
                    error = iave;
                } catch (ConfigurationException ce) {
                    error = ce;
                }

                // Rollback: the new MBean is deleted. If deletion fails it is only logged as a
                // warning, and the original setup error is the cause that gets thrown.
                if (error != null) {
                    try {
                        adminHome.deleteMBean(newStore);
                    }
                    catch (InstanceNotFoundException infe2) {
                        ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSStore, jmsEntity.getName(), infe2);
                        log.warn(cex.getLogString());
                    }
                    catch (MBeanRegistrationException mre) {
                        ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSStore, jmsEntity.getName(), mre);
                        log.warn(cex.getLogString());
                    }

                    throw new ConfigException(ErrorCode.cannotSetupJMSStore, jmsEntity.getName(), error);
                }// if error != null
            }
        }// while
    }

    /**
     * Create JMS servers.
     *
     * @throws ConfigException thrown when failed to create JMS servers
     */
    private void createJMSServers() throws ConfigException {
        Collection jmsEntities;
        Iterator iterJMSEntity;
        JMSEntity jmsEntity;

        // Each server entity needs message-store-name, naming a store in this configuration, and
        // target-server, naming an existing WebLogic server.
        jmsEntities = jmsConfiguration.servers.values();
        iterJMSEntity = jmsEntities.iterator();
        while (iterJMSEntity.hasNext()) {
            jmsEntity = (JMSEntity) iterJMSEntity.next();
            try {
                // As with stores, a JMS server that already exists is not updated, even if its
                // store or target changed in the file.
                adminHome.getAdminMBean(jmsEntity.getName(), "JMSServer", domainName);
            } catch (InstanceNotFoundException infe) {
                WebLogicMBean newServer = null;
                try {
                    newServer =
                        adminHome.createAdminMBean(jmsEntity.getName(), "JMSServer");
                } catch (MBeanCreationException mce) {
                    throw new ConfigException(ErrorCode.cannotCreateJMSServer, jmsEntity.getName(), mce);
                }

                Exception error = null;
                try {
                    JMSServerMBean jmsServer = (JMSServerMBean)newServer;

                    // add the JMS store
                    JMSStoreMBean jmsStore = null;
                    String storeName = jmsEntity.getProperty("message-store-name");
                    // The store is found by name in the loaded configuration; an unknown or
                    // missing name is not found, and the new server is rolled back below.
                    JMSEntity store = (JMSEntity)jmsConfiguration.messageStores.get(storeName);
                    if (store == null) {
                        // Because this is inside the try, the catch below records it as the error
                        // and the new server is deleted.
                        throw new InstanceNotFoundException("JMS store " + storeName + " is not in the configuration");
                    }
                    // The MBean type comes from the store's configured type, as in
                    // createJMSStores: JDBC selects JMSJDBCStore and any other value selects
                    // JMSFileStore.
                    if ("JDBC".equalsIgnoreCase(store.getProperty("type"))) {
                        jmsStore = (JMSStoreMBean) adminHome.getAdminMBean(storeName, "JMSJDBCStore", domainName);
                    } else {
                        jmsStore = (JMSStoreMBean) adminHome.getAdminMBean(storeName, "JMSFileStore", domainName);
                    }
                    jmsServer.setStore(jmsStore);

                    // add the target server
                    ServerMBean server = (ServerMBean)adminHome.getAdminMBean(jmsEntity.getProperty("target-server"), "Server", domainName);
                    // create the targets
                    TargetMBean[] targets = new TargetMBean[1];
                    // There is exactly one target, the server named by target-server. An unknown
                    // name raises InstanceNotFoundException and the new server is rolled back.
                    targets[0] = server;
                    jmsServer.setTargets(targets);
                    
                    getRepositoryMBean().saveDomain(domainName);
                } catch (InstanceNotFoundException infe2) {
                    error = infe2;
                } catch (InvalidAttributeValueException iave) {
                    error = iave;
                } catch (DistributedManagementException dme) {
                    error = dme;
                } catch (ConfigurationException ce) {
                    error = ce;
                }
 
                if (error != null) {
                    try {
                        adminHome.deleteMBean(newServer);
                    } catch(InstanceNotFoundException infe2) {
                        ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSServer, jmsEntity.getName(), infe2);
                        log.warn(cex.getLogString());
                    } catch (MBeanRegistrationException mre) {
                        ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSServer, jmsEntity.getName(), mre);
                        log.warn(cex.getLogString());
                    }

                    throw new ConfigException(ErrorCode.cannotSetupJMSServer, jmsEntity.getName(), error);
                }// if error != null
            }// catch

        }// while
    }

    /**
     * Create JMS connection factories.
     *
     * @throws ConfigException thrown when failed to create JMS connection factories
     */
    private void createJMSConnectionFactories() throws ConfigException {
        Collection jmsEntities;
        Iterator iterJMSEntity;

        JMSEntity jmsEntity;

        jmsEntities = jmsConfiguration.connectionFactories.values();
        iterJMSEntity = jmsEntities.iterator();
        while (iterJMSEntity.hasNext()) {
            jmsEntity = (JMSEntity) iterJMSEntity.next();
            try {
                ConfigurationMBean cfMBean = 
                    (ConfigurationMBean)adminHome.getAdminMBean(jmsEntity.getName(), "JMSConnectionFactory", domainName);
                // Existing factories are deleted so each run recreates them with the current
                // settings under the same name.
                adminHome.deleteMBean(cfMBean);
            }
            catch (InstanceNotFoundException infe) {
                // Not found is the normal case for a factory that was never deployed, so it is
                // only logged at debug level.
                log.debug("Expected exception.");
            }
            catch (MBeanRegistrationException mre) {
                // If an existing factory cannot be removed, the run stops before creating one
                // under the same name.
                throw new ConfigException(ErrorCode.cannotDeleteJMSConnectionFactory, jmsEntity.getName(), mre);
            }

            WebLogicMBean newFactory = null;
            try {
                newFactory = adminHome.createAdminMBean(jmsEntity.getName(), "JMSConnectionFactory");
            }
            catch (MBeanCreationException mce) {
                throw new ConfigException(ErrorCode.cannotCreateJMSConnectionFactory, jmsEntity.getName(), mce);
            }

            Exception error = null;
            try {
                JMSConnectionFactoryMBean jmsFactory = (JMSConnectionFactoryMBean)newFactory;

                // The JNDI name and client id come from the entity. Persistence, the message
                // maximum and user transactions are fixed values, not read from the file.
                jmsFactory.setJNDIName(jmsEntity.getNameJNDI());
                jmsFactory.setClientId(jmsEntity.getProperty("client-id"));
                jmsFactory.setPersistenceEnabled(true);
                jmsFactory.setMessagesMaximum(-1);
                jmsFactory.setUserTransactionsEnabled(true);

                /**
                 * Get attribute to check for XA related configuration settings.
                 */
                String xaEnable = jmsEntity.getProperty("XA-enabled");

                // Only a value equal to 'true' ignoring case turns XA on. Any other value,
                // including a missing property, leaves the factory's XA setting as created.
                if ("true".equalsIgnoreCase(xaEnable)) {
                    jmsFactory.setXAConnectionFactoryEnabled(true);
                }

                /**
                 * Set Targets
                 */
                ServerMBean server = 
                    (ServerMBean)adminHome.getAdminMBean(jmsEntity.getProperty("target-server"), "Server", domainName);

                /**
                 * Create the Targets array which necessitates knowing the
                 * number of Targets first.
                 */
                TargetMBean[] targets = new TargetMBean[1];
                targets[0] = server;

                // The factory is targeted at a WebLogic server, unlike destinations, which are
                // tied to a JMS server as their parent.
                jmsFactory.setTargets(targets);
                
                getRepositoryMBean().saveDomain(domainName);
            } catch (InstanceNotFoundException infe) {
                error = infe;
            } catch (InvalidAttributeValueException iave) {
                error = iave;
            } catch (DistributedManagementException dme) {
                error = dme;
            } catch (ConfigurationException ce) {
                error = ce;
            }

            // If setup fails here, the old factory was already deleted above, so after this
            // cleanup no factory of this name is left in the domain.
            if (error != null) {
                try {
                    adminHome.deleteMBean(newFactory);
                } catch(InstanceNotFoundException infe2) {
                    ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSConnectionFactory, jmsEntity.getName(), infe2);
                    log.warn(cex.getLogString());
                } catch (MBeanRegistrationException mre) {
                    ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSConnectionFactory, jmsEntity.getName(), mre);
                    log.warn(cex.getLogString());
                }

                throw new ConfigException(ErrorCode.cannotSetupJMSConnectionFactory, jmsEntity.getName(), error);
            }// if error != null
        }// while
    }

    /**
     * Create JMS destinations.
     *
     * @throws ConfigException thrown when failed to create JMS destinations
     */
    private void createJMSDestinations() throws ConfigException {
        Collection jmsEntities;
        Iterator iterJMSEntity;

        JMSEntity jmsEntity;

        // Each destination entity needs a purpose containing queue or topic, and a server-name
        // naming a JMS server.
        jmsEntities = jmsConfiguration.destinations.values();
        iterJMSEntity = jmsEntities.iterator();
        while (iterJMSEntity.hasNext()) {
            jmsEntity = (JMSEntity) iterJMSEntity.next();
            // Resolved before any admin call, so a destination with no usable purpose fails
            // without deleting its existing MBean. The result forms the MBean type; for example,
            // Queue gives JMSQueue.
            String destType = getJMSDestinationType(jmsEntity);
            try {
                ConfigurationMBean jmsDestMBean =
                    (ConfigurationMBean)adminHome.getAdminMBean(jmsEntity.getName(), "JMS" + destType, domainName);
                // Like factories, destinations are always removed and recreated: a missing one is
                // expected, and a deletion failure aborts the run.
                adminHome.deleteMBean(jmsDestMBean);
            }
            catch(InstanceNotFoundException infe) {
                log.debug("Expected exception.");
            }
            catch(MBeanRegistrationException mre) {
                throw new ConfigException(ErrorCode.cannotDeleteJMSDestination, jmsEntity.getName(), mre);
            }

            WebLogicMBean newJMSDest = null;
            try {
                newJMSDest = adminHome.createAdminMBean(jmsEntity.getName(), "JMS" + destType);
            }
            catch(MBeanCreationException mce) {
                throw new ConfigException(ErrorCode.cannotCreateJMSDestination, jmsEntity.getName(), mce);
            }

            Exception error = null;
            try {
                JMSDestinationMBean jmsDest = (JMSDestinationMBean)newJMSDest;

                /**
                 * Set the JNDI name for this Destination.
                 */
                jmsDest.setJNDIName(jmsEntity.getNameJNDI());
                jmsDest.setPersistenceEnabled(true);
                // server-name must name a JMS server already in the domain, such as one made by
                // createJMSServers; otherwise the lookup fails and the new destination is rolled
                // back.
                JMSServerMBean jmsServerMBean = 
                    (JMSServerMBean)adminHome.getAdminMBean(jmsEntity.getProperty("server-name"), "JMSServer", domainName);
                jmsDest.setParent(jmsServerMBean);
                
                getRepositoryMBean().saveDomain(domainName);
            } catch (InstanceNotFoundException infe) {
                error = infe;
            } catch (InvalidAttributeValueException iave) {
                error = iave;
            } catch (ConfigurationException e) {
                error = e;
            }

            // Cleanup works as in the other phases. The old destination was already deleted, so a
            // failure leaves no destination under this name.
            if (error != null) {
                try {
                    adminHome.deleteMBean(newJMSDest);
                } catch(InstanceNotFoundException infe2) {
                    ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSDestination, jmsEntity.getName(), infe2);
                    log.warn(cex.getLogString());
                } catch (MBeanRegistrationException mre) {
                    ConfigException cex = new ConfigException(ErrorCode.cannotDeleteJMSDestination, jmsEntity.getName(), mre);
                    log.warn(cex.getLogString());
                }

                throw new ConfigException(ErrorCode.cannotSetupJMSDestination, jmsEntity.getName(), error);
            }// if error != null
        }// while
    }

    /**
     * Gets JMS destination type.
     * 
     * @param jmsDestination JMS destination
     * @return <code>String</code>
     * @throws ConfigException thrown when cannot determine JMS destination type
     */
    private String getJMSDestinationType(JMSEntity jmsDestination) throws ConfigException {
        String purpose = jmsDestination.getProperty("purpose");
        // A missing or empty purpose is an error rather than a default to either type.
        if (purpose == null || purpose.length() == 0) {
            throw new ConfigException(ErrorCode.unknownJMSDestinationType, jmsDestination.getName());
        }
        
        // Matching is a case-sensitive substring test with queue checked first: 'reply-queue'
        // gives Queue, 'queue-to-topic' also gives Queue, and 'Topic' with a capital matches
        // neither and falls through to the error below.
        if (purpose.indexOf("queue") >= 0) {
            return "Queue";
        } else if (purpose.indexOf("topic") >= 0) {
            return "Topic";
        }
        
        throw new ConfigException(ErrorCode.unknownJMSDestinationType, jmsDestination.getName());
    }

}
