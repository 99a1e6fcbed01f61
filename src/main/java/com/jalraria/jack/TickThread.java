/*
 * Game loop: each pass sleeps 5 ms, then calls update and redraw, until interrupt sets the stop
 * flag.
 */
package com.jalraria.jack;

class TickThread extends Thread {

  private final GameCanvas game;
  private volatile boolean stopped;
  private int frameCounter;

  private TickThread(GameCanvas game) {
    this.game = game;
    frameCounter = 0;
  }

  public void interrupt() {
    stopped = true;
  }

  public void run() {
    while (!stopped) {
      try {
        Thread.sleep(5L);
      } catch (InterruptedException e) {
      }
      game.update();
      game.redraw();

      // Collect garbage once every 25 frames
      if (frameCounter == 0) {
        System.gc();
        ++frameCounter;
      } else {
        ++frameCounter;
        // The counter cycles 1 to 24 and then back to 0, so gc runs on passes 1, 26, 51 and so on.
        frameCounter %= 25;
      }
    }
  }

  TickThread(GameCanvas game, GameCanvas$1 unused) {
    this(game);
  }
}
