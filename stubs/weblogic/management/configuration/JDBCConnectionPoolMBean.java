/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * A JDBC connection pool, MBean type "JDBCConnectionPool".
 */
public interface JDBCConnectionPoolMBean extends ConfigurationMBean {
}
