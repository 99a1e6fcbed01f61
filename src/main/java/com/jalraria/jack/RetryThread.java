/*
 * Settles a player hit after 2 seconds. On a respawn it rebuilds and shows the level if the canvas
 * is visible, or else leaves the rebuild to showNotify through needsReset. After the last life it
 * calls GameState.checkScore if the canvas is shown, or else defers that to startLoops through
 * restartRequested.
 */
package com.jalraria.jack;

class RetryThread extends Thread {

  private final GameCanvas game;

  private RetryThread(GameCanvas game) {
    this.game = game;
  }

  public void run() {

    System.gc();
    try {
      Thread.sleep(2000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (GameCanvas.isRespawning(game)) {
      if (GameCanvas.isVisible(game)) {
        try {
          GameCanvas.setRespawning(game, false);
          game.initGame();
          game.showNotify();
          game.repaint();
          game.serviceRepaints();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        GameCanvas.setRespawning(game, false);
        GameCanvas.setNeedsReset(game, true);
      }
    } else {
      if (game.isShown() && GameCanvas.isVisible(game)) {
        GameState.checkScore();
      } else {
        GameCanvas.setRestartRequested(game, true);
      }
    }
  }

  RetryThread(GameCanvas game, GameCanvas$1 unused) {
    this(game);
  }
}
