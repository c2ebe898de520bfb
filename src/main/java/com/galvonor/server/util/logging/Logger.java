/*
 * Thin wrapper over a java.util.logging logger named after the given class, mapping info to INFO
 * and warn to WARNING; a null message logs as "null".
 */
package com.galvonor.server.util.logging;

public class Logger {
    private final java.util.logging.Logger logger;

    private Logger(Class c) {
        logger = java.util.logging.Logger.getLogger(c.getName());
    }

    public static Logger getLogger(Class c) {
        return new Logger(c);
    }

    public void info(Object message) {
        logger.info("" + message);
    }

    public void warn(Object message) {
        logger.warning("" + message);
    }
}
