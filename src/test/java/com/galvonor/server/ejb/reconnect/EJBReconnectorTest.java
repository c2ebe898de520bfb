package com.galvonor.server.ejb.reconnect;

import static org.junit.Assert.*;

import javax.naming.InitialContext;

import org.junit.Test;

import ejbserver.StubEJBServer;

public class EJBReconnectorTest implements EJBServerObserver {
    private volatile int ups = 0;

    // Throwing on the second notice makes the reconnector drop that connection and retry.
    public void ejbServerIsUp() {
        if (++ups == 2) {
            throw new IllegalStateException();
        }
    }

    @Test(timeout = 5000)
    public void keepsHeartbeatAndReconnects() throws Exception {
        StubEJBServer.count = 0;
        EJBReconnector reconnector = new EJBReconnector(new InitialContext(), this, 10);
        assertEquals(1, ups);
        reconnector.start();
        // What addOne returns comes back on the next ping.
        while (StubEJBServer.count < 2) {
            Thread.sleep(5);
        }
        StubEJBServer.down = true;
        Thread.sleep(200);
        StubEJBServer.down = false;
        while (ups < 3) {
            Thread.sleep(5);
        }
        reconnector.stop();
    }
}
