/*
 * Static random picker over the seven SpriteType constants; create must run before pick, which
 * otherwise throws NullPointerException, and destroy drops the instance.
 */
package com.jalraria.jack;

import com.jalraria.engine.RandomRange;

public class SpriteTypePicker {

  private static SpriteTypePicker instance;
  private SpriteType[] types;
  private RandomRange rng;

  private SpriteTypePicker() {
    types = new SpriteType[7];
    this.types[0] = SpriteType.firstType;
    this.types[1] = SpriteType.secondType;
    this.types[2] = SpriteType.thirdType;
    this.types[3] = SpriteType.fourthType;
    this.types[4] = SpriteType.fifthType;
    this.types[5] = SpriteType.sixthType;
    this.types[6] = SpriteType.seventhType;
    // Bounded by 0 and the last index, 6.
    this.rng = new RandomRange(0, this.types.length - 1);
  }

  public static void create() {
    instance = new SpriteTypePicker();
  }

  public static void destroy() {
    instance = null;
    System.gc();
  }

  public static SpriteType pick() {
    return instance.types[instance.rng.next()];
  }
}
