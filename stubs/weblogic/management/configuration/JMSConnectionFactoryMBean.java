/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

/**
 * A JMS connection factory, MBean type "JMSConnectionFactory".
 */
public interface JMSConnectionFactoryMBean extends DeploymentMBean {

    void setJNDIName(String name) throws InvalidAttributeValueException;

    void setClientId(String clientId);

    void setMessagesMaximum(long maximum);

    void setUserTransactionsEnabled(boolean enabled);

    void setXAConnectionFactoryEnabled(boolean enabled);
}
