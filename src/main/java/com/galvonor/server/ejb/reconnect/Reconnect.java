/*
 * Remote bean whose counter call the reconnector uses as its liveness probe.
 */
package com.galvonor.server.ejb.reconnect;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Reconnect extends EJBObject {
    public int addOne(int count) throws RemoteException;
}
