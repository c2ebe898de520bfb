/*
 * Declares setters for a proxy's time-to-live, its response id and its response handler.
 */
package com.galvonor.server.ejb.asyncservices;

public interface AsyncServiceClientProxy {
    public void setTimeToLive(long ttl);
    public void setResponseId(Object responseId);
    public void setHandler(AsyncServiceClientInvoker.AsyncResponseHandler handler);
}
