/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * A JMS queue, MBean type "JMSQueue".
 */
public interface JMSQueueMBean extends JMSDestinationMBean {
}
