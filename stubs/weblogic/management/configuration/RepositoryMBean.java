/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * Where the domain is saved.
 */
public interface RepositoryMBean extends ConfigurationMBean {

    void saveDomain(String domainName) throws ConfigurationException;
}
