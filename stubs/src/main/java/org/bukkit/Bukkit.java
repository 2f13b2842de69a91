// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class Bukkit {
    static Server server;
    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    static {
        LOGGER.setUseParentHandlers(false);
        LOGGER.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace, true));
                    System.out.print(trace);
                }
            }

            public void flush() {
                System.out.flush();
            }

            public void close() {
            }
        });
    }

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** One line a record, on standard output. */
    public static Logger getLogger() {
        return LOGGER;
    }
}
