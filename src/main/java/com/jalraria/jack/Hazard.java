package com.jalraria.jack;

import com.siemens.mp.game.Sprite;

/**
 * An obstacle that drifts left along its trajectory and removes itself on its 60th advance.
 */
public class Hazard {
    private byte lane;
    protected GameCanvas gameField;
    protected Sprite sprite;
    protected SpriteType trajectory;
    protected byte age;
    protected byte lifetime;
    private boolean collected;

    /**
     * Fields stay null until reset; reset zeroes age but leaves collected as it was.
     */
    public Hazard() {
    }

    public Hazard(byte b, GameCanvas gameCanvas, Sprite sprite, SpriteType spriteType, byte b2) {
        this.lane = b;
        this.gameField = gameCanvas;
        this.sprite = sprite;
        this.trajectory = spriteType;
        this.lifetime = b2;
    }

    public void reset(byte b, GameCanvas gameCanvas, Sprite sprite, SpriteType spriteType, byte b2) {
        this.lane = b;
        this.gameField = gameCanvas;
        this.sprite = sprite;
        this.trajectory = spriteType;
        this.lifetime = b2;
        this.age = (byte) 0;
    }

    public void setActive(boolean z) {
        this.collected = z;
    }

    public boolean isActive() {
        return this.collected;
    }

    public void setLane(byte b) {
        this.lane = b;
    }

    public Sprite getSprite() {
        return this.sprite;
    }

    public boolean collidesWith(Sprite sprite) {
        return this.sprite.isCollidingWith(sprite);
    }

    /**
     * Each hit adds 15 to the score; returns true only when lifetime reaches exactly zero.
     */
    public boolean decayLifetime() {
        GameState.score += 15;
        byte b = (byte) (this.lifetime - 1);
        this.lifetime = b;
        return b == 0;
    }

    /**
     * A hit wears the hazard down; when that spends it, it is removed.
     */
    public void onHit() {
        if (decayLifetime()) {
            remove();
        }
    }

    public boolean isDestructible() {
        return this.lifetime > 0;
    }

    public void remove() {
        this.gameField.objects.deleteObject(this.sprite);
        this.sprite = null;
        // Reports the freed lane to the canvas after the sprite leaves the object manager.
        this.gameField.onObstacleDestroyed(this.lane);
    }

    public void advance() {
        this.age = (byte) (this.age + 1);
        if (this.age < 60) {
            // Moves 2 px left per tick; 59 moves shift it 118 px before removal at age 60.
            this.sprite.setPosition(this.sprite.getXPosition() - 2, this.sprite.getYPosition() - this.trajectory.offsetAt(this.age));
        } else if (this.age == 60) {
            remove();
        }
    }
}
