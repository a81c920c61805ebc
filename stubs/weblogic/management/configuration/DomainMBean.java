/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * The domain that the admin server serves.
 */
public interface DomainMBean extends ConfigurationMBean {

    RepositoryMBean getRepository();
}
