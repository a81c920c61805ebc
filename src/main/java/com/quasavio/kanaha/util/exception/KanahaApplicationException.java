package com.quasavio.kanaha.util.exception;

/**
 * An error of the program: an error code, the parameters of its message and the cause.
 */
public class KanahaApplicationException extends Exception {

	private final ErrorCode errorCode;

	public KanahaApplicationException( ErrorCode errorCode, String parameter, Throwable cause) {
		// A null parameter still becomes a one-element array, and {0} then reads "null".
		this( errorCode, new String[] {parameter}, cause);
	}

	public KanahaApplicationException( ErrorCode errorCode, String[] parameters, Throwable cause) {
		// The message is built once, here, from the parameters given.
		super( errorCode.getMessage( parameters), cause);
		this.errorCode = errorCode;
	}

	/**
	 * The text that is logged: the code, its message with the parameters, and the cause.
	 */
	public String getLogString() {
		// Example: "invalidConfigFile: The configuration file jms.xml cannot be read or is not
		// valid XML."
		String logString = errorCode + ": " + getMessage();
		if (getCause() != null) {
			logString += " Cause: " + getCause();
		}
		return logString;
	}
}
