/*
 * Stand-in for the Siemens phone API (served nowhere): the device's backlight; does nothing.
 */
package com.siemens.mp.game;

public class Light {
    public static void setLightOn() {
    }

    public static void setLightOff() {
    }
}
