package com.jalraria.jack;

import com.siemens.mp.game.Sprite;
import com.siemens.mp.game.Vibrator;

/**
 * Moves on every second advance and lasts 120 of its own ticks.
 */
public class Projectile extends Hazard {
    private byte tickCounter = 1;

    public Projectile(byte lane, GameCanvas gameCanvas, Sprite sprite, SpriteType spriteType, byte strength) {
        super(lane, gameCanvas, sprite, spriteType, strength);
    }

    @Override
    public boolean decayStrength() {
        // Net effect per hit is -10 + 15 = +5 score, with vibration only when soundOn.
        if (GameState.soundOn) {
            Vibrator.triggerVibrator(50);
        }
        GameState.score -= 10;
        return super.decayStrength();
    }

    @Override
    public void remove() {
        // The 60-point bonus applies only when strength is exactly zero, as after the final hit,
        // not on timing out.
        if (this.strength == 0) {
            GameState.score += 60;
        }
        super.remove();
    }

    @Override
    public void advance() {
        // moves only on every second tick
        if (this.tickCounter % 2 == 0) {
            this.tickCounter = 1;
            this.age++;
            if (this.age < 120) {
                // 1 px per move; removal lands on the 240th advance call.
                this.sprite.setPosition(this.sprite.getXPosition() - 1, this.sprite.getYPosition() - this.trajectory.offsetAt(this.age));
            } else if (this.age == 120) {
                remove();
            }
        } else {
            this.tickCounter++;
        }
    }
}
