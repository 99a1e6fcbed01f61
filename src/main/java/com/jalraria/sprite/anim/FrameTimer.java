/*
 * Thread that steps a Screen's sprite through frames 0 to lastFrame and back to 0, redrawing and
 * then sleeping delay milliseconds after each step, until interrupt sets the stop flag. That
 * override only sets the flag, so a thread that is sleeping finishes the sleep before it exits.
 */
package com.jalraria.sprite.anim;

class FrameTimer extends Thread {
    private volatile boolean stopped;
    private byte lastFrame;
    private int delay;
    private final Screen canvas;

    public FrameTimer(Screen canvas, byte lastFrame, int delay) {
        this.canvas = canvas;
        this.lastFrame = lastFrame;
        this.delay = delay;
    }

    public void interrupt() {
        this.stopped = true;
    }

    public void run() {
        if (this.stopped) {
            return;
        }
        do {
            byte frame = (byte) Screen.spriteOf(this.canvas).getFrame();
            Screen.spriteOf(this.canvas).setFrame(frame == this.lastFrame ? 0 : frame + 1);
            this.canvas.drawFrame();
            try {
                Thread.sleep(this.delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!this.stopped);
    }
}
