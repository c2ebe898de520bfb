/*
 * Creates DBServices instances from a home object looked up through JNDI, caching that home
 * statically so later calls skip the lookup; any failure on the cached home triggers a fresh
 * lookup.
 */
package com.galvonor.server.ejb.DBServices;

import com.galvonor.shared.util.TCContext;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class DBServicesLocator {
    private static DBServicesHome home = null;
    public static DBServices getService() throws NamingException, RemoteException, CreateException {
        DBServicesHome h = home;
        if (h != null) {
            try {
                return h.create();
            } catch (Exception e) {
                // re initialize
            }
        }

        h = getHome();
        DBServices dbServices = h.create();
        // Cached only after create succeeds, so a home that fails to create is never stored.
        home = h;
        return dbServices;
    }

    private static DBServicesHome getHome() throws NamingException {
        Context ic = TCContext.getContestInitial();
        try {
            // lookup resource
            Object objRef = ic.lookup("jma.DBServicesHome");
            
            // narrow only when the home interface is a remote one
            if (Remote.class.isAssignableFrom(DBServicesHome.class)) {
                // Remote homes are narrowed to convert the looked-up object to the interface type.
                return (DBServicesHome)
                    PortableRemoteObject.narrow(objRef, DBServicesHome.class);
            } else {
                return (DBServicesHome) objRef;
            }
        } finally {
            // Closed in every case, including when lookup or narrowing throws.
            ic.close();
        }
    }
}
