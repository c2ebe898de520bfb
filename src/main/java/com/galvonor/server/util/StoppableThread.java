/*
 * Runs a client's cycle() repeatedly on a named thread until stopThread sets the stop flag,
 * interrupts the thread to wake a blocked cycle, and waits for it to end; an InterruptedException
 * from cycle also ends the loop.
 */
package com.galvonor.server.util;

public class StoppableThread {
    public interface Client {
        void cycle() throws InterruptedException;
    }

    private final Thread thread;
    private volatile boolean stopped;

    public StoppableThread(final Client client, String name) {
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    while (!stopped) {
                        client.cycle();
                    }
                } catch (InterruptedException e) {
                }
            }
        }, name);
    }

    public void start() {
        thread.start();
    }

    public void stopThread() throws InterruptedException {
        stopped = true;
        thread.interrupt();
        thread.join();
    }
}
