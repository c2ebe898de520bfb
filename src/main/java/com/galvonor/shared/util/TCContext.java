/*
 * Returns a fresh JNDI InitialContext on every call, configured from the default JNDI environment.
 */
package com.galvonor.shared.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class TCContext {
    public static Context getContestInitial() throws NamingException {
        return new InitialContext();
    }
}
