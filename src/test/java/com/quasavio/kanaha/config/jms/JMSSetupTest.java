/*
 * Runs the JMS setup entry points and the connector factory against settings that are isolated for
 * each test, then checks the saved settings, the domain file that was written, and the codes and
 * texts of the errors reported. setUp copies the shipped config files into a fresh temporary
 * folder and points the system properties for the config prefix, the settings database and the
 * domain file at that folder. tearDown clears those properties and the two switches the tests set.
 * edit rewrites a copied file in place, so edits within one test add up. assertFails loads jms.xml
 * and, when asked, applies it, expecting a given failure.
 */
package com.quasavio.kanaha.config.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.naming.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the JMS setup, each run on its own settings database, domain file and copy of the
 * shipped config, then the errors that they report.
 */
public class JMSSetupTest {

	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so each test starts
	 * with an empty database and no domain file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File configFolder;
	private File domainFile;

	@Before
	public void setUp() throws IOException {
		configFolder = folder.newFolder( "config");
		// The files are read from config/ under the working directory, so the tests must run from
		// the project root.
		String[] names = {"jms.xml", "jms_weblogic.xml", "log4j.properties"};
		for (int i = 0; i < names.length; i++) {
			Files.copy( new File( "config", names[i]).toPath(), new File( configFolder, names[i]).toPath());
		}
		// Only the path is set here; the file does not exist until a run configures the server,
		// which setupSavesTheSettingsToTheDatabase relies on.
		domainFile = new File( folder.getRoot(), "domain.txt");
		// The trailing "/" is needed because file names are appended straight to this prefix.
		System.setProperty( "KanahaConfigPrefix", configFolder.getPath() + "/");
		// This uses the same INIT as the default URL, but puts the database in the temporary
		// folder, so each test gets a fresh schema.
		System.setProperty( "KanahaDatabaseURL", "jdbc:h2:" + folder.getRoot().getAbsolutePath() 
			+ "/kanaha;INIT=RUNSCRIPT FROM 'classpath:dcm_schema.sql'");
		System.setProperty( "WebLogicDomainFile", domainFile.getPath());
	}

	@After
	public void tearDown() {
		// System properties are shared by the whole JVM, so any property left set would leak into
		// later tests, including the two switches.
		String[] names = {"KanahaConfigPrefix", "KanahaDatabaseURL", "WebLogicDomainFile", 
			"SaveConfigurationToDatabase", "ConfigureJMSServer"};
		for (int i = 0; i < names.length; i++) {
			System.clearProperty( names[i]);
		}
	}

	@Test
	public void setupSavesTheSettingsToTheDatabase() throws Exception {
		// The tests spell this switch both "yes" and "Yes", so they expect the value to be read
		// without regard to case.
		System.setProperty( "SaveConfigurationToDatabase", "yes");
		JMSSetup.main( new String[0]);

		assertEquals( "jms/kanaha/ConnectionFactory", JMSConfiguration.getSetting( "deployment-cf"));
		assertEquals( "true", JMSConfiguration.getSetting( "deployment-xa"));
		assertEquals( "jms/kanaha/DeploymentQueue", JMSConfiguration.getSetting( "deployment-queue"));
		assertEquals( "KanahaNotificationTopic", JMSConfiguration.getSetting( "notification-topic-name"));
		assertEquals( "false", JMSConfiguration.getSetting( "notification-topic-recorded"));
		assertEquals( "weblogic", JMSConfiguration.getSetting( "JMS-implementation-name"));
		assertEquals( "7001", JMSConfiguration.getSetting( "JMS-admin-port"));
		// Saving alone must leave the admin server untouched.
		assertFalse( domainFile.exists());
	}

	@Test
	public void setupCreatesTheEntitiesOnTheAdminServer() throws Exception {
		System.setProperty( "ConfigureJMSServer", "Yes");
		JMSSetup.main( new String[0]);

		String domain = read( domainFile);
		// The domain file has a "Type Name" line for each MBean followed by "    Name=Value"
		// lines, so each check also fixes the order of the attributes.
		assertTrue( domain, domain.indexOf( "JMSFileStore KanahaFileStore\n    Directory=jmsstore\n") >= 0);
		assertTrue( domain, domain.indexOf( "JMSJDBCStore KanahaJDBCStore\n    ConnectionPool=kanahaPool\n"
			+ "    PrefixName=kanaha_\n") >= 0);
		assertTrue( domain, domain.indexOf( "JMSServer KanahaJDBCJMSServer\n    Store=KanahaJDBCStore\n"
			+ "    Targets=kanahaserver\n") >= 0);
		assertTrue( domain, domain.indexOf( "    JNDIName=jms/kanaha/ConnectionFactory\n    ClientId=kanaha\n") >= 0);
		assertTrue( domain, domain.indexOf( "    XAConnectionFactoryEnabled=true\n    Targets=kanahaserver\n") >= 0);
		assertTrue( domain, domain.indexOf( "JMSQueue KanahaDeploymentQueue\n    JNDIName=jms/kanaha/DeploymentQueue\n"
			+ "    PersistenceEnabled=true\n    Parent=KanahaJDBCJMSServer\n") >= 0);
		assertTrue( domain, domain.indexOf( "JMSTopic KanahaNotificationTopic\n") >= 0);
		// A configure-only run saves nothing, so the setting is null.
		assertNull( JMSConfiguration.getSetting( "deployment-cf"));

		// a second run keeps the stores that exist and replaces the connection factories
		edit( "jms_weblogic.xml", "jmsstore", "otherstore");
		// The earlier edit replaced every "jmsstore" in the file, because String.replace changes
		// all occurrences.
		edit( "jms_weblogic.xml", "<client-id>kanaha", "<client-id>other");
		JMSSetup.main( new String[0]);
		domain = read( domainFile);
		// The directory is still jmsstore, so the existing store was kept rather than updated.
		assertTrue( domain, domain.indexOf( "Directory=jmsstore\n") >= 0);
		assertTrue( domain, domain.indexOf( "ClientId=other\n") >= 0);
		assertFalse( domain, domain.indexOf( "ClientId=kanaha\n") >= 0);
	}

	@Test
	public void configuratorFactorySavesTheDefaultConfig() throws Exception {
		ConfiguratorFactory.main( new String[0]);

		// With no switches set, this entry point is still expected to save the default settings.
		assertEquals( "jms/kanaha/NotificationTopic", JMSConfiguration.getSetting( "notification-topic"));
		assertEquals( "kanahadomain", JMSConfiguration.getSetting( "JMS-admin-domain-name"));
	}

	@Test
	public void connectorGivesAContextOfTheSavedAdminServer() throws Exception {
		System.setProperty( "SaveConfigurationToDatabase", "Yes");
		JMSSetup.main( new String[0]);

		Hashtable environment = JMSConnectorFactory.getInstance().getJNDIContext().getEnvironment();
		// Both values are expected to come from the settings that were saved just before.
		assertEquals( "t3://127.0.0.1:7001", environment.get( Context.PROVIDER_URL));
		assertEquals( "system", environment.get( Context.SECURITY_PRINCIPAL));
	}

	@Test
	public void brokenConfigFilesAreRejected() throws Exception {
		// The edits in this test build on one another in the same copy of jms.xml.
		edit( "jms.xml", "<version>8.1</version>", "");
		assertFails( ErrorCode.missingXMLElement, "/jms-config/jms-implementation/version", false);

		// The version element was removed above, so one is added back; otherwise the missing
		// version would be reported first instead of the unknown implementation.
		edit( "jms.xml", "<name>weblogic</name>", "<name>mqseries</name><version>6</version>");
		assertFails( ErrorCode.unknownJMSImplementation, "mqseries", false);

		// Without its closing tag the XML is no longer well-formed, so the file as a whole is
		// rejected.
		edit( "jms.xml", "</jms-config>", "");
		assertFails( ErrorCode.invalidConfigFile, "jms.xml", false);
	}

	@Test
	public void entitiesTheServerCannotTakeAreRejected() throws Exception {
		edit( "jms_weblogic.xml", "<type>File</type>", "<type>Tape</type>");
		assertFails( ErrorCode.invalidJMSStoreType, "Tape", true);

		// a store type in lowercase is set up, so only the destination fails
		edit( "jms_weblogic.xml", "<type>Tape</type>", "<type>file</type>");
		// From here on the stores are set up, so the failure moves on to the destination whose
		// purpose is no longer a known kind.
		edit( "jms_weblogic.xml", "<purpose>notification-topic", "<purpose>notification");
		assertFails( ErrorCode.unknownJMSDestinationType, "KanahaNotificationTopic", true);

		// Deleting the domain file makes the next run start again from the seed domain, without
		// whatever the earlier runs in this test may have saved.
		domainFile.delete();
		// The server now names a store that does not exist, so setting up the server fails.
		edit( "jms_weblogic.xml", "<message-store-name>KanahaFileStore", "<message-store-name>NoStore");
		assertFails( ErrorCode.cannotSetupJMSServer, "KanahaFileJMSServer", true);
	}

	@Test
	public void anUnreachableAdminServerIsReported() throws Exception {
		// The path now names a directory, which cannot be opened as a domain file, so no admin
		// server answers.
		System.setProperty( "WebLogicDomainFile", folder.getRoot().getPath());
		assertFails( ErrorCode.cannotConnectToAdminServer, "127.0.0.1:7001", true);

		// The default settings are saved first, so that the connector's failure comes from the
		// unreachable server and not from missing settings.
		ConfiguratorFactory.main( new String[0]);
		try {
			JMSConnectorFactory.getInstance().getJNDIContext();
			fail( "no admin server answers");
		} catch (KanahaApplicationException ex) {
			assertTrue( ex.getLogString(), ex.getLogString().startsWith( ErrorCode.cannotGetJNDIContext + ": "));
		}
	}

	@Test
	public void aSettingThatCannotBeSavedIsReported() throws Exception {
		// No JDBC driver accepts this URL, so opening a connection throws. The saver is expected
		// to report this as cannotSetJMSSetting.
		System.setProperty( "KanahaDatabaseURL", "jdbc:nodriver:kanaha");
		try {
			ConfiguratorFactory.getInstance( "jms.xml").saveConfigurationToDatabase();
			fail( "no database to save to");
		} catch (KanahaApplicationException ex) {
			assertTrue( ex.getLogString(), ex.getLogString().startsWith( ErrorCode.cannotSetJMSSetting + ": "));
		}
	}

	@Test
	public void aConnectorNeedsSavedSettings() throws Exception {
		try {
			// The fresh database holds no implementation name, so getInstance itself is expected
			// to fail.
			JMSConnectorFactory.getInstance();
			fail( "nothing was saved");
		} catch (KanahaApplicationException ex) {
			assertTrue( ex.getLogString(), ex.getLogString().startsWith( ErrorCode.unknownJMSImplementation + ": "));
		}
	}

	/**
	 * Loads jms.xml and, when asked, applies it; this must fail with the code and a message that
	 * names the text.
	 */
	private static void assertFails( ErrorCode code, String text, boolean apply) {
		try {
			Configurator configurator = ConfiguratorFactory.getInstance( "jms.xml");
			if (apply) {
				configurator.applyConfiguration();
			}
			// fail throws an AssertionError, which the catch below does not take, so a call that
			// does not throw fails the test.
			fail( "expected " + code);
		} catch (KanahaApplicationException ex) {
			String logString = ex.getLogString();
			// For example, missing version gives "missingXMLElement: The required XML element
			// /jms-config/jms-implementation/version is missing.", which passes both checks.
			assertTrue( logString, logString.startsWith( code + ": ") && logString.indexOf( text) > 0);
		}
	}

	private void edit( String fileName, String from, String to) throws IOException {
		File file = new File( configFolder, fileName);
		String text = read( file);
		// If the text is not found, the test fails instead of running on a file that was never
		// changed.
		assertTrue( text.indexOf( from) >= 0);
		Files.write( file.toPath(), text.replace( from, to).getBytes( "UTF-8"));
	}

	private static String read( File file) throws IOException {
		return new String( Files.readAllBytes( file.toPath()), "UTF-8");
	}
}
