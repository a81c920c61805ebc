/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management;

/**
 * A change could not reach the servers of the domain; the stand-in has none to fail.
 */
public class DistributedManagementException extends Exception {
}
