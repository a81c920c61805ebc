package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The data center model kept in the settings database, whose JDBC URL is the system property
 * KanahaDatabaseURL; by default an H2 file database in the working directory. The URL's INIT
 * runs the schema when the database is opened.
 */
class DatabaseDeploymentEngineUC implements DeploymentEngineUC {

	static final String DATABASE_URL_PROPNAME = "KanahaDatabaseURL";

	/**
	 * H2 runs INIT on every connection, and each call opens one, so the schema script must be safe
	 * to run again.
	 */
	static final String DEFAULT_DATABASE_URL = 
		"jdbc:h2:./kanaha;INIT=RUNSCRIPT FROM 'classpath:dcm_schema.sql'";

	public String getProperty( int objectId, int componentId, String name, String defaultValue) {
		Connection connection = null;
		try {
			connection = openConnection();
			ResultSet result = prepare( connection, 
				"SELECT PROPERTY_VALUE FROM DCM_PROPERTY " +
				"WHERE OBJECT_ID = ? AND COMPONENT_ID = ? AND PROPERTY_NAME = ?",
				objectId, componentId, name).executeQuery();
			// A stored NULL gives null, not defaultValue; only a missing row gives defaultValue.
			return result.next() ? result.getString( 1) : defaultValue;
		} catch (SQLException ex) {
			throw new DataCenterException( "Cannot read the property " + name, ex);
		} finally {
			// Closing the connection also releases the statement and result set opened on it.
			close( connection);
		}
	}

	public void setProperty( int objectId, int componentId, String name, String value)
		throws DataCenterException {
		Connection connection = null;
		try {
			connection = openConnection();
			// H2's MERGE without KEY matches on the primary key, so a value is replaced only if
			// DCM_PROPERTY is keyed by object, component and name.
			PreparedStatement statement = prepare( connection, 
				"MERGE INTO DCM_PROPERTY " +
				"(OBJECT_ID, COMPONENT_ID, PROPERTY_NAME, PROPERTY_VALUE) VALUES (?, ?, ?, ?)",
				objectId, componentId, name);
			statement.setString( 4, value);
			statement.executeUpdate();
		} catch (SQLException ex) {
			throw new DataCenterException( "Cannot set the property " + name, ex);
		} finally {
			close( connection);
		}
	}

	/**
	 * The URL is read on every call, so changing the system property takes effect at the next
	 * call.
	 */
	private static Connection openConnection() throws SQLException {
		return DriverManager.getConnection( 
			System.getProperty( DATABASE_URL_PROPNAME, DEFAULT_DATABASE_URL));
	}

	/**
	 * A statement whose first three parameters are the object, the component and the name.
	 */
	private static PreparedStatement prepare( Connection connection, String sql, 
											  int objectId, int componentId, String name)
		throws SQLException {
		PreparedStatement statement = connection.prepareStatement( sql);
		statement.setInt( 1, objectId);
		statement.setInt( 2, componentId);
		statement.setString( 3, name);
		return statement;
	}

	private static void close( Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException ex) {
				// nothing is lost: the statement has already run
			}
		}
	}
}
