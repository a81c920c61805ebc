/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * A target that MBeans are deployed on.
 */
public interface TargetMBean extends ConfigurationMBean {
}
