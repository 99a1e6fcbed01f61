/*
 * Static logging front end: log writes to the sink set by setSink, or to standard output while
 * none is set; logTo writes only to the sink it is given.
 */
package com.jalraria.log;

public class Log {
    private static LogSink sink;

    private Log() {
    }

    public static void setSink(LogSink logSink) {
        sink = logSink;
    }

    public static final void log(String line) {
        if (sink == null) {
            System.out.println(line);
        } else {
            sink.appendLine(line);
        }
    }

    public static final void logTo(LogSink logSink, String line) {
        logSink.appendLine(line);
    }
}
