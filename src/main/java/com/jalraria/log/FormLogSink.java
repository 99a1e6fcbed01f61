package com.jalraria.log;

import javax.microedition.lcdui.Form;

public class FormLogSink implements LogSink {
    private Form form;

    public FormLogSink(String str) {
        this.form = new Form(str);
    }

    public Form getForm() {
        return this.form;
    }

    @Override
    public void append(String str) {
        this.form.append(str);
    }

    @Override
    public void appendLine(String str) {
        // Each line becomes its own Form item ending in a newline.
        this.form.append(new StringBuffer().append(str).append('\n').toString());
    }

    /**
     * Form items appear at once, so nothing is held back.
     */
    @Override
    public void flush() {
    }
}
