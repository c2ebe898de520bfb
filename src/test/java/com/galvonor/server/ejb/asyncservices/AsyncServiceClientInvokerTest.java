/*
 * Tests the async proxy over a real LinkedBlockingQueue, with the test itself as handler
 * collecting each outcome as text in a queue that the test methods block on.
 */
package com.galvonor.server.ejb.asyncservices;

import static org.junit.Assert.*;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AsyncServiceClientInvokerTest implements AsyncServiceClientInvoker.AsyncResponseHandler {
    private final BlockingQueue responses = new LinkedBlockingQueue();
    // The service is an empty queue, so poll waits.
    private final BlockingQueue service = (BlockingQueue) AsyncServiceClientInvoker.createProxy(BlockingQueue.class, new LinkedBlockingQueue());
    private final AsyncServiceClientProxy proxy = (AsyncServiceClientProxy) service;
    {
        proxy.setHandler(this);
    }

    public void onResponse(Object responseId, Object response) {
        responses.add(responseId + " = " + response);
    }

    public void onException(Object responseId, Throwable exception) {
        responses.add(responseId + " ! " + exception.getClass().getSimpleName());
    }

    @Test(timeout = 5000)
    public void responseOrExceptionReachesHandlerWithItsId() throws Exception {
        proxy.setResponseId("a");
        // The offer succeeds on the queue, yet the proxy returns false at once; the handler later
        // gets "a = true".
        assertFalse(service.offer("x"));
        // Changing the id now does not affect the call above, which captured "a".
        proxy.setResponseId("b");
        assertEquals("a = true", responses.take());
        service.add(null);
        assertEquals("b ! NullPointerException", responses.take());
    }

    @Test(timeout = 5000)
    public void responseAfterTimeToLiveIsDropped() throws Exception {
        proxy.setTimeToLive(100);
        // The empty queue's poll takes 300 ms, over the 100 ms time-to-live, so this result is
        // dropped.
        service.poll(300, TimeUnit.MILLISECONDS);
        proxy.setTimeToLive(0);
        proxy.setResponseId("b");
        service.poll(500, TimeUnit.MILLISECONDS);
        assertEquals("b = null", responses.take());
        // Nothing else arrived, so the dropped first result never reached the handler.
        assertNull(responses.poll());
    }
}
