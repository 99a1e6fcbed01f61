/*
 * Opening slide: with sound on it runs the vibrator, moves the player left one pixel every 50 ms
 * until its x reaches 0, redrawing at each step, then stops the vibrator. Unless stopped, it
 * clears firstRun and the slide reference and calls startLoops; the repaint then makes paint start
 * the tick and spawn threads.
 */
package com.jalraria.jack;

import com.siemens.mp.game.Vibrator;

class SlideInThread extends Thread {

  private final GameCanvas game;
  private volatile boolean stopped;

  private SlideInThread(GameCanvas game) {
    this.game = game;
  }

  public void interrupt() {
    stopped = true;
  }

  public void run() {

    if (GameState.soundOn) {
      Vibrator.startVibrator();
    }

    while (!stopped) {
      if (GameCanvas.getPlayer(game).getXPosition() <= 0) {
        break;
      }

      try {
        Thread.sleep(50L);
      } catch (InterruptedException e) {
      }

      GameCanvas.getPlayer(game).setPosition(GameCanvas.getPlayer(game).getXPosition() - 1, GameCanvas.getPlayer(game).getYPosition());
      game.redraw();
    }

    Vibrator.stopVibrator();
    if (!stopped) {
      GameCanvas.setFirstRun(game, false);
      GameCanvas.setSlideThread(game, null);
      GameCanvas.resumeLoops(game);

      game.repaint();
      game.serviceRepaints();
    }
  }

  SlideInThread(GameCanvas game, GameCanvas$1 unused) {
    this(game);
  }
}
