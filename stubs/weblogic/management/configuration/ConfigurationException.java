/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

/**
 * The stand-in domain cannot be saved.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
