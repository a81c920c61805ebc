/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management;

/**
 * The stand-in domain cannot create an MBean of the type asked for.
 */
public class MBeanCreationException extends Exception {

    public MBeanCreationException(String message) {
        super(message);
    }
}
