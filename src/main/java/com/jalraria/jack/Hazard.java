/*
 * A moving obstacle on the game canvas. Each advance call shifts its sprite 2 pixels left and up
 * by the trajectory's offset for the current age, and at age 60 the hazard removes itself. Hits go
 * through onHit and decayStrength, which change GameState.score and strength. remove deletes the
 * sprite from the canvas's object manager and reports the lane back to the canvas.
 */
package com.jalraria.jack;

import com.siemens.mp.game.Sprite;

public class Hazard {
    private byte lane;
    protected GameCanvas gameField;
    protected Sprite sprite;
    protected SpriteType trajectory;
    protected byte age;
    protected byte strength;
    private boolean active;

    /**
     * Fields stay null until reset; reset zeroes age but leaves active as it was.
     */
    public Hazard() {
    }

    public Hazard(byte lane, GameCanvas gameCanvas, Sprite sprite, SpriteType spriteType, byte strength) {
        this.lane = lane;
        this.gameField = gameCanvas;
        this.sprite = sprite;
        this.trajectory = spriteType;
        this.strength = strength;
    }

    /**
     * Lets one instance be reused for a new obstacle; age goes back to 0 so the trajectory starts
     * over.
     */
    public void reset(byte lane, GameCanvas gameCanvas, Sprite sprite, SpriteType spriteType, byte strength) {
        this.lane = lane;
        this.gameField = gameCanvas;
        this.sprite = sprite;
        this.trajectory = spriteType;
        this.strength = strength;
        this.age = 0;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setLane(byte lane) {
        this.lane = lane;
    }

    public Sprite getSprite() {
        return this.sprite;
    }

    public boolean collidesWith(Sprite sprite) {
        return this.sprite.isCollidingWith(sprite);
    }

    /**
     * Each hit adds 15 to the score; returns true only when strength reaches exactly zero.
     */
    public boolean decayStrength() {
        GameState.score += 15;
        this.strength--;
        // Only the step from 1 to 0 returns true; a strength already at 0 or below keeps falling
        // and is never reported as spent.
        return this.strength == 0;
    }

    /**
     * A hit wears the hazard down; when that spends it, it is removed.
     */
    public void onHit() {
        if (decayStrength()) {
            remove();
        }
    }

    public boolean isDestructible() {
        return this.strength > 0;
    }

    public void remove() {
        this.gameField.objects.deleteObject(this.sprite);
        this.sprite = null;
        this.gameField.onObstacleDestroyed(this.lane);
    }

    /**
     * Age is raised before it is used, so offsets are read for ages 1 through 59; over those 59
     * calls the sprite moves 118 pixels left.
     */
    public void advance() {
        this.age++;
        if (this.age < 60) {
            this.sprite.setPosition(this.sprite.getXPosition() - 2, this.sprite.getYPosition() - this.trajectory.offsetAt(this.age));
        } else if (this.age == 60) {
            remove();
        }
    }
}
