/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

/**
 * A JMS queue or topic.
 */
public interface JMSDestinationMBean extends ConfigurationMBean {

    void setJNDIName(String name) throws InvalidAttributeValueException;
}
