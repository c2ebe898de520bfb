/*
 * Checks that DBServicesLocator.getService returns a service on repeated calls, throws
 * RemoteException while the stub server is down, and returns one again once it is back up.
 */
package com.galvonor.server.ejb.DBServices;

import static org.junit.Assert.*;

import java.rmi.RemoteException;

import org.junit.Test;

import ejbserver.StubEJBServer;

public class DBServicesLocatorTest {
    @Test
    public void getsServiceAndRecoversAfterFailedCreate() throws Exception {
        assertNotNull(DBServicesLocator.getService());
        assertNotNull(DBServicesLocator.getService());
        StubEJBServer.down = true;
        try {
            DBServicesLocator.getService();
            fail();
        } catch (RemoteException e) {
            StubEJBServer.down = false;
        }
        assertNotNull(DBServicesLocator.getService());
    }
}
