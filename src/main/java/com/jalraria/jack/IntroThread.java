/*
 * Plays the end-of-level sequence: walks the player right one pixel every 50 ms until it reaches
 * the screen centre, pauses 500 ms if it had to walk, then shows the banner pinned to the view,
 * holding frame 0 and then frame 1 for 1250 ms each. Finally it resets the frame and calls
 * GameState.advanceStage. Each step first checks the stop flag, so hideNotify can abort the
 * sequence between steps.
 */
package com.jalraria.jack;

class IntroThread extends Thread {

  private final GameCanvas game;
  private volatile boolean stopped;

  private IntroThread(GameCanvas game) {
    this.game = game;
  }

  /**
   * Only raises the flag, so a sleep already under way runs to its end before the flag is seen.
   */
  public void interrupt() {
    stopped = true;
  }

  public void run() {

    System.gc();

    // Screen x at which walking stops, e.g. playfield 96 and player width 24 give 36.
    byte centerX = (byte) ((game.getPlayfieldWidth() - GameCanvas.getPlayerWidth(game)) / 2);
    boolean walked = false;

    while (!stopped) {

      if (GameCanvas.getPlayer(game).getXPosition() + GameCanvas.getScrollX(game) < centerX) {

        if (!walked) {
          walked = true;
        }

        try {
          Thread.sleep(50L);
        } catch (InterruptedException ex) {
          ex.printStackTrace();
        }

        GameCanvas.getPlayer(game).setPosition(GameCanvas.getPlayer(game).getXPosition() + 1, GameCanvas.getPlayer(game).getYPosition());
      } else {
        break;
      }
    }

    if (!stopped && walked) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException ex) {
      }
    }

    if (!stopped) {
      GameCanvas.getBanner(game).setPosition(-GameCanvas.getScrollX(game), 0);
      GameCanvas.getBanner(game).setVisible(true);
    }

    if (!stopped && GameCanvas.getBanner(game).getFrame() == 0) {
      try {
        Thread.sleep(1250L);
      } catch (InterruptedException ex) {
      }
    }

    if (!stopped && GameCanvas.getBanner(game).getFrame() == 0) {
      GameCanvas.getBanner(game).setFrame(1);
    }

    if (!stopped && GameCanvas.getBanner(game).getFrame() == 1) {
      try {
        Thread.sleep(1250L);
      } catch (InterruptedException ex) {
      }
    }

    if (!stopped) {
      GameCanvas.getBanner(game).setFrame(0);
      GameState.advanceStage();
    }
  }

  IntroThread(GameCanvas game, GameCanvas$1 unused) {
    this(game);
  }
}
