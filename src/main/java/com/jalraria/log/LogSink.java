/*
 * Output target used by Log: raw text, whole lines, and flush.
 */
package com.jalraria.log;

public interface LogSink {
    void append(String text);

    void appendLine(String line);

    void flush();
}
