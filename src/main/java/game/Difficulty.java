/*
 * Defines five fixed difficulty presets, each pairing gameplay tuning numbers with a
 * colour-and-texture theme. The constructor is private, so the LEVELS array holds the only
 * instances, and each level's Theme is a static object shared with its entry. A theme knows its
 * texture only by name until loadTexture fills in the texture field, so that call must come before
 * anything reads texture.
 */
package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import app.game.GameScene;

public class Difficulty {
    
    /**
     * Holds one level's palette; the colours are public and read directly, while the texture name
     * stays private and only loadTexture turns it into a Texture.
     */
    public static class Theme {
        
        /**
         * The argument order differs from the field list: cloud comes seventh, before the texture
         * name, and sun and hill come last, which is the order the theme constants below use.
         */
        private Theme(Color skyTop, Color skyBottom, Color roadLight, Color roadDark, Color grass, Color mountain, Color cloud, String texture, Color sun, 
                Color hill) {
            this.skyTop = skyTop;
            this.skyBottom = skyBottom;
            this.roadLight = roadLight;
            this.roadDark = roadDark;
            this.grass = grass;
            this.mountain = mountain;
            this.sun = sun;
            this.textureName = texture;
            this.hill = hill;
            this.cloud = cloud;
        }
        
        public Color skyTop, skyBottom, roadLight, roadDark, grass, mountain, sun, hill, cloud;
        
        private String textureName;
        /**
         * Stays null until loadTexture runs.
         */
        public Texture texture;
        
        public void loadTexture() {
            texture = GameScene.loadTexture(textureName);
        }
    }
    
    private static final Theme beginnerTheme = new Theme(new Color(0, .1f, .4f, 1), new Color(0, 1, 0, .6f), new Color(0, 1, .6f, 1), new Color(0, .1f, .4f, 1), new Color(0, .2f, .6f, 1), new Color(0, .6f, 1, 1), new Color(.5f, .5f, 1 ,1), "panel0", new Color(0, .5f, 1, 1), new Color(.1f, .5f, 1, 1));
    private static final Theme normalTheme = new Theme(new Color(.2f, 0, .4f, 1), new Color(1, .5f, 0, .6f), new Color(1, .7f, 0, 1), new Color(.05f, 0, .3f, 1), new Color(.1f, .1f, .45f, 1), new Color(.2f, .8f, 1, 1), new Color(1, .5f, 1, 1), "panel1", new Color(.5f, 0, 1, 1), new Color(.2f, .3f, 1, 1));
    private static final Theme hardTheme = new Theme(new Color(0, 0, .2f, 1), new Color(0, .6f, 1, .6f), new Color(0, 1, .6f, 1), new Color(.06f, 0, .25f, 1), new Color(.12f, 0, .45f, 1), new Color(1, 0, 1, 1), new Color(0, 0, 1, 1), "panel2", new Color(.2f, 0, 1, 1), new Color(.6f, .2f, .7f, 1));
    private static final Theme extremeTheme = new Theme(new Color(0, 0, .2f, 1), new Color(0, .2f, .6f, .6f), new Color(0, .2f, .6f, 1), new Color(.1f, .1f, 0, 1), new Color(.3f, .3f, 0, 1), new Color(1, 1, .2f, 1), new Color(1, 0, 1, 1), "panel3", new Color(.5f, .3f, 0, 1), new Color(1, .5f, 0, 1));
    private static final Theme ultimateTheme = new Theme(new Color(.1f, 0, 0, 1), new Color(.4f, .2f, 0, .6f), new Color(.6f, 0, 0, 1), new Color(.1f, 0, 0, 1), new Color(.3f, 0, 0, 1), new Color(1, .6f, .2f, 1), new Color(1, 1, 0, 1), "panel4", new Color(.3f, .1f, 0, 1), new Color(1, .5f, 0, 1));
    
    
    /**
     * Ordered from Beginner to Ultimate, with arguments bound by position: for Normal, 3 becomes
     * speedFactor, 1.6 steering, 400 maxSpeed, 700 and 700 startLength and baseSpacing, 500
     * rampSegments, 200 obstacleCount and 51 spriteMinIndex.
     */
    public static final Difficulty[] LEVELS = new Difficulty[] {
            new Difficulty("Beginner", 90, 2f, .8f, 200, 1000, 800, 30, 20, 1000, 300, 31, beginnerTheme),
            new Difficulty("Normal", 106, 3f, 1.6f, 400, 700, 700, 40, 20, 500, 200, 51, normalTheme),
            new Difficulty("Hard", 130, 3f, 1.6f, 1000, 600, 600, 30, 20, 200, 200, 51, hardTheme),
            new Difficulty("Extreme", 160, 4f, 1.6f, 1000, 500, 550, 15, 20, 200, 100, 51, extremeTheme),
            new Difficulty("Ultimate", 200, 5f, 1.6f, 1000, 500, 500, 15, 20, 200, 100, 51, ultimateTheme)
    };
    
    /**
     * Each argument lands in the field at its position whatever its parameter name, so
     * acceleration goes to speedFactor, gravity to maxSpeed, spawnInterval to startLength and
     * timeLimit to spriteMinIndex.
     */
    private Difficulty(String name, float speed, float acceleration, float steering, float gravity, float spawnInterval, float finishDistance, float scrollSpeed, float boostPower, int coinCount, int obstacleCount, int timeLimit, Theme theme) {           
        this.name = name;
        this.speed = speed;
        this.speedFactor = acceleration;
        this.maxSpeed = gravity;
        this.steering = steering;
        this.startLength = spawnInterval;
        this.baseSpacing = finishDistance;
        this.spacingStep = scrollSpeed;
        this.spacingJitter = boostPower;
        this.rampSegments = coinCount;
        this.obstacleCount = obstacleCount;
        this.spriteMinIndex = timeLimit;
        this.theme = theme;
    }
    
    public String name;
    public float speed;
    /**
     * Package-private tuning; steering is added to Game.baseSpeed each time a track segment
     * triggers while the score stays below obstacleCount.
     */
    float speedFactor, steering, maxSpeed, startLength, baseSpacing, spacingStep, spacingJitter;
    
    int rampSegments, obstacleCount, spriteMinIndex;
    
    public Theme theme;
}
