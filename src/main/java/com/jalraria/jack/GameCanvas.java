/*
 * Runs one side-scrolling level on a Siemens game canvas. initGame builds every sprite into one
 * GraphicObjectManager, and helper threads drive it. showNotify and startLoops only create
 * threads; paint starts them while threadsPending is set: the slide-in thread on the first run,
 * later the tick and spawn threads, plus the intro thread when it is playing. Each tick calls
 * update, which scrolls, moves hazards and bullets, and on a player hit stops both loops, takes a
 * life and hands over to a RetryThread. Static accessors let the thread classes read and set
 * private fields.
 */
package com.jalraria.jack;

import com.jalraria.engine.RandomRange;
import com.jalraria.sprite.anim.ResourceLoader;
import com.jalraria.sprite.anim.SpriteData;
import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.GraphicObjectManager;
import com.siemens.mp.game.Light;
import com.siemens.mp.game.Sprite;
import com.siemens.mp.game.Vibrator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

  /**
   * Off-screen image with the playfield's width and the canvas height; drawFrame clears it, paints
   * every object into it and blits it to the screen.
   */
  private ExtendedImage screenBuffer;
  /**
   * Margin that centres the buffer on the canvas, e.g. a 101-pixel-wide canvas gives playfield 96
   * and offset (101 - 96) / 2 = 2.
   */
  private int bufferOffsetX;

  /**
   * Shared with the thread classes, which add and remove effect and hazard sprites; initGame
   * replaces it with a fresh manager each time.
   */
  protected GraphicObjectManager objects;

  private Sprite player;
  private byte playerWidth;
  private byte playerHeight;

  /**
   * Four hazard slots; SpawnThread fills the first inactive one, and slot 3 receives the final
   * projectile once it spawns.
   */
  private Hazard[] obstacles = new Hazard[4];
  /**
   * Width of sprite data 30, used in the scroll limits of update and SpawnThread.
   */
  private byte trackLength;
  /**
   * Set once the final projectile is placed; onObstacleDestroyed starts the intro only after that,
   * and initGame clears it.
   */
  private boolean obstacleSpawned;

  private Sprite[] bullets;

  private TickThread loopThread;
  private SpawnThread spawnThread;
  private IntroThread introThread;
  /**
   * Set when the intro starts and cleared only by initGame; while set, keys are ignored and
   * startLoops builds a new intro thread.
   */
  private boolean introPlaying;
  private SlideInThread slideThread;
  /**
   * True until SlideInThread finishes; paint uses it to choose which threads to start.
   */
  private boolean firstRun;

  /**
   * View offset, zero or negative, falling by one per tick; sprites keep world coordinates, so
   * screen x = world x + scrollX.
   */
  private short scrollX;
  /**
   * Tells the next paint to start the threads just created; starting them anywhere else would skip
   * this handshake.
   */
  private boolean threadsPending = true;

  private Sprite[] scoreDigits = new Sprite[4];
  private Sprite[] lifeIcons = new Sprite[4];
  private Sprite[] backgroundTiles = new Sprite[15];

  private Sprite gameOverSprite;
  private Sprite banner;

  /**
   * Set after a hit that leaves lives; blocks keys and startLoops until RetryThread clears it and
   * rebuilds the level.
   */
  private boolean respawning;
  private boolean visible;
  /**
   * Set by RetryThread when the last life was lost while hidden, so the next startLoops calls
   * GameState.checkScore instead of starting loops.
   */
  private boolean restartRequested;
  /**
   * Set by RetryThread when a respawn fell due while hidden; showNotify then reruns initGame.
   */
  private boolean needsReset;

  private int cachedWidth = -1;

  /**
   * Set by startLoops and cleared by hideNotify; keyPressed ignores keys while it is false.
   */
  private boolean running;

  public static final Command startCommand = Jack.startCommand;
  public static final Command menuCommand = new Command(GameState.strings.getMenuLabel(), Command.SCREEN, 1);

  public GameCanvas() throws Exception {
    initGame();
  }

  /**
   * Rebuilds the whole level and resets the flags, so showNotify plays the slide-in again;
   * RetryThread and showNotify call it on respawn. The screen buffer and banner are created only
   * on the first call and reused after that.
   */
  public void initGame() throws Exception {

    if (screenBuffer == null) {
      screenBuffer = new ExtendedImage(Image.createImage(getPlayfieldWidth(), getHeight()));
    }

    bufferOffsetX = (getWidth() - getPlayfieldWidth()) / 2;
    scrollX = 0;

    for (int i = 0; i < obstacles.length; i++) {
      obstacles[i] = new Hazard();
    }

    trackLength = (byte) ResourceLoader.getSpriteData(30).getWidth();

    obstacleSpawned = false;
    introThread = null;
    introPlaying = false;

    bullets = new Sprite[4];
    objects = new GraphicObjectManager();

    RandomRange random = new RandomRange(0, 3);
    Sprite sprite;
    SpriteData info;

    // Each of the 15 tiles gets sprite data chosen by the RandomRange built with 0 and 3 and sits
    // at i times that tile's width.
    for (int i = 0; i < backgroundTiles.length; i++) {
      info = ResourceLoader.getSpriteData(random.next());
      sprite = info.createSprite();
      sprite.setPosition(i * info.getWidth(), 0);
      objects.addObject(sprite);
      backgroundTiles[i] = sprite;
    }

    player = ResourceLoader.getSprite(10);
    playerWidth = (byte) ResourceLoader.getSpriteData(10).getWidth();
    playerHeight = (byte) ResourceLoader.getSpriteData(10).getFrameHeight();
    // Centres the player on the playfield, e.g. a 96 by 80 field and a 24 by 23 sprite give (36,
    // 28).
    player.setPosition((getPlayfieldWidth() - playerWidth) / 2, (getHeight() - playerHeight) / 2);
    player.setCollisionRectangle(4, 2, 16, 19);
    objects.addObject(player);

    info = ResourceLoader.getSpriteData(100);

    for (int i = 0; i < scoreDigits.length; ++i) {

      // Score 1234 sets the digit frames to 1, 2, 3 and 4.
      scoreDigits[i] = (info.createSprite());
      scoreDigits[i].setPosition(i * info.getWidth(), 5);

      if (i == 0) {
        scoreDigits[i].setFrame(GameState.score / 1000);
      } else if (i == 1) {
        scoreDigits[i].setFrame((GameState.score % 1000) / 100);
      } else if (i == 2) {
        scoreDigits[i].setFrame((GameState.score % 100) / 10);
      } else {
        scoreDigits[i].setFrame(GameState.score % 10);
      }

      objects.addObject(scoreDigits[i]);
    }

    int screenWidth = getPlayfieldWidth();
    info = ResourceLoader.getSpriteData(12);

    // One icon per remaining life; lifeIcons has four slots, so lives must not exceed 4.
    for (int i = 0; i < GameState.lives; ++i) {
      lifeIcons[i] = (info.createSprite());
      // Icons fill leftwards from the right edge: icon i sits i + 1 icon widths in from it.
      lifeIcons[i].setPosition(screenWidth - (i + 1) * info.getWidth(), 5);
      objects.addObject(lifeIcons[i]);
    }

    // Four pooled, hidden bullets; FIRE reuses the first invisible one, so at most four fly at
    // once.
    for (int i = 0; i < bullets.length; i++) {
      bullets[i] = ResourceLoader.getSprite(11);
      bullets[i].setVisible(false);
      objects.addObject(bullets[i]);
    }

    if (banner == null) {
      banner = ResourceLoader.getSprite(40);
    }

    // The banner is re-added to each new manager but stays hidden until IntroThread shows it.
    banner.setVisible(false);
    objects.addObject(banner);
    (new EffectThread(this, null)).start();

    restartRequested = false;
    visible = false;
    respawning = false;
    introPlaying = false;
    firstRun = true;
    needsReset = false;

    addCommand(startCommand);
    addCommand(menuCommand);

    System.gc();
  }

  /**
   * Rebuilds the level if a respawn fell due while hidden, then on the first run creates the
   * slide-in thread or else prepares the loops; drawFrame draws nothing until visible is set at
   * the end.
   */
  public void showNotify() {
    Light.setLightOn();

    if (needsReset) {
      try {
        initGame();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    if (firstRun) {
      if (slideThread == null) {
        slideThread = new SlideInThread(this, null);
        threadsPending = true;
      }
    } else {
      startLoops();
    }

    visible = true;
  }

  /**
   * Every thread's interrupt override only raises its stop flag; dropping the references makes
   * showNotify build new threads, and clearing threadsPending keeps paint from starting stale
   * ones.
   */
  public void hideNotify() {
    if (loopThread != null) {
      loopThread.interrupt();
    }

    if (spawnThread != null) {
      spawnThread.interrupt();
    }

    if (firstRun && slideThread != null) {
      slideThread.interrupt();
    }

    if (introPlaying && introThread != null) {
      introThread.interrupt();
    }

    loopThread = null;
    spawnThread = null;
    slideThread = null;
    introThread = null;
    threadsPending = false;
    visible = false;
    running = false;

    Light.setLightOff();
  }

  /**
   * Creates threads without starting them: a pending restart goes to GameState.checkScore, a
   * respawn creates nothing, and otherwise tick and spawn threads are built only if none exist and
   * lives remain. running is set in every case.
   */
  private void startLoops() {

    if (restartRequested) {
      GameState.checkScore();
      restartRequested = false;
    } else {
      if (!respawning) {
        if (loopThread == null && GameState.lives > 0) {
          loopThread = new TickThread(this, null);
          loopThread.setPriority(Thread.MAX_PRIORITY);
          spawnThread = new SpawnThread(this, null);
          spawnThread.setPriority(Thread.MAX_PRIORITY);

          if (introPlaying) {
            introThread = new IntroThread(this, null);
          }

          threadsPending = true;
        }
      }
    }
    running = true;
  }

  /**
   * Canvas width rounded down to a multiple of 8, e.g. 101 gives 96; computed once and cached.
   */
  public int getPlayfieldWidth() {

    if (cachedWidth == -1) {
      cachedWidth = this.getWidth() - this.getWidth() % 8;
    }

    return cachedWidth;
  }

  /**
   * Moves the player 3 pixels or fires, but only while running, outside the intro and respawn, and
   * with a tick thread present. Bounds are screen coordinates, so horizontal checks add scrollX.
   */
  public void keyPressed(int keyCode) {

    int gameAction = getGameAction(keyCode);

    if (running && !introPlaying && !respawning && loopThread != null) {
      switch (gameAction) {
        // Each move is 3 pixels.
        case UP:

          // nie mior zagraod jest od karsonego?
          if (player.getYPosition() > 8) {

            player.setPosition(player.getXPosition(), player.getYPosition() - 3);
            redraw();
          }

          return;

        case LEFT:

          if ((player.getXPosition() + scrollX) > 2) { // nie mior zagraod jest po lewo od karsonego?
            player.setPosition(player.getXPosition() - 3, player.getYPosition());
            redraw();
          }

          return;

        case RIGHT:

          if ((player.getXPosition() + playerWidth + scrollX) < (getPlayfieldWidth() - 2)) { // nie mior zagraod jest po probejch od karsonego?
            player.setPosition(player.getXPosition() + 3, player.getYPosition());
            redraw();
          }

          return;

        case DOWN:

          if ((player.getYPosition() + playerHeight) < (screenBuffer.getImage().getHeight() - 2)) { // nie mior zagraod jest od spodu karsonego?
            player.setPosition(player.getXPosition(), player.getYPosition() + 3);
            redraw();
          }

          return;

        case FIRE:

          // The first hidden bullet starts 5 pixels inside the player's right edge at half its
          // height; with all four in flight the key does nothing.
          for (int i = 0; i < bullets.length; i++) {
            if (!bullets[i].getVisible()) {
              try {

                bullets[i].setPosition(player.getXPosition() + playerWidth - 5, player.getYPosition() + playerHeight / 2);
                bullets[i].setVisible(true);
                redraw();
              } catch (Exception e) {
                e.printStackTrace();
              }

              return;
            }
          }

          return;

        default:
          // Only keys without a handled game action get here, so digit keys act as arrows only
          // when the device maps them to no action.
          break;
      }

      // Number keys 2/4/6/8 act as the direction keys
      switch (keyCode) {

        case KEY_NUM2:
          keyPressed(getKeyCode(UP));
          return;

        case KEY_NUM4:
          keyPressed(getKeyCode(LEFT));
          return;

        case KEY_NUM6:
          keyPressed(getKeyCode(RIGHT));
          return;

        case KEY_NUM8:
          keyPressed(getKeyCode(DOWN));
          return;
      }

    }
  }

  /**
   * Held keys repeat only on devices that report repeat events.
   */
  public void keyRepeated(int keyCode) {

    if (hasRepeatEvents()) {
      keyPressed(keyCode);
    }
  }

  /**
   * One tick, run on the tick thread: scroll, spawn the final projectile at the end of the track,
   * pin the score and life sprites, test hazards against the player, then move bullets. A player
   * hit returns early, so bullets do not move on that tick.
   */
  public void update() {

    int screenWidth = getPlayfieldWidth();

    // Scroll until the end of the track, then spawn the final obstacle once
    if (scrollX > (-((backgroundTiles.length - 1) * 72) + 96 + trackLength - 10)) {

      // The player moves right as the view moves left, so it stays still on screen. With 15 tiles
      // the limit is -(14 * 72) + 96 + trackLength - 10, e.g. trackLength 50 stops scrolling at
      // -872.
      scrollX--;
      player.setPosition(player.getXPosition() + 1, player.getYPosition());

    } else if (!obstacleSpawned) {
      try {

        Sprite projectileSprite = ResourceLoader.getSprite(30);
        // screenWidth - scrollX is the world x of the screen's right edge.
        projectileSprite.setPosition(screenWidth - scrollX, SpriteType.defaultType.getY());
        objects.addObject(projectileSprite);

        Projectile projectile;

        // If slot 3 is still busy, its hazard is moved into the first free slot so slot 3 can hold
        // the projectile.
        if (obstacles[3].isActive()) {
          for (byte i = 0; i < obstacles.length; i++) {
            if (!obstacles[i].isActive()) {
              obstacles[3].setLane(i);
              obstacles[i] = obstacles[3];
              break;
            }
          }

        }

        // The last argument grows by 10 per stage, e.g. stage 2 gives 40.
        obstacles[3] = projectile = new Projectile((byte) 3, this, projectileSprite, SpriteType.defaultType, (byte) (20 + GameState.stage * 10));
        projectile.setActive(true);
        obstacleSpawned = true;

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    SpriteData info;
    info = ResourceLoader.getSpriteData(100);
    byte width = (byte) (info.getWidth());

    for (int i = 0; i < scoreDigits.length; i++) {
      // Subtracting scrollX cancels the view offset, so the digits stay at fixed screen positions.
      scoreDigits[i].setPosition(-scrollX + i * width, 5);

      if (i == 0) {
        scoreDigits[i].setFrame(GameState.score / 1000);
      } else if (i == 1) {
        scoreDigits[i].setFrame((GameState.score % 1000) / 100);
      } else if (i == 2) {
        scoreDigits[i].setFrame((GameState.score % 100) / 10);
      } else {
        scoreDigits[i].setFrame(GameState.score % 10);
      }

    }

    info = ResourceLoader.getSpriteData(12);

    for (int i = 0; i < GameState.lives; ++i) {
      if (lifeIcons[i] == null) {

        try {
          lifeIcons[i] = (info.createSprite());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      lifeIcons[i].setPosition(-scrollX + (screenWidth - (i + 1) * info.getWidth()), 5);
    }

    for (byte i = 0; i < obstacles.length; i++) {

      if (!obstacles[i].isActive()) {
        continue;
      }

      if (obstacles[i].collidesWith(player)) {

        if (GameState.soundOn) {
          Vibrator.triggerVibrator(300);
        }

        // hideNotify may already have stopped and dropped both loops.
        if (spawnThread != null) {
          spawnThread.interrupt();
        }
        if (loopThread != null) {
          loopThread.interrupt();
        }
        spawnThread = null;
        loopThread = null;
        GameState.lives--;

        // On the last life a centred game-over sprite is shown; RetryThread then takes its score
        // path because respawning stays false.
        if (GameState.lives == 0) {
          try {
            info = ResourceLoader.getSpriteData(101);
            gameOverSprite = (info.createSprite());
            gameOverSprite.setPosition(-scrollX + (screenWidth - (info.getWidth())) / 2, (screenBuffer.getImage().getHeight() - (info.getFrameHeight())) / 2);
            objects.addObject(gameOverSprite);
            redraw();
            (new RetryThread(this, null)).start();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (GameState.lives > 0) {
          // Set before RetryThread starts, so after its 2-second wait it takes the rebuild path.
          respawning = true;

          (new RetryThread(this, null)).start();
        }
        return;
      } else {
        obstacles[i].advance();
      }
    }

    for (byte i = 0; i < bullets.length; i++) {
      Sprite bullet = bullets[i];
      if (bullet.getVisible()) {
        // Bullets move 3 pixels per tick and are hidden once more than 5 pixels past the right
        // screen edge.
        short bulletX = (short) bullet.getXPosition();
        if (bulletX + scrollX > (screenWidth + 5)) {
          bullet.setVisible(false);
        } else {
          bullet.setPosition(bulletX + 1 + 2, bullet.getYPosition());

          // A bullet stops at the first active hazard it touches: an effect plays and the bullet
          // hides either way, but only destructible hazards receive onHit.
          for (int j = 0; j < obstacles.length; ++j) {

            if (obstacles[j].isActive() && obstacles[j].collidesWith(bullet)) {
              if (obstacles[j].isDestructible()) {
                (new EffectThread(this, obstacles[j])).start();
                bullet.setVisible(false);
                obstacles[j].onHit();
              } else {
                (new EffectThread(this, obstacles[j])).start();
                bullet.setVisible(false);
              }
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Frees the slot; when the final projectile has spawned and slot 3 is free, the intro starts,
   * and introPlaying keeps it from starting twice.
   */
  public void onObstacleDestroyed(byte slot) {
    obstacles[slot].setActive(false);
    if (!introPlaying && obstacleSpawned && !obstacles[3].isActive()) {
      introThread = new IntroThread(this, null);
      introThread.start();
      introPlaying = true;
    }

  }

  /**
   * Draws at once from the calling thread rather than waiting for paint; drawFrame ignores the
   * Graphics argument.
   */
  public void redraw() {
    drawFrame(null);
  }

  /**
   * Draws, then starts the threads that showNotify or startLoops prepared, so they run only after
   * the canvas has been painted.
   */
  public void paint(Graphics graphics) {

    drawFrame(graphics);

    // rozpocznij nasze watki
    if (threadsPending) {

      if (!firstRun) {
        loopThread.start();
        spawnThread.start();
      } else {
        slideThread.start();
      }

      if (introPlaying) {
        introThread.start();
      }

      threadsPending = false;
    }
  }

  /**
   * Synchronized so that painting from several threads does not overlap; draws only while visible
   * and shown, and the blit at y -5 moves the frame up 5 pixels.
   */
  private synchronized void drawFrame(Graphics graphics) {

    try {

      if (visible && isShown()) {

        screenBuffer.clear((byte) 0);
        objects.paint(screenBuffer, scrollX, 0);
        screenBuffer.blitToScreen(bufferOffsetX, -5);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Package-level accessors for the thread classes; each setter returns the value it assigns.
   */
  static short getScrollX(GameCanvas game) {
    return game.scrollX;
  }

  static Sprite[] getBackgroundTiles(GameCanvas game) {
    return game.backgroundTiles;
  }

  static byte getTrackLength(GameCanvas game) {
    return game.trackLength;
  }

  static Hazard[] getObstacles(GameCanvas game) {
    return game.obstacles;
  }

  static Sprite getPlayer(GameCanvas game) {
    return game.player;
  }

  static boolean setFirstRun(GameCanvas game, boolean value) {
    return game.firstRun = value;
  }

  static SlideInThread setSlideThread(GameCanvas game, SlideInThread value) {
    return game.slideThread = value;
  }

  static void resumeLoops(GameCanvas game) {
    game.startLoops();
  }

  static byte getPlayerWidth(GameCanvas game) {
    return game.playerWidth;
  }

  static Sprite getBanner(GameCanvas game) {
    return game.banner;
  }

  static boolean isRespawning(GameCanvas game) {
    return game.respawning;
  }

  static boolean isVisible(GameCanvas game) {
    return game.visible;
  }

  static boolean setRespawning(GameCanvas game, boolean value) {
    return game.respawning = value;
  }

  static boolean setNeedsReset(GameCanvas game, boolean value) {
    return game.needsReset = value;
  }

  static boolean setRestartRequested(GameCanvas game, boolean value) {
    return game.restartRequested = value;
  }
}
