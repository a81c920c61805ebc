/* Stand-in for the WebLogic admin server (no registry serves WebLogic): see README.md. */
package weblogic.management;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;

import weblogic.management.configuration.ConfigurationException;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.RepositoryMBean;

/**
 * The domain that the stand-in admin server serves, read from its domain file: a line
 * "Type Name" for each MBean, followed by its attributes as indented "Name=Value" lines. A
 * domain file that does not exist yet starts as a copy of the seed domain.
 */
public class MBeanHome {

    static final String SEED_DOMAIN = "/weblogic_seed_domain.txt";

    private final File file;
    private String domainName;
    // "Type Name" -> the MBean's proxy, in the order of the file
    private final Map mbeans = new LinkedHashMap();

    public MBeanHome(File file) throws IOException {
        this.file = file;
        InputStream in = file.exists() ? new FileInputStream(file) : MBeanHome.class.getResourceAsStream(SEED_DOMAIN);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            Bean bean = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                if (Character.isWhitespace(line.charAt(0))) {
                    int equals = line.indexOf('=');
                    bean.attributes.put(line.substring(0, equals).trim(), line.substring(equals + 1));
                    continue;
                }
                String[] typeAndName = line.split(" ", 2);
                if ("Domain".equals(typeAndName[0])) {
                    domainName = typeAndName[1];
                } else {
                    bean = (Bean) Proxy.getInvocationHandler(create(typeAndName[1], typeAndName[0]));
                }
            }
        } catch (Exception ex) {
            throw new IOException("Not a domain file: " + file, ex);
        } finally {
            reader.close();
        }
    }

    public DomainMBean getActiveDomain() {
        return (DomainMBean) newProxy(new Bean("Domain", domainName), new Class[] {DomainMBean.class, RepositoryMBean.class});
    }

    public WebLogicMBean getAdminMBean(String name, String type, String domain) throws InstanceNotFoundException {
        WebLogicMBean mbean = (WebLogicMBean) mbeans.get(type + " " + name);
        if (mbean == null || !domainName.equals(domain)) {
            throw new InstanceNotFoundException(type + " " + name + " is not in the domain " + domain);
        }
        return mbean;
    }

    public WebLogicMBean createAdminMBean(String name, String type) throws MBeanCreationException {
        try {
            return create(name, type);
        } catch (ClassNotFoundException ex) {
            throw new MBeanCreationException("Unknown MBean type " + type);
        }
    }

    public void deleteMBean(WebLogicMBean mbean) throws InstanceNotFoundException, MBeanRegistrationException {
        Bean bean = (Bean) Proxy.getInvocationHandler(mbean);
        if (mbeans.remove(bean.type + " " + bean.name) == null) {
            throw new InstanceNotFoundException(bean.type + " " + bean.name + " is not in the domain " + domainName);
        }
    }

    private WebLogicMBean create(String name, String type) throws ClassNotFoundException {
        Class mbeanInterface = Class.forName("weblogic.management.configuration." + type + "MBean");
        WebLogicMBean mbean = newProxy(new Bean(type, name), new Class[] {mbeanInterface});
        mbeans.put(type + " " + name, mbean);
        return mbean;
    }

    private static WebLogicMBean newProxy(Bean bean, Class[] interfaces) {
        return (WebLogicMBean) Proxy.newProxyInstance(MBeanHome.class.getClassLoader(), interfaces, bean);
    }

    private void save(String domain) throws ConfigurationException {
        if (!domainName.equals(domain)) {
            throw new ConfigurationException("Unknown domain " + domain);
        }
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            writer.println("Domain " + domainName);
            for (Iterator iter = mbeans.values().iterator(); iter.hasNext();) {
                Bean bean = (Bean) Proxy.getInvocationHandler(iter.next());
                writer.println(bean.type + " " + bean.name);
                for (Iterator attrs = bean.attributes.entrySet().iterator(); attrs.hasNext();) {
                    Map.Entry attr = (Map.Entry) attrs.next();
                    writer.println("    " + attr.getKey() + "=" + attr.getValue());
                }
            }
            writer.close();
            if (writer.checkError()) {
                throw new IOException("write failed");
            }
        } catch (IOException ex) {
            throw new ConfigurationException("Cannot save the domain to " + file + ": " + ex);
        }
    }

    /**
     * An MBean: its setters keep their values, an MBean by its name, several by their names
     * joined with commas.
     */
    private class Bean implements InvocationHandler {

        final String type;
        final String name;
        final Map attributes = new LinkedHashMap();

        Bean(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            if ("getName".equals(methodName)) {
                return name;
            } else if ("getRepository".equals(methodName)) {
                return proxy;
            } else if ("saveDomain".equals(methodName)) {
                save((String) args[0]);
            } else if (methodName.startsWith("set") && args.length == 1) {
                String attribute = methodName.substring(3);
                if (args[0] == null) {
                    attributes.remove(attribute);
                } else {
                    attributes.put(attribute, valueOf(args[0]));
                }
            } else if ("toString".equals(methodName)) {
                return type + " " + name;
            } else {
                // In this stub any getter other than getName throws UnsupportedOperationException,
                // unlike WebLogic configuration MBeans, whose getters return their attribute
                // values.
                throw new UnsupportedOperationException(methodName);
            }
            return null;
        }

        private String valueOf(Object value) {
            if (value instanceof WebLogicMBean) {
                return ((WebLogicMBean) value).getName();
            }
            if (value instanceof Object[]) {
                StringBuffer names = new StringBuffer();
                Object[] values = (Object[]) value;
                for (int i = 0; i < values.length; i++) {
                    names.append(i == 0 ? "" : ",").append(valueOf(values[i]));
                }
                return names.toString();
            }
            return String.valueOf(value);
        }
    }
}
