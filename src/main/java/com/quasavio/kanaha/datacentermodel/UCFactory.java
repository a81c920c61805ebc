package com.quasavio.kanaha.datacentermodel;

/**
 * Hands out the use cases of the data center model.
 */
public class UCFactory {

	private UCFactory() {
	}

	/**
	 * Each call gives a new instance; it holds no state.
	 */
	public static DeploymentEngineUC newDeploymentEngineUC() {
		return new DatabaseDeploymentEngineUC();
	}
}
