/*
 * Stand-in for the Siemens phone API (served nowhere): the network. It prints the message
 * instead of sending it; with no number nothing can be delivered.
 */
package com.siemens.mp.gsm;

import com.siemens.mp.NotAllowedException;

import java.io.IOException;

public class SMS {
    public static void send(String number, String text) throws IOException, NotAllowedException {
        if (number.length() == 0) {
            throw new IOException("no number");
        }
        System.out.println("SMS to " + number + ":\n" + text);
    }
}
