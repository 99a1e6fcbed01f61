/*
 * Shows a short hit effect: the constructor picks sprite 27 for a Projectile and 26 for any other
 * hazard and puts it where the hazard's sprite is. run adds it to the canvas's object manager,
 * waits 250 ms and removes it.
 */
package com.jalraria.jack;

import com.jalraria.sprite.anim.ResourceLoader;
import com.siemens.mp.game.Sprite;

class EffectThread extends Thread {

  private Sprite effect;
  private final GameCanvas game;

  public EffectThread(GameCanvas game, Hazard obstacle) {
    this.game = game;
    try {
      if (obstacle instanceof Projectile) {
        this.effect = ResourceLoader.getSprite(27);
      } else {
        this.effect = ResourceLoader.getSprite(26);
      }

      Sprite obstacleSprite = obstacle.getSprite();
      this.effect.setPosition(obstacleSprite.getXPosition(), obstacleSprite.getYPosition());

    } catch (NullPointerException npe) {} catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void run() {
    game.objects.addObject(effect);

    try {
      Thread.sleep(250L);
    } catch (InterruptedException ex) {
    }

    game.objects.deleteObject(effect);
  }
}
