package com.quasavio.kanaha.datacentermodel;

/**
 * The use cases of the data center model that the deployment engine calls.
 */
public interface DeploymentEngineUC extends CommonUC {
}
