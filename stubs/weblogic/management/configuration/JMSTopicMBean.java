/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * A JMS topic, MBean type "JMSTopic".
 */
public interface JMSTopicMBean extends JMSDestinationMBean {
}
