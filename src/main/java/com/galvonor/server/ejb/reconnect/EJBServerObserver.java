/*
 * Callback run after each new bean reference is obtained; if it throws, the reconnector discards
 * that reference.
 */
package com.galvonor.server.ejb.reconnect;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public interface EJBServerObserver {
    public void ejbServerIsUp() throws RemoteException, NamingException, CreateException;
}
