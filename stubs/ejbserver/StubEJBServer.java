// Stand-in for the EJB server: a JNDI context with the two EJB homes. Their create() and business
// calls run the method of the same name here; while down, all calls throw.
package ejbserver;

import com.galvonor.server.ejb.DBServices.DBServicesHome;
import com.galvonor.server.ejb.reconnect.ReconnectRemoteHome;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class StubEJBServer extends InitialContext implements InitialContextFactory, InvocationHandler {
    public static volatile boolean down;
    public static volatile int count;

    public StubEJBServer() throws NamingException {
        super(true);
    }

    public Context getInitialContext(Hashtable environment) {
        return this;
    }

    public Object lookup(String name) throws NamingException {
        if (name.equals("jma.DBServicesHome")) {
            return remote(DBServicesHome.class);
        }
        if (name.equals(ReconnectRemoteHome.EJB_REF_NAME)) {
            return remote(ReconnectRemoteHome.class);
        }
        throw new NameNotFoundException(name);
    }

    private Object remote(Class type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, this);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (down) {
            throw new RemoteException("EJB server is down");
        }
        if (method.getName().equals("create")) {
            return remote(method.getReturnType());
        }
        return getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
    }

    // The Reconnect bean's heartbeat; count keeps the last value returned.
    public int addOne(int count) {
        return StubEJBServer.count = count + 1;
    }
}
