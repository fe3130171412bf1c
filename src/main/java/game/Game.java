/*
 * Runs a libGDX game: create loads preferences and sound effects and installs a touch handler, and
 * each render frame, while the game screen is active and not paused, moves the player along the
 * current BridgeBuilder level. Most state is held in static fields shared with GameScene and
 * MenuScreen, such as score, lives, speed, position, heading and screen. A held touch turns left
 * or right and multiplies speed toward the difficulty's maxSpeed. With no touch the player moves
 * forward, speed decays toward the base speed, and the move is checked against the current track
 * segment. A hit, or drifting too far from the segment anchor, ends the round through finishRound.
 * Depending on logMode, input is recorded to a log file or replayed from it.
 */
package game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.game.GameScene;
import app.game.MenuScreen;
import app.game.TapHint;

public class Game implements ApplicationListener {

    /**
     * Opened only when logMode is not DISABLED; READ mode parses it once in create and WRITE mode
     * appends one line per game frame.
     */
    static FileHandle inputLog;

    public static Preferences prefs;

    public static Runnable exitAction;

    public static BridgeBuilder currentLevel;

    static Sound coinSound;
    public static Sound deathSound, playDownSound, playUpSound, whooshSound, playUpAltSound, goalSound;

    public static int difficultyIndex;
    public static Difficulty difficulty;
    static float baseSpeed;
    public static float speed;
    public static BridgeBuilder[] levels = new BridgeBuilder[Difficulty.LEVELS.length];

    /**
     * Every sound created by loadSound is registered here, so mute, pause, resume and dispose
     * reach all of them at once.
     */
    private static final Set<PausableTimeline> soundEffects = new HashSet<PausableTimeline>();
    private static final Set<Music> updatables = new HashSet<Music>();

    /**
     * Combined with heading and heading - 90 to place the four corners of the box passed to the
     * collision check.
     */
    private static final Vector2 limitVector = new Vector2(-62.5f, 62.5f);
    public static Vector2 position = new Vector2(0, 0);
    /**
     * The wrap at the end of a turning frame keeps this between 0 and 360.
     */
    public static float heading = 0;
    public static Direction direction = Direction.FORWARD;
    /**
     * Scales both turning and forward distance; resetGame sets it to 0 and render raises it by
     * half of each frame's dt until it reaches 1.
     */
    private static float turnProgress = 0;

    private static int selectedIndex = -1;
    public static boolean roundOver = false;

    /**
     * Stays -1 unless the round just ended beat the stored record, in which case it holds that
     * difficulty index.
     */
    public static int newHighscoreIndex = -1;
    public static int unlockedLevel = 0;

    /**
     * Set by pause on the game screen and cleared by resume; while set, render skips movement and
     * the touch handler accepts mute and exit taps outside the menu.
     */
    public static boolean pointerDown = false;
    private static boolean touchHeld = false;
    public static boolean muted = false;
    public static boolean unlockEnabled = false;

    /**
     * lives starts at 5 and drops by one per finished round; resetGame restores 5 once it reaches
     * 0 or the difficulty changes.
     */
    public static int score, lives = 5, segmentIndex = 0;

    public static int[] highscores = new int[Difficulty.LEVELS.length];

	/**
	 * Pointer ids in press order, so the last entry is the one that steers.
	 */
	public static List<Integer> touchPointers = new LinkedList<Integer>();

	static final LogMode logMode = LogMode.DISABLED;

	/**
	 * Replay data parsed in READ mode; replayIndex walks recordedDirections and recordedSpeeds
	 * together, one entry per game frame.
	 */
	static List<Long> recordedTimes = new ArrayList<Long>();
    private static List<Direction> recordedDirections = new ArrayList<Direction>();
    private static List<Float> recordedSpeeds = new ArrayList<Float>();
    private static int replayIndex = 0;

    public static Screen screen = Screen.MENU;

    static enum LogMode {
        READ, WRITE, DISABLED
    }

    static boolean isTouchHeld() {
        return touchHeld;
    }

    static void setTouchHeld(boolean touched) {
        touchHeld = touched;
    }

    static void toggleMute() {
        updateMute();
    }

    public Game(Runnable exitRunnable) {
        exitAction = exitRunnable;
    }

    /**
     * Ends the round. It saves a beaten highscore for the current difficulty, and with
     * unlockEnabled it stores the next index as unlocked; otherwise it adds a Marker to
     * GameScene.markers.
     */
    private static void finishRound() {
        roundOver = true;
        lives--;
        int score = Game.score;
		if (score > highscores[difficultyIndex]) {
			newHighscoreIndex = difficultyIndex;
            highscores[difficultyIndex] = score;
            prefs.b("highscore" + difficultyIndex, Game.score);
            prefs.flush();
        }
        if (unlockEnabled) {
            unlockedLevel = difficultyIndex + 1;
            prefs.b("unlockedDifficulty", unlockedLevel);
            prefs.flush();
            // With three levels, finishing index 1 stores 2, which is below 3 and counts as an
            // unlock; finishing index 2 stores 3 and marks the game as won.
            if (unlockedLevel < Difficulty.LEVELS.length) {
                MenuScreen.difficultyUnlocked = true;
            } else {
                MenuScreen.gameWon = true;
            }
        }
        if (!unlockEnabled) {
            GameScene.markers.add(new GameScene.Marker());
        }
        GameScene.burstEffect.reset();
        screen = Screen.MENU;
        MenuScreen.showHighscore();
        GameScene.shakeEffect.start();
    }

    static boolean isFinite(float f) {
        return Math.abs(f) <= Float.MAX_VALUE;
    }

    /**
     * Reads the direction written by render; FORWARD passes through, and the default branch only
     * guards against enum constants added later.
     */
    public static Direction getDirection() {
        // mirrored levels swap left and right
        if (currentLevel.mirrored) {
            switch (direction) {
                case LEFT:
                    return Direction.RIGHT;
                case RIGHT:
                    return Direction.LEFT;
                case FORWARD:
                    return Direction.FORWARD;
                default:
                    throw new RuntimeException("Unknown direction");
            }
        }
        return direction;
    }

    public static Vector2 getVelocity() {
        // Uses the same 8.333333f factor that render applies to forward steps, so both measure
        // speed on one scale.
        return new Vector2(0, speed * 8.333333f).o(heading);
    }

    /**
     * Calls silence on every effect and passes 0 to i on every Music entry; restoreSounds does the
     * reverse with restore and 0.5f.
     */
    private static void silenceSounds() {
        for (PausableTimeline soundEffect : Game.soundEffects) {
            soundEffect.silence();
        }
        for (Music updatable : updatables) {
            updatable.i(0);
        }
    }

    private static Sound loadSound(String name) {
        // Each sound is wrapped in a PausableTimeline and given play(0) once at load. Registering
        // it lets later mute and lifecycle calls reach it.
        PausableTimeline sound = new PausableTimeline(Gdx.audio.x(Gdx.files.c("sound/" + name + ".mp3")));
        sound.play(0);
        soundEffects.add(sound);
        return sound;
    }

    /**
     * Clears the per-round state. If lives ran out or the level's config no longer matches the
     * difficulty, lives return to 5 and markers are cleared. A fresh level grown by 5 is built
     * only when the config still matches, that is, when lives ran out.
     */
    public static void resetGame() {
        position.t(0, 0);
        heading = 0;
        segmentIndex = 0;
        selectedIndex = -1;
        speed = baseSpeed = difficulty.speed;
        turnProgress = 0;
        score = 0;
        newHighscoreIndex = -1;
        GameScene.updateScoreLabel();
        GameScene.updateBestScoreLabel();
        GameScene.sparks.clear();
        GameScene.sparkPool.update();
        TapHint.resetProgress();
        if (lives <= 0 || currentLevel.config != difficulty) {
            if (currentLevel.config == difficulty) {
                currentLevel = new BridgeBuilder(difficulty);
                currentLevel.grow(5);
            }
            lives = 5;
            GameScene.markers.clear();
        } else {
            // Starting at 1 leaves the triggered flag of piece 0 as it is while re-arming the
            // rest.
            for (int i = 1; i < currentLevel.finishedPieces.size(); i++) {
                currentLevel.finishedPieces.get(i).triggered = false;
            }
        }
    }

    /**
     * The index must lie within Difficulty.LEVELS, or the array lookup throws.
     */
    public static void setDifficulty(int difficultyIndex) {
        Game.difficultyIndex = difficultyIndex;
        difficulty = Difficulty.LEVELS[Game.difficultyIndex];
    }

    /**
     * resetGame runs before the level swap, so on a difficulty change it resets lives and markers
     * but builds no level. The level then comes from levels[difficultyIndex]. The whole array is
     * cleared only after that pick.
     */
    public static void startGame() {
        if (roundOver || currentLevel.config != difficulty) {
            resetGame();
        }
        if (currentLevel.config != difficulty) {
            currentLevel = levels[difficultyIndex];
        }
        Arrays.fill(levels, null);
        roundOver = false;
        unlockEnabled = false;
        for (TrackSegment trackPiece : currentLevel.finishedPieces) {
            if (trackPiece.sprite != null) {
                trackPiece.sprite.reset();
            }
        }
        GameScene.updateScoreLabel();
        GameScene.updateBestScoreLabel();
        screen = Screen.GAME;
    }

    /**
     * The new state is stored under "muted", the same key create reads at startup.
     */
    private static void updateMute() {
        muted = !muted;
        if (muted) {
            silenceSounds();
        } else {
            restoreSounds();
        }
        prefs.c("muted", muted);
        prefs.flush();
    }

    private static void restoreSounds() {
        for (PausableTimeline soundEffect : soundEffects) {
            soundEffect.restore();
        }
        for (Music updatable : updatables) {
            updatable.i(0.5f);
        }
    }

    @Override
    public void dispose() {
        for (Sound soundEffect : soundEffects) {
            soundEffect.dispose();
        }
        for (Music updatable : updatables) {
            updatable.a();
        }
        GameScene.dispose();
    }

    @Override
    public void resume() {
        // Clearing pointerDown lets render resume movement on the next frame.
        pointerDown = false;
        for (Sound soundEffect : soundEffects) {
            soundEffect.resume();
        }
    }

    @Override
    public void pause() {
        // Only the game screen is frozen; on the menu pointerDown stays as it was.
        if (screen == Screen.GAME) {
            pointerDown = true;
        }
        for (Sound soundEffect : soundEffects) {
            soundEffect.pause();
        }
    }

    @Override
    public void create() {
        // Preferences must be loaded first, since the difficulty, unlock state and highscores
        // below all come from them.
        muted = (prefs = Gdx.app.getPreferences("Main")).a("muted", false);
        unlockedLevel = prefs.d("unlockedDifficulty", 0);
        // The stored index is clamped to the unlocked level; a stored 3 with unlockedLevel 1
        // starts at difficulty 1.
        setDifficulty(Math.min(prefs.d("difficultyInd", 0), unlockedLevel));
        for (int i = 0; i < Difficulty.LEVELS.length; i++) {
            highscores[i] = prefs.d("highscore" + i, 0);
        }
        speed = baseSpeed = difficulty.speed;
        coinSound = loadSound("coin2");
        deathSound = loadSound("death3");
        playDownSound = loadSound("playDown4");
        playUpSound = loadSound("playUp2PP2");
        whooshSound = loadSound("whooshPP");
        playUpAltSound = loadSound("playUpPP");
        goalSound = loadSound("goal");
        if (muted) {
            silenceSounds();
        }
        GameScene.loadResources();
		if (logMode != LogMode.DISABLED) {
			inputLog = Gdx.files.a("inputLog.txt");
		}
		// replayed input: one "direction,delta" entry per frame
		if (logMode == LogMode.READ) {
			// A line with one field goes to recordedTimes and a line with two goes to direction
			// and speed; a line such as "LEFT,0.016" yields LEFT and 0.016f, and other lines are
			// skipped.
			String[] log = inputLog.n().split("\n");
			for (String frame : log) {
				String[] frameData = frame.split(",");
				if (frameData.length == 1) {
					recordedTimes.add(Long.valueOf(frameData[0]));
                } else if (frameData.length == 2) {
                    recordedDirections.add(Direction.valueOf(frameData[0]));
                    recordedSpeeds.add(Float.valueOf(frameData[1]));
                }
            }
        } else if (logMode == LogMode.WRITE) {
			// Writing an empty string without append truncates the log left by an earlier run.
			inputLog.writeString("", false);
		}
		currentLevel = new BridgeBuilder(difficulty);
        currentLevel.grow(5);
        // In replay mode no input processor is installed, so only the recorded entries steer.
        if (logMode == LogMode.READ) {
            return;
        }
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                touchPointers.add(pointer);
                // A touch while paused is marked as held, so that releasing it can resume the
                // game.
                if (pointerDown) {
                    setTouchHeld(true);
                }
                if (screen == Screen.MENU || pointerDown) {
                    if (isMuteTouch(screenX, screenY)) {
                        toggleMute();
                    }
                    if (isExitTouch(screenX, screenY)) {
                        exitAction.run();
                    }
                }
                // During play, a touch that GameScene.crossesLine matches against the line from
                // (0, height) to (400, height - 400) pauses the game.
                if (screen == Screen.GAME) {
                    if (GameScene.crossesLine(screenX, screenY, new Vector2(0, GameScene.getScreenHeight()), new Vector2(400, GameScene.getScreenHeight() - 400))) {
                        Game.this.pause();
                    }
                }
                return true;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                // The cast selects List.remove(Object), so the pointer id is removed by value
                // rather than used as an index.
                touchPointers.remove((Integer) pointer);
                // Resumes only after every pointer is lifted, and never on a release inside the
                // mute or exit regions, so those taps leave the game paused.
                if (isTouchHeld() && touchPointers.isEmpty() && !isMuteTouch(screenX, screenY) && !isExitTouch(screenX, screenY)) {
                    Game.this.resume();
                    setTouchHeld(false);
                }
                return true;
            }

            private boolean isMuteTouch(int screenX, int screenY) {
                return GameScene.crossesLine(screenX, screenY, new Vector2(0, GameScene.getScreenHeight()), new Vector2(200, GameScene.getScreenHeight() - 200));
            }

            private boolean isExitTouch(int screenX, int screenY) {
                return GameScene.crossesLine(screenX, screenY, new Vector2(0, 200), new Vector2(200, 0));
            }
        });
    }

    @Override
    public void render() {
		float dt;
		for (int i = 0; i < touchPointers.size(); i++) {
            if (!Gdx.input.i(touchPointers.get(i))) {
                // The i-- keeps the loop from skipping the entry that shifts into slot i after
                // removal.
                touchPointers.remove(i--);
            }
        }

        if (screen == Screen.GAME & !pointerDown) {
            dt = Gdx.graphics.i();
            direction = Direction.FORWARD;
            if (logMode == LogMode.READ) {
                // Replay replaces both dt and direction, consuming one recorded entry per game
                // frame.
                dt = recordedSpeeds.get(replayIndex);
                direction = recordedDirections.get(replayIndex);
                replayIndex++;
            } else {
                if (!touchPointers.isEmpty()) {
                    int pointer = touchPointers.get(touchPointers.size() - 1);
                    // Three booleans are chained with !=, so the mirror flag and Gdx.input.b(1)
                    // each flip the side test. For example, true, then mirrored, then false gives
                    // false, which means RIGHT.
                    direction = (Gdx.input.g(pointer) < Gdx.graphics.b() / 2) != currentLevel.mirrored != Gdx.input.b(1) ? Direction.LEFT : Direction.RIGHT;
                }
                if (logMode == LogMode.WRITE) {
                    // Matches the two-field format that READ mode parses.
                    inputLog.writeString(direction + "," + dt + "\n", true);
                }
            }
            if (turnProgress < 1) {
				// With dt 0.5 each frame adds 0.25, so turnProgress reaches 1 after four frames;
				// the clamp stops any overshoot.
				turnProgress += dt / 2;
				if (turnProgress > 1) {
                    turnProgress = 1;
				}
            }
            if (direction == Direction.FORWARD) {
                float speed2 = speed;
                if (speed > baseSpeed) {
                    // With speed 4, base 2, speedFactor 2 and dt 0.5, speed becomes about 2.83 and
                    // the distance is (4 - 2.83) / ln 2, about 1.69.
                    speed = (float) (speed / Math.pow(difficulty.speedFactor, dt));
                }
                // distance covered while the speed changes exponentially over the frame
                dt = speed == speed2 ? speed * dt : (speed2 - speed) / (float) Math.log(difficulty.speedFactor);
                Vector2 step = position.f().b(new Vector2(0, dt * 8.333333f * turnProgress).o(heading));
                Vector2[] boundingBox = {
                        position.f().b(limitVector.f().o(heading)),
                        step.f().b(limitVector.f().o(heading)),
                        step.f().b(limitVector.f().o(heading - 90)),
                        position.f().b(limitVector.f().o(heading - 90))};
                // Any result below Float.MAX_VALUE counts as a hit; a positive one first moves the
                // position that far along heading, and then the round ends.
                dt = currentLevel.finishedPieces.get(segmentIndex).collide(new Segment(position, step), boundingBox, true, true);
                if (dt < Float.MAX_VALUE) {
                    if (dt > 0) {
                        position.b(new Vector2(0, dt).o(heading));
                    }
                    finishRound();
                } else {
                    position = step;
                    // A result of 2000 * 2000 = 4,000,000 or more from position.j against the
                    // segment anchor also ends the round.
                    if (position.j(currentLevel.finishedPieces.get(segmentIndex).anchor) >= 2000 * 2000) {
                        finishRound();
                    }
                }
            } else {
                float speed2 = speed;
                // Speed is multiplied only while below maxSpeed. The distance term then becomes
                // the turn amount, and RIGHT negates it so heading decreases.
                if (speed < difficulty.maxSpeed) {
                    speed = (float) (speed * Math.pow(difficulty.speedFactor, dt));
                }
                dt = speed == speed2 ? speed * dt : (speed - speed2) / (float) Math.log(difficulty.speedFactor);
                if (direction == Direction.RIGHT) {
                    dt *= -1;
                }
                heading += dt * turnProgress;
                if (heading > 360) {
                    // Java's % keeps the sign of the dividend, so 370 becomes 10 and -30 becomes
                    // 360 + (-30) = 330.
                    heading = heading % 360;
                } else if (heading < 0) {
                    heading = 360 + heading % 360;
                }
            }
        }
        // GameScene.render runs on every frame, on the menu and while paused as well.
        GameScene.render();
    }

    public static enum Direction {
        LEFT, RIGHT, FORWARD
    }

    public static enum Screen {
        MENU, GAME
    }

    @Override
    public void resize(int width, int height) {
        GameScene.resize(width, height);
    }
}
