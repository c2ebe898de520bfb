/*
 * EJB home whose create() returns a DBServices remote, throwing on remote or creation failure.
 */
package com.galvonor.server.ejb.DBServices;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DBServicesHome extends EJBHome {
    public DBServices create() throws RemoteException, CreateException;
}
