/*
 * Stand-in for the Siemens phone API (served nowhere): the device's vibrator; does nothing.
 */
package com.siemens.mp.game;

public class Vibrator {
    public static void triggerVibrator(int duration) {
    }

    public static void startVibrator() {
    }

    public static void stopVibrator() {
    }
}
