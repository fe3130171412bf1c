/*
 * Draws every frame of the game from the static state in Game, and owns every batch, shader,
 * texture and font it uses as static fields. loadResources must run once before render, resize,
 * dispose or either label update, since all of them use objects it creates. render draws in a
 * fixed order: background particles, sky, the track pieces around the current segment, the goal
 * marker, glowing walls, markers, the player, gauges, sparks and effects, the score display, the
 * pause overlay, the menu and the corner buttons. Layout uses a virtual screen 1080 units wide,
 * because scale is pixel width over 1080, and the player is always drawn at (540, 575).
 * crossesLine and its callers test each pointer in Game.touchPointers against an axis-aligned box.
 */
package app.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import game.BridgeBuilder;
import game.Difficulty;
import game.Game;
import game.Segment;
import game.TrackSegment;
import game.WrappingTimer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameScene {
    static Texture crownTexture;
    private static Texture pauseTexture;
    public static Texture coinWhiteTexture;
    private static Texture speakerTexture;
    private static Texture muteTexture;
    private static Texture documentTexture;
    static BitmapFont smallFont;
    static BitmapFont bigFont;
    private static ParticlePool pool;
    private static OrthographicCamera camera;
    static PolygonSpriteBatch batch;
    static SpriteBatch overlayBatch;
    private static ShapeRenderer shapeRenderer;
    private static PolygonSpriteBatch glowBatch;
    private static PolygonSpriteBatch uiOverlayBatch;
    private static PolygonSpriteBatch effectBatch;
    static PolygonSpriteBatch uiBatch;
    private static ShaderProgram glowShader;
    private static ShaderProgram trackShader;
    private static ShaderProgram backgroundShader;
    private static ShaderProgram overlayShader;
    private static ShaderProgram goalShader;
    static ShaderProgram panelBorderShader;
    static ShaderProgram panelShader;
    private static Texture playerTexture;
    private static Texture playerOutlineTexture;
    private static Texture aliveOutlineTexture;
    private static Texture faceFeaturesTexture;
    static Texture particleTexture;
    public static Texture coinTexture;
    static Texture coinOutlineTexture;
    static Texture wallWhiteTexture;
    static Texture starTexture;
    static Texture arrowButtonTexture;
    private static FPSLogger fpsLogger = new FPSLogger();
    /**
     * Filled only by loadTexture and walked by dispose.
     */
    private static Set<Texture> loadedTextures = new HashSet<>();
    private static GlyphLayout scoreLabel = new GlyphLayout();
    static GlyphLayout bestScoreLabel = new GlyphLayout();
    /**
     * These pools and effects are built when the class loads, before loadResources, so other
     * classes can use them early; render draws sparkPool right after the sparks list.
     */
    public static final ParticlePool<Confetti> sparkPool = new ParticlePool<>(Confetti.class, 20);
    public static final TileGrid burstEffect = new TileGrid();
    public static final MoteField fogEffect = new MoteField();
    /**
     * Stays 1.0 until loadResources, then render resets it every frame to pixel width over 1080,
     * so getScreenWidth comes back as 1080; a 720-pixel-wide screen gives a scale of about 0.6667.
     */
    static float scale = 1.0f;
    private static final WrappingTimer gameTimer = new WrappingTimer(1f);
    private static final WrappingTimer pulseTimer = new WrappingTimer(4f);
    public static final ShakeEffect shakeEffect = new ShakeEffect();
    /**
     * The three arrays are index-matched five-entry tables, each passed to trackShader.b0 with
     * offset 0 and a count of 5 written separately in render.
     */
    private static final float[] speeds = new float[]{1, 1.5f, 2f, 2.5f, 3};
    private static final float[] xOffsets = new float[]{.5f, .7f, .3f, .1f, .822f};
    private static final float[] splits = new float[]{5, 4, 3, 2, 1};
    public static List<Marker> markers = new ArrayList<>();
    public static List<FlashEffect> sparks = new ArrayList<>();
    /**
     * When true, render clears to black and returns before drawing anything or advancing either
     * timer.
     */
    public static boolean paused = false;

    /**
     * Each field is set when the marker is constructed, so a marker keeps the position, heading
     * and fade colour of that moment.
     */
    public static class Marker {
        private Vector2 position = Game.position.f();
        private float size = Game.heading;
        private Color color = getFadeColor();
    }

    static boolean isTouchingRect(Vector2 center, float width, float height) {
        // The corner arguments come from center with -width/2, -height/2 and +width/2, +height/2,
        // so crossesLine tests the box of that size around center.
        return segmentCrossesTrack(center.f().a(-width / 2, -height / 2), center.f().a(width / 2, height / 2));
    }

    /**
     * Returns true at the first pointer in Game.touchPointers that crossesLine accepts for the
     * start-end box; with no pointers it returns false.
     */
    public static boolean segmentCrossesTrack(Vector2 start, Vector2 end) {
        for (Integer pointer : Game.touchPointers) {
            if (crossesLine(Gdx.input.g(pointer), Gdx.input.getY(pointer), start, end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only valid after loadResources, since every field used here is null before it; no field is
     * reset afterwards, so render must not run after this.
     */
    public static void dispose() {
        batch.a();
        overlayBatch.a();
        shapeRenderer.dispose();
        glowBatch.a();
        glowShader.a();
        uiOverlayBatch.a();
        effectBatch.a();
        uiBatch.a();
        trackShader.a();
        backgroundShader.a();
        overlayShader.a();
        goalShader.a();
        panelBorderShader.a();
        panelShader.a();
        smallFont.dispose();
        bigFont.dispose();
        for (Texture texture : loadedTextures) {
            texture.a();
        }
    }

    static void drawCentered(Texture texture, Vector2 position, float width, float height, Batch batch) {
        // Passes position.a - width/2 and position.b - height/2 on; e.g. position (540, 575) with
        // size 200 by 100 gives 440 and 525.
        batch.u(texture, position.a - width / 2, position.b - height / 2, width, height);
    }

    static void drawFitWidth(Texture texture, Vector2 position, float width, Batch batch) {
        // Height keeps texture.S() over texture.V(): with S 200, V 100 and width 50, height
        // becomes 100.
        drawCentered(texture, position, width, texture.S() * width / texture.V(), batch);
    }

    static void drawWithAlpha(Texture texture, Vector2 position, float width, float height, float alpha, Batch batch) {
        // The alpha argument goes to the matrix call along with Vector3.f, not into a colour; the
        // texture is drawn around Vector2.e and the matrix captured first is handed back through
        // batch.f.
        Matrix4 matrix4 = batch.q().a();
        batch.q().r(position.a, position.b, 0).h(Vector3.f, alpha);
        batch.B();
        drawCentered(texture, Vector2.e, width, height, batch);
        batch.g();
        batch.f(matrix4);
    }

    static void drawSquare(Texture texture, Vector2 position, float size, float alpha, Batch batch) {
        drawWithAlpha(texture, position, size, size, alpha, batch);
    }

    static Vector2 getScorePosition() {
        // With scoreLabel.d at 120 and a screen height of 1920, this gives (860, 1855); it reads
        // scoreLabel, so updateScoreLabel must have run for the current text.
        return new Vector2(1080.0f - (scoreLabel.d + 100.0f), getScreenHeight() - 65.0f);
    }

    public static Color getFadeColor() {
        // The second channel is 1.2 - speed / 320, using the live Game.speed only when the
        // selected difficulty is the current level's config, otherwise that difficulty's fixed
        // speed; speed 64 gives 1.0, speed 320 gives -0.2.
        return new Color(1, 1.2f - (Game.difficulty == Game.currentLevel.config ? Game.speed : Game.difficulty.speed) / 320.0f, 0, 1);
    }

    static Vector2 getCenterPosition() {
        // 575 matches the fixed height at which render draws the player.
        return new Vector2(getScreenWidth() / 2, 575);
    }

    public static float getScreenHeight() {
        // Pixel height over scale: 3840 pixels at scale 2 gives 1920; before loadResources scale
        // is 1, so the pixel height comes back unchanged.
        return Gdx.graphics.getHeight() / scale;
    }

    public static float getScreenWidth() {
        // Once scale has been set from this same Gdx.graphics.b() value, this comes out as 1080.
        return Gdx.graphics.b() / scale;
    }

    /**
     * Order matters. The fonts must exist before the two label updates at the end, and scale is
     * set only after camera is built.
     */
    public static void loadResources() {
        // render sets the projection of all seven drawing objects every frame, so their creation
        // order here does not matter.
        batch = new PolygonSpriteBatch();
        overlayBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        glowBatch = new PolygonSpriteBatch();
        uiOverlayBatch = new PolygonSpriteBatch();
        effectBatch = new PolygonSpriteBatch();
        uiBatch = new PolygonSpriteBatch();
        ShaderProgram.u = false;
        // Every shader pairs the same Vertex.glsl with its own fragment file, and each one's V()
        // result is printed to System.err right after it is built.
        glowShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/GlowFrag.glsl"));
        System.err.println(glowShader.V());
        trackShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/TrackFrag.glsl"));
        System.err.println(trackShader.V());
        backgroundShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/BackgroundFrag.glsl"));
        System.err.println(backgroundShader.V());
        overlayShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/OverlayFrag.glsl"));
        System.err.println(overlayShader.V());
        goalShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/GoalFrag.glsl"));
        System.err.println(goalShader.V());
        panelBorderShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/PanelBorderFrag.glsl"));
        System.err.println(panelBorderShader.V());
        panelShader = new ShaderProgram(Gdx.files.c("shaders/Vertex.glsl"), Gdx.files.c("shaders/PanelFrag.glsl"));
        System.err.println(panelShader.V());
        // glowBatch and uiOverlayBatch get their shaders only once here; 770 and 1 are
        // GL_SRC_ALPHA and GL_ONE, the same pair render uses for the wall pass.
        glowBatch.A(backgroundShader);
        glowBatch.E(770, 1);
        uiOverlayBatch.A(overlayShader);
        uiOverlayBatch.E(770, 1);
        playerTexture = loadTexture("player");
        playerOutlineTexture = loadTexture("playerOutline");
        aliveOutlineTexture = loadTexture("outlineAlive3");
        faceFeaturesTexture = loadTexture("faceFeatures");
        particleTexture = loadTexture("particle");
        coinTexture = loadTexture("coin");
        coinOutlineTexture = loadTexture("coinOutline");
        wallWhiteTexture = loadTexture("wallWhite");
        starTexture = loadTexture("star");
        arrowButtonTexture = loadTexture("arrowButton5");
        crownTexture = loadTexture("crown");
        pauseTexture = loadTexture("pause");
        coinWhiteTexture = loadTexture("coinWhite");
        speakerTexture = loadTexture("speaker");
        muteTexture = loadTexture("mute");
        documentTexture = loadTexture("document");
        // Every entry of Difficulty.LEVELS has its theme's loadTexture called, since render reads
        // the theme of whichever difficulty is selected.
        for (Difficulty difficulty : Difficulty.LEVELS) {
            difficulty.theme.loadTexture();
        }
        // One generator makes both fonts, 140 for smallFont and 600 for bigFont, and generator.a()
        // is called only after both exist.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.c("FORCED SQUARE.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.a = 140;
        smallFont = generator.K(parameter);
        parameter.a = 600;
        bigFont = generator.K(parameter);
        generator.a();
        // The camera viewport matches the pixel size and is centred on it; resize later replaces
        // this with setToOrtho.
        camera = new OrthographicCamera(Gdx.graphics.b(), Gdx.graphics.getHeight());
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        // 1080 pixels wide gives scale 1.0 and 2160 gives 2.0.
        scale = Gdx.graphics.b() / 1080.0f;
        pool = new ParticlePool<>(FloatingSpark.class, 100);
        // Both label updates index Game.highscores with Game.difficultyIndex, so that array must
        // be ready by now.
        MenuScreen.loadAssets();
        updateScoreLabel();
        updateBestScoreLabel();
    }

    /**
     * Returns true when point.a lies between start.a and end.a and point.b between start.b and
     * end.b, with edges included: start (0, 0) and end (100, 100) accept (50, 50) and (0, 50) but
     * reject (150, 50), and equal start and end values on one component never match.
     */
    public static boolean crossesLine(float screenX, float screenY, Vector2 start, Vector2 end) {
        // Gdx.input.getY counts from the top edge, so it is turned into height - screenY before
        // the r(1 / scale) call.
        Vector2 point = new Vector2(screenX, Gdx.graphics.getHeight() - screenY).r(1.0f / scale);
        return Math.signum(point.a - start.a) != Math.signum(point.a - end.a) && Math.signum(point.b - start.b) != Math.signum(point.b - end.b);
    }

    /**
     * "coin" loads textures/coin.png; loading the same name twice makes two Texture objects and
     * keeps both.
     */
    public static Texture loadTexture(String path) {
        // Every texture made here is kept in loadedTextures so dispose reaches it.
        Texture texture = new Texture(Gdx.files.c("textures/" + path + ".png"));
        loadedTextures.add(texture);
        return texture;
    }

    public static void render() {
        int i;
        // All seven drawing objects take camera.combined every frame, so a change made by resize
        // reaches each of them on the next frame.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        overlayBatch.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);
        glowBatch.setProjectionMatrix(camera.combined);
        uiOverlayBatch.setProjectionMatrix(camera.combined);
        effectBatch.setProjectionMatrix(camera.combined);
        uiBatch.setProjectionMatrix(camera.combined);
        if (paused) {
            Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            return;
        }
        // Previewing means the selected difficulty is not the one the current level was built
        // with; the view then shows the cached level for the selected difficulty index instead.
        boolean isPreviewing = Game.difficulty != Game.currentLevel.config;
        BridgeBuilder level = Game.currentLevel;
        if (isPreviewing) {
            level = Game.levels[Game.difficultyIndex];
        }
        // A missing cached level is built from the selected difficulty, grown with grow(5) and
        // stored, so later previews reuse it.
        if (level == null) {
            level = new BridgeBuilder(Game.difficulty);
            level.grow(5);
            Game.levels[Game.difficultyIndex] = level;
        }
        // A preview shows its level from a fixed position with heading 0 and segment 0, and
        // ignores the player's real place.
        Vector2 renderPos = isPreviewing ? Vector2.e : Game.position;
        float renderHeading = isPreviewing ? 0.0f : Game.heading;
        int segmentIndex = isPreviewing ? 0 : Game.segmentIndex;
        fpsLogger.log();
        // Both timers stand still while a pointer is down, which is also when the pause overlay
        // below is drawn.
        if (!Game.pointerDown) {
            gameTimer.advance(Gdx.graphics.i());
            pulseTimer.advance(Gdx.graphics.i());
        }
        Color skyTop = Game.difficulty.theme.skyTop;
        // glClearColor takes red, green, blue, alpha, so skyTop's a, b, c and d fields are passed
        // in that order.
        Gdx.gl.glClearColor(skyTop.a, skyTop.b, skyTop.c, skyTop.d);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        scale = Gdx.graphics.b() / 1080.0f;
        // Called every frame with the frame delta, so the shake's clock runs only while render
        // gets past the pause check.
        Vector2 shakeOffset = shakeEffect.computeOffset(Gdx.graphics.i());
        Matrix4 projection = overlayBatch.q();
        // reset to identity before building the world view
        projection.l(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        // flips the x axis for mirrored levels
        Matrix4 mirrorMat = new Matrix4(new float[]{level.mirrored ? -1.0f : 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        // 540 and 575 are the spot where the player sprites are drawn below, so the world view is
        // built around that fixed point.
        projection.j(scale).r(540.0f, 575, 0);
        projection.e(mirrorMat).h(Vector3.f, -renderHeading).r(shakeOffset.a - renderPos.a, shakeOffset.b - renderPos.b, 0.0f);
        Matrix4 mirrorMat2 = new Matrix4(new float[]{level.mirrored ? -1.0f : 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        effectBatch.q().l(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        effectBatch.q().j(scale).r(540.0f, 575, 0);
        // The effect layer moves at a fifth of the world position and wraps at 1024: a position of
        // 6000 gives 176, and because Java's % keeps the sign, -6000 gives -176.
        effectBatch.q().e(mirrorMat2).h(Vector3.f, -renderHeading).r(-(renderPos.a / 5.0f % 1024.0f), -(renderPos.b / 5.0f % 1024.0f), 0.0f);
        // The main batch gets only half the shake offset, and uiBatch below gets none.
        batch.f(new Matrix4().j(scale).r(shakeOffset.a / 2.0f, shakeOffset.b / 2.0f, 0.0f));
        uiBatch.f(new Matrix4().j(scale));
        batch.B();
        pool.render(Gdx.graphics.i(), batch);
        batch.g();
        glowBatch.B();
        Color background = Game.difficulty.theme.skyBottom;
        backgroundShader.g0("color", background.a, background.b, background.c, background.d);
        glowBatch.u(starTexture, 0.0f, 0.0f, Gdx.graphics.b(), Gdx.graphics.getHeight());
        glowBatch.g();
        overlayBatch.B();
        ShaderProgram shaderBackup = overlayBatch.t();
        overlayBatch.A(trackShader);
        Difficulty.Theme theme = Game.difficulty.theme;
        Color backgroundColor = theme.roadDark;
        Color streakColor = theme.grass;
        trackShader.g0("bgColor", backgroundColor.a, backgroundColor.b, backgroundColor.c, backgroundColor.d);
        trackShader.g0("streakColor", streakColor.a, streakColor.b, streakColor.c, streakColor.d);
        trackShader.f0("glowPeriod", 1600.0f);
        // The track shader's time is half the pulse timer's value, while the wall pass uses
        // gameTimer instead.
        trackShader.f0("time", pulseTimer.getValue() / 2.0f);
        trackShader.b0("speeds[0]", speeds, 0, 5);
        trackShader.b0("xOffsets[0]", xOffsets, 0, 5);
        trackShader.b0("splits[0]", splits, 0, 5);
        ScaleTransition goalMarker = null;
        // Only pieces from five before to five after the current segment are drawn, clamped to the
        // list: segment 3 of 20 pieces gives 0 to 8, segment 18 gives 13 to 19, and an empty list
        // gives 0 to -1 so nothing runs.
        int renderStart = Math.max(segmentIndex - 5, 0);
        int renderEnd = Math.min(segmentIndex + 5, level.finishedPieces.size() - 1);
        for (int j = renderStart; j <= renderEnd; j++) {
            level.finishedPieces.get(j).mesh.R(trackShader, 4);
            if (level.finishedPieces.get(j).sprite != null) {
                // Later pieces overwrite earlier ones, so only the last piece in the window with a
                // sprite has its goal marker drawn.
                goalMarker = level.finishedPieces.get(j).sprite;
            }
        }
        overlayBatch.g();
        // The shader saved before the track pass is restored, since later overlayBatch passes
        // expect it.
        overlayBatch.A(shaderBackup);
        if (goalMarker != null) {
            goalMarker.render(Gdx.graphics.i(), gameTimer.getValue(), goalShader, overlayBatch.I(), projection);
        }
        glowShader.B();
        wallWhiteTexture.D();
        Difficulty.Theme wallTheme = Game.difficulty.theme;
        Color mountainColor = wallTheme.mountain;
        Color glowColor = wallTheme.sun;
        glowShader.g0("color", mountainColor.a, mountainColor.b, mountainColor.c, mountainColor.d);
        glowShader.g0("glowColor", glowColor.a, glowColor.b, glowColor.c, glowColor.d);
        glowShader.d0("u_projTrans", overlayBatch.I().a().e(projection));
        glowShader.f0("texHeight", wallWhiteTexture.S());
        glowShader.f0("glowPeriod", 1600.0f);
        glowShader.f0("time", gameTimer.getValue());
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Additive blending stays enabled after the wall pass; later passes rely on their own
        // batch settings.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        // This walks the same five-either-side window as the track pass.
        for (int renderStart2 = Math.max(segmentIndex - 5, 0); renderStart2 <= Math.min(segmentIndex + 5, level.finishedPieces.size() - 1); renderStart2++) {
            for (Segment segment : level.finishedPieces.get(renderStart2).nodes) {
                // xScale is the segment length over 400, so an 800-long segment gives 2.
                glowShader.f0("xScale", segment.length() / 400.0f);
                glowShader.f0("startPhase", segment.offset);
                glowShader.f0("endPhase", segment.phase);
                segment.mesh.R(glowShader, 4);
            }
        }
        glowShader.g();
        shapeRenderer.setTransformMatrix(projection);
        if (!isPreviewing) {
            // Each marker is drawn 231.88406 wide with its colour, and its size value, which is
            // Game.heading at creation, fills drawSquare's alpha slot.
            for (Marker marker : markers) {
                overlayBatch.h(marker.color);
                drawSquare(playerOutlineTexture, marker.position, 231.88406f, marker.size, overlayBatch);
            }
        }
        // The player is hidden once a round is over, unless unlocking is enabled or a preview is
        // showing.
        if (!Game.roundOver || Game.unlockEnabled || isPreviewing) {
            batch.h(getFadeColor());
            batch.B();
            drawFitWidth(playerTexture, new Vector2(540.0f, 575), 231.88406f, batch);
            drawFitWidth(faceFeaturesTexture, new Vector2(540.0f, 575), 127.53624f, batch);
            // The outline is drawn with the additive pair 770, 1, and then 770, 771 (GL_SRC_ALPHA,
            // GL_ONE_MINUS_SRC_ALPHA) is set back for the batch's later use this frame.
            batch.E(770, 1);
            drawFitWidth(aliveOutlineTexture, new Vector2(540.0f, 575), 127.53624f, batch);
            batch.E(770, 771);
            batch.g();
        }
        // Gauge state freezes while a pointer is down, the same rule as the timers.
        if (!Game.pointerDown) {
            DialGauges.updateGauges();
        }
        overlayBatch.F(1.0f, 1.0f, 1.0f, 1.0f);
        int offset = Math.max(segmentIndex - 5, 0);
        for (int i2 = offset; i2 <= Math.min(segmentIndex + 5, level.finishedPieces.size() - 1); i2++) {
            TrackSegment segment = level.finishedPieces.get(i2);
            // Gauges are drawn only for pieces in the window that have not been triggered.
            if (!segment.triggered) {
                DialGauges.drawGauges(segment.anchor);
            }
        }
        overlayBatch.B();
        fogEffect.update(Gdx.graphics.i(), overlayBatch);
        float f = 1.0f;
        // Finished sparks are removed in place and i is stepped back so the next spark is not
        // skipped.
        for (i = 0; i < sparks.size(); i++) {
            FlashEffect spark = sparks.get(i);
            spark.update();
            if (spark.elapsed >= 0.5f) {
                sparks.remove(i);
                i--;
            } else {
                // f peaks at 1.2 when a spark is at 0.3 seconds, is 1.1 at 0.4 and stays at 1.0
                // near 0.1; the largest value over all live sparks sizes the score coin below.
                f = Math.max(Math.max(1.2f - Math.abs(spark.elapsed - 0.3f), 1.0f), f);
                // Each spark's coin is size × 1.8550725 on each side and centred on its position,
                // so size 10 gives about 18.55.
                overlayBatch.u(coinTexture, spark.position.a - spark.size * 1.8550725f / 2.0f, spark.position.b - spark.size * 1.8550725f / 2.0f, spark.size * 1.8550725f, spark.size * 1.8550725f);
            }
        }
        overlayBatch.g();
        sparkPool.render(Gdx.graphics.i(), overlayBatch);
        // burstEffect only runs once the round is over.
        if (Game.roundOver) {
            burstEffect.update(Gdx.graphics.i(), overlayBatch);
        }
        // The overlay's alpha falls as the fade colour's b channel rises.
        uiOverlayBatch.F(1.0f, 1.0f, 1.0f, 1.0f - getFadeColor().b);
        uiOverlayBatch.B();
        uiOverlayBatch.E(770, 1);
        uiOverlayBatch.u(starTexture, 0.0f, 0.0f, Gdx.graphics.b(), Gdx.graphics.getHeight());
        uiOverlayBatch.g();
        batch.B();
        // Score and best score are drawn only on the GAME screen, each shifted left from 1080 by
        // its label's d value.
        if (Game.screen == Game.Screen.GAME) {
            batch.h(Color.e);
            smallFont.x(batch, scoreLabel, (1080.0f - scoreLabel.d) - 30.0f, getScreenHeight() - 30.0f);
            drawFitWidth(coinTexture, getScorePosition(), f * 116.36364f, batch);
            smallFont.x(batch, bestScoreLabel, (1080.0f - bestScoreLabel.d) - 30.0f, getScreenHeight() - 130.0f);
            batch.u(crownTexture, 1080.0f - (bestScoreLabel.d + 150.0f), getScreenHeight() - 212.0f, 100.0f, 100.0f);
            // The tap hint appears only for the first difficulty.
            if (Game.difficultyIndex == 0) {
                TapHint.render(Gdx.graphics.i(), batch);
            }
        }
        batch.g();
        // While a pointer is down, a tinted full-screen layer and a centred 300-wide pause icon
        // cover the scene.
        if (Game.pointerDown) {
            uiBatch.B();
            uiBatch.F(0.4f, 0.4f, 0.5f, 0.6f);
            uiBatch.u(starTexture, 0.0f, 0.0f, getScreenWidth(), getScreenHeight());
            uiBatch.g();
            batch.B();
            batch.h(Color.e);
            Texture texture = pauseTexture;
            float centerX = getScreenWidth() / 2.0f;
            float centerY = getScreenHeight() / 2.0f;
            drawFitWidth(texture, new Vector2(centerX, centerY), 300.0f, batch);
            batch.g();
        }
        // MenuScreen draws every frame on top of the scene and takes the current values of both
        // timers.
        MenuScreen.render(Gdx.graphics.i(), gameTimer.getValue(), pulseTimer.getValue(), batch);
        uiBatch.B();
        // Outside the game screen, or while a pointer is down, the corner shows the sound and
        // document icons; in play it shows only the pause icon.
        if (Game.screen != Game.Screen.GAME || Game.pointerDown) {
            uiBatch.u(Game.muted ? muteTexture : speakerTexture, 20.0f, getScreenHeight() - 100.0f, 80.0f, 80.0f);
            uiBatch.u(documentTexture, 20.0f, 20.0f, 80.0f, 80.0f);
        } else {
            uiBatch.u(pauseTexture, 20.0f, getScreenHeight() - 100.0f, 80.0f, 80.0f);
        }
        uiBatch.g();
    }

    /**
     * Only the camera follows the new size; scale is recomputed at the next render.
     */
    public static void resize(int width, int height) {
        camera.setToOrtho(false, width, height);
    }

    public static void updateBestScoreLabel() {
        smallFont.h(Game.unlockEnabled ? Color.s : Color.e);
        // Shows the high score for the selected difficulty, so it must be called again after
        // Game.difficultyIndex or that high score changes.
        bestScoreLabel.h(smallFont, Integer.toString(Game.highscores[Game.difficultyIndex]));
    }

    public static void updateScoreLabel() {
        // The score gets Color.x only when it is strictly above the stored high score: 11 against
        // 10 qualifies, 10 against 10 does not.
        smallFont.h(Game.score > Game.highscores[Game.difficultyIndex] ? Color.x : Game.unlockEnabled ? Color.s : Color.e);
        scoreLabel.h(smallFont, Integer.toString(Game.score));
    }
}
