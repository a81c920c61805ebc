/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

/**
 * An MBean of the domain's configuration.
 */
public interface ConfigurationMBean extends WebLogicMBean {

    void setPersistenceEnabled(boolean enabled);
}
