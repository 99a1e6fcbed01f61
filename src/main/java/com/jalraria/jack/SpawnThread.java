/*
 * Spawns hazards until the view nears the end of the track: each round fills the first inactive
 * slot with a sprite from ids 20 to 22, placed at the right screen edge with its y taken from a
 * SpriteTypePicker type. It then sleeps for a delay from the RandomRange built with 850 and 1750.
 * Its limit stops 30 pixels of scrolling before update's, so ordinary spawning ends before the
 * final projectile appears.
 */
package com.jalraria.jack;

import com.jalraria.engine.RandomRange;
import com.jalraria.sprite.anim.ResourceLoader;
import com.siemens.mp.game.Sprite;

class SpawnThread extends Thread {

  private final GameCanvas game;
  private volatile boolean stopped;

  private SpawnThread(GameCanvas game) {
    this.game = game;
  }

  public void interrupt() {
    stopped = true;
  }

  public void run() {

    RandomRange random = new RandomRange(850, 1750);
    int playfieldWidth = game.getPlayfieldWidth();

    while (!stopped && GameCanvas.getScrollX(game) > -((GameCanvas.getBackgroundTiles(game).length - 1) * 72) + 96 + GameCanvas.getTrackLength(game) + 20) {

      try {
        // If all four slots are busy, the round spawns nothing and just waits.
        byte targetSlot = 0;
        while (targetSlot < GameCanvas.getObstacles(game).length) {
          if (!GameCanvas.getObstacles(game)[targetSlot].isActive()) {
            Sprite sprite = ResourceLoader.getSprite(random.next(20, 22));
            final SpriteType type = SpriteTypePicker.pick();
            sprite.setPosition(playfieldWidth - GameCanvas.getScrollX(game), type.getY());
            GameCanvas.getObstacles(game)[targetSlot].reset(targetSlot, game, sprite, type, (byte) 1);
            GameCanvas.getObstacles(game)[targetSlot].setActive(true);
            game.objects.addObject(sprite);
            break;
          }

          ++targetSlot;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        Thread.sleep(random.next());
      } catch (InterruptedException ex) {
      }
    }
  }

  SpawnThread(GameCanvas game, GameCanvas$1 unused) {
    this(game);
  }
}
