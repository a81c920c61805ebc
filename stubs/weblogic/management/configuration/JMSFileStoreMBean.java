/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

/**
 * A JMS store in a directory, MBean type "JMSFileStore".
 */
public interface JMSFileStoreMBean extends JMSStoreMBean {

    void setDirectory(String directory) throws InvalidAttributeValueException;
}
