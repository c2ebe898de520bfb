/*
 * Remote EJB component interface for the DBServices bean, with no business methods.
 */
package com.galvonor.server.ejb.DBServices;

import javax.ejb.EJBObject;

public interface DBServices extends EJBObject {
}
