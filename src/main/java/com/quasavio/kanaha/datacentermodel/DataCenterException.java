package com.quasavio.kanaha.datacentermodel;

/**
 * The data center model cannot be read or written.
 */
public class DataCenterException extends RuntimeException {

	/**
	 * Unchecked, so getProperty can throw it without declaring it.
	 */
	public DataCenterException( String message, Throwable cause) {
		super( message, cause);
	}
}
