/*
 * Keeps a remote Reconnect bean reachable by probing it from a background thread and fetching a
 * fresh reference whenever it is lost. The constructor tries a first connection, and start
 * launches a thread whose Helper repeatedly sleeps delay ms, reconnects if the shared reconnect
 * field is null, then calls addOne as a probe. A RemoteException clears the field so that the next
 * cycle looks the bean up again. Each new reference is reported to the observer, and a failing
 * observer makes that attempt count as not connected.
 */
package com.galvonor.server.ejb.reconnect;

import com.galvonor.server.util.StoppableThread;
import com.galvonor.server.util.logging.Logger;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

public final class EJBReconnector {

    private final static Logger logger = Logger.getLogger(EJBReconnector.class);
    private final StoppableThread thread = new StoppableThread(new Helper(), "Reconnector");

    private final Context context;
    private final EJBServerObserver ejbServerObserver;
    private final long delay;
    /**
     * Null means not connected; the constructor sets it first, then only the Helper thread reads
     * and replaces it.
     */
    private Reconnect reconnect;

    public EJBReconnector(Context context, EJBServerObserver ejbServerObserver, long delay) {
	if (context == null) throw new NullPointerException("context == null");
	if (ejbServerObserver == null) throw new NullPointerException("ejbServerObserver == null");
	this.context = context;
	this.ejbServerObserver = ejbServerObserver;
	this.delay = delay;

	reconnect = getReconnect();
    }

    public void start() {
	thread.start();
    }

    public void stop() {
	try {
	    thread.stopThread();
	} catch (InterruptedException e) {
	    throw new RuntimeException("" + e);
	}
    }

    private static void info(Object message) {
        logger.info(message);
    }

    private static void warn(Object message) {
        logger.warn(message);
    }

    /**
     * Returns null on any failure in lookup, narrow or create, or when the observer throws; never
     * throws itself.
     */
    private Reconnect getReconnect() {
	Reconnect reconnect = null;
        try {
            Object objref = context.lookup(ReconnectRemoteHome.EJB_REF_NAME);
            ReconnectRemoteHome pingHome = (ReconnectRemoteHome) PortableRemoteObject.narrow(objref, ReconnectRemoteHome.class);
            reconnect = pingHome.create();
        } catch (Exception e) {
            warn(e);
        }
        if (reconnect != null) {
            try {
                ejbServerObserver.ejbServerIsUp();
            } catch (Exception e) {
                warn(e);
                // Dropped so that a reference whose observer failed is retried on the next cycle
                // rather than used.
                reconnect = null;
            }
        }
        if (reconnect != null) {
            info("Connected");
        }
        return reconnect;
    }

    private final class Helper implements StoppableThread.Client {
	private int count = 0;

	public void cycle() throws InterruptedException {

	    // Sleeping first means the first probe after start comes delay ms later.
	    Thread.sleep(delay);
            if (reconnect == null) {
                reconnect = getReconnect();
            }
            if (reconnect != null) {
                try {
                    // The counter round-trips through the bean, so its next value is whatever the
                    // server returned.
                    count = reconnect.addOne(count);
                } catch (RemoteException e) {
                    warn(e);
                    reconnect = null;
                }
            }
            if (reconnect == null) {
                info("No Connection");
            }
	}
    }

}
