/*
 * Exception for errors in loading, saving or applying a configuration; it passes an ErrorCode and
 * the parameters of its message up to KanahaApplicationException.
 */
package com.quasavio.kanaha.config;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * An error in loading, saving or applying a configuration.
 */
public class ConfigException extends KanahaApplicationException {

	/**
	 * The cause is null here, so getLogString adds no "Cause:" part.
	 */
	public ConfigException( ErrorCode errorCode, String parameter) {
		super( errorCode, parameter, null);
	}

	public ConfigException( ErrorCode errorCode, String parameter, Throwable cause) {
		super( errorCode, parameter, cause);
	}

	public ConfigException( ErrorCode errorCode, String[] parameters, Throwable cause) {
		super( errorCode, parameters, cause);
	}
}
