/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * A server of the domain, MBean type "Server".
 */
public interface ServerMBean extends TargetMBean {
}
