/*
 * Remote home found under EJB_REF_NAME in the naming context, whose create yields the bean the
 * reconnector probes.
 */
package com.galvonor.server.ejb.reconnect;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ReconnectRemoteHome extends EJBHome {
    public static final String EJB_REF_NAME = "ejb/ReconnectEJB";
    public Reconnect create() throws RemoteException, CreateException;
}
