/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

/**
 * A JMS server, MBean type "JMSServer".
 */
public interface JMSServerMBean extends DeploymentMBean {

    void setStore(JMSStoreMBean store) throws InvalidAttributeValueException;
}
