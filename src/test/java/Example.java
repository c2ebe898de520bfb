/*
 * Demo run against the stub EJB server: it prints the located DBServices object and runs an
 * EJBReconnector while the stub goes down and back up. It then stops the reconnector, calls the
 * Reconnect bean's addOne through the async proxy and prints the handler's output.
 */
import com.galvonor.server.ejb.DBServices.DBServicesLocator;
import com.galvonor.server.ejb.asyncservices.AsyncServiceClientInvoker;
import com.galvonor.server.ejb.asyncservices.AsyncServiceClientProxy;
import com.galvonor.server.ejb.reconnect.EJBReconnector;
import com.galvonor.server.ejb.reconnect.EJBServerObserver;
import com.galvonor.server.ejb.reconnect.Reconnect;
import com.galvonor.server.ejb.reconnect.ReconnectRemoteHome;

import javax.naming.InitialContext;

import ejbserver.StubEJBServer;

/**
 * Serves both as reconnect observer and async response handler, printing each notice.
 */
public class Example implements EJBServerObserver, AsyncServiceClientInvoker.AsyncResponseHandler {
    public void ejbServerIsUp() {
        System.out.println("EJB server is up");
    }

    public void onResponse(Object responseId, Object response) {
        System.out.println(responseId + " = " + response);
    }

    public void onException(Object responseId, Throwable exception) {
        System.out.println(responseId + " ! " + exception);
    }

    public static void main(String[] args) throws Exception {
        System.out.println("DBServices: " + DBServicesLocator.getService());
        EJBReconnector reconnector = new EJBReconnector(new InitialContext(), new Example(), 100);
        reconnector.start();
        Thread.sleep(300);
        // While set, every stub call throws RemoteException.
        StubEJBServer.down = true;
        Thread.sleep(300);
        StubEJBServer.down = false;
        Thread.sleep(300);
        reconnector.stop();
        Reconnect reconnect = ((ReconnectRemoteHome) new InitialContext().lookup(ReconnectRemoteHome.EJB_REF_NAME)).create();
        AsyncServiceClientProxy async = (AsyncServiceClientProxy) AsyncServiceClientInvoker.createProxy(Reconnect.class, reconnect);
        async.setResponseId("addOne(41)");
        // The addOne call below returns 0 at once; the handler later prints "addOne(41) = 42" from
        // the worker thread, which keeps the JVM running after main returns.
        async.setHandler(new Example());
        ((Reconnect) async).addOne(41);
    }
}
