/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

import weblogic.management.DistributedManagementException;

/**
 * An MBean that is deployed on target servers.
 */
public interface DeploymentMBean extends ConfigurationMBean {

    void setTargets(TargetMBean[] targets) throws InvalidAttributeValueException, DistributedManagementException;
}
