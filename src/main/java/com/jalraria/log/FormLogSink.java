/*
 * LogSink that writes into an LCDUI Form: append adds text as it is, appendLine adds a trailing
 * newline, and flush does nothing because nothing is buffered.
 */
package com.jalraria.log;

import javax.microedition.lcdui.Form;

public class FormLogSink implements LogSink {
    private Form form;

    public FormLogSink(String title) {
        this.form = new Form(title);
    }

    public Form getForm() {
        return this.form;
    }

    @Override
    public void append(String text) {
        this.form.append(text);
    }

    @Override
    public void appendLine(String line) {
        this.form.append(new StringBuffer().append(line).append('\n').toString());
    }

    @Override
    public void flush() {
    }
}
