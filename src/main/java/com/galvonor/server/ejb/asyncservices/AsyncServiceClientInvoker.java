/*
 * Runs service calls asynchronously through a dynamic proxy that implements the service interface
 * plus AsyncServiceClientProxy. Each call gets its own thread and an immediate placeholder return.
 * That thread later hands the result or exception to the handler, along with the response id
 * captured at call time, unless no handler is set or the time-to-live has expired.
 */
package com.galvonor.server.ejb.asyncservices;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AsyncServiceClientInvoker implements InvocationHandler, AsyncServiceClientProxy {
    public interface AsyncResponseHandler {
        public void onResponse(Object responseId, Object response);
        public void onException(Object responseId, Throwable exception);
    }

    private final Object service;
    private volatile long timeToLive;
    private volatile Object responseId;
    private volatile AsyncResponseHandler handler;

    private AsyncServiceClientInvoker(Object service) {
        this.service = service;
    }

    public static Object createProxy(Class serviceInterface, Object service) {
        return Proxy.newProxyInstance(AsyncServiceClientProxy.class.getClassLoader(),
            new Class[] {serviceInterface, AsyncServiceClientProxy.class}, new AsyncServiceClientInvoker(service));
    }

    public void setTimeToLive(long ttl) {
        timeToLive = ttl;
    }

    public void setResponseId(Object responseId) {
        this.responseId = responseId;
    }

    public void setHandler(AsyncResponseHandler handler) {
        this.handler = handler;
    }

    public Object invoke(Object proxy, final Method method, final Object[] args) throws Exception {
        // Setter calls run on this invoker, synchronously on the caller's thread.
        if (method.getDeclaringClass() == AsyncServiceClientProxy.class) {
            return method.invoke(this, args);
        }
        // Settings are read once per call, so a setter called afterwards does not change an
        // outstanding call.
        final long ttl = timeToLive, called = System.currentTimeMillis();
        final Object id = responseId;
        final AsyncResponseHandler h = handler;
        new Thread(new Runnable() {
            public void run() {
                Object response = null;
                Throwable exception = null;
                try {
                    response = method.invoke(service, args);
                } catch (Exception e) {
                    // Unwraps so the handler sees the service's own exception rather than the
                    // reflection wrapper.
                    exception = e instanceof InvocationTargetException ? e.getCause() : e;
                }
                // A time-to-live of zero or less never expires; with 100, a result ready after 300
                // ms is dropped.
                if (h == null || ttl > 0 && System.currentTimeMillis() - called > ttl) {
                    return;
                }
                if (exception == null) {
                    h.onResponse(id, response);
                } else {
                    h.onException(id, exception);
                }
            }
        }).start();
        Class type = method.getReturnType();
        // A proxy may not return null for a primitive type, so the type's default, such as false
        // or 0, is returned instead of the real result.
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
