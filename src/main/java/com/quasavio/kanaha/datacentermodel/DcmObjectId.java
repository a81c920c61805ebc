package com.quasavio.kanaha.datacentermodel;

/**
 * Ids of the objects of the data center model that are known in advance.
 */
public class DcmObjectId {

	/**
	 * The Kanaha program itself.
	 */
	public static final int KANAHA = 0;

	/**
	 * Holds constants only and is never instantiated.
	 */
	private DcmObjectId() {
	}
}
