package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galtanor.turboface.Play;

@RunWith(RobolectricTestRunner.class)
public class SteeringTest {
    /** Runs 16 ms frames until the heading wraps upward (up) or downward, checking it stays in 0..360. */
    private static boolean turnUntilWrap(Play phone, boolean up) {
        for (int t = 0; t < 6000; t += 16) {
            float last = Game.heading;
            phone.frames(16);
            assertTrue(Game.heading >= 0 && Game.heading <= 360);
            if ((up ? Game.heading - last : last - Game.heading) > 180) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void turningSpeedsUpToMaxSpeedAndGoingStraightFallsBackTowardBase() {
        Play phone = Play.launch();
        phone.pressPlay();
        Difficulty level = Game.difficulty;
        phone.frames(500);
        assertEquals(Game.Screen.GAME, Game.screen);
        assertEquals(level.speed, Game.speed, 0);

        // a left turn raises the heading past 360, where it wraps to 0
        phone.down(Game.currentLevel.mirrored ? 810 : 270, 800);
        assertTrue(turnUntilWrap(phone, false));
        float top = 0;
        for (int t = 0; t < 2000; t += 16) {
            phone.frames(16);
            top = Math.max(top, Game.speed);
        }
        assertTrue(Game.speed >= level.maxSpeed);
        assertTrue(top < level.maxSpeed * Math.pow(level.speedFactor, .05));

        // a right turn lowers it past 0, where it wraps to just under 360: nearly straight ahead
        phone.up(540, 800);
        phone.down(Game.currentLevel.mirrored ? 270 : 810, 800);
        assertTrue(turnUntilWrap(phone, true));
        phone.up(540, 800);
        float fast = Game.speed;
        phone.frames(300);
        assertEquals(Game.Screen.GAME, Game.screen);
        assertTrue(Game.speed < fast * .95f);
        assertTrue(Game.speed > level.speed);
    }
}
