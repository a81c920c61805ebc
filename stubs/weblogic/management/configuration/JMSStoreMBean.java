/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * A store of JMS messages.
 */
public interface JMSStoreMBean extends ConfigurationMBean {
}
