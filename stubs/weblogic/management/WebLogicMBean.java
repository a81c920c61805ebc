/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management;

/**
 * An MBean of the stand-in domain.
 */
public interface WebLogicMBean {

    String getName();

    void setParent(WebLogicMBean parent);
}
