/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

/**
 * A JMS store in a database, MBean type "JMSJDBCStore".
 */
public interface JMSJDBCStoreMBean extends JMSStoreMBean {

    void setConnectionPool(JDBCConnectionPoolMBean connectionPool) throws InvalidAttributeValueException;

    void setPrefixName(String prefix) throws InvalidAttributeValueException;
}
