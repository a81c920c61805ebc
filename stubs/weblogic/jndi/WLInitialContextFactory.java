/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.jndi;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import weblogic.management.MBeanHome;

/**
 * Gives a context of the stand-in admin server, which serves the domain in the file that the
 * system property WebLogicDomainFile names (weblogic_domain.txt in the working directory by
 * default). The context keeps the environment it was given and looks up the domain's MBeanHome
 * as "weblogic.management.adminhome"; a domain file that cannot be read is an admin server that
 * does not answer.
 */
public class WLInitialContextFactory implements InitialContextFactory {

    public static final String DOMAIN_FILE_PROPNAME = "WebLogicDomainFile";

    /**
     * Reads a local domain file and ignores the provider URL and credentials, unlike WebLogic,
     * which connects to the server the URL names.
     */
    public Context getInitialContext(final Hashtable environment) throws NamingException {
        String fileName = System.getProperty(DOMAIN_FILE_PROPNAME, "weblogic_domain.txt");
        final MBeanHome home;
        try {
            home = new MBeanHome(new File(fileName));
        } catch (IOException ex) {
            NamingException ne = new NamingException("No admin server at " + environment.get(Context.PROVIDER_URL));
            ne.setRootCause(ex);
            throw ne;
        }
        return (Context) Proxy.newProxyInstance(WLInitialContextFactory.class.getClassLoader(), new Class[] {Context.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws NamingException {
                        String methodName = method.getName();
                        if ("getEnvironment".equals(methodName)) {
                            return environment;
                        } else if ("close".equals(methodName)) {
                            return null;
                        } else if (!"lookup".equals(methodName)) {
                            throw new OperationNotSupportedException(methodName);
                        } else if ("weblogic.management.adminhome".equals(String.valueOf(args[0]))) {
                            return home;
                        }
                        throw new NameNotFoundException(String.valueOf(args[0]));
                    }
                });
    }
}
