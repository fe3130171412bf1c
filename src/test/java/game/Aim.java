package game;

import com.badlogic.gdx.math.Vector2;

/** Puts the player on a piece of the current track, heading for a point of it. */
class Aim {
    /** Places the player on piece index, the given distance before the point, heading along dir. */
    static void at(int index, Vector2 point, Vector2 dir, float back) {
        dir = dir.f().n();
        Game.currentLevel.grow(index + 5);
        Game.segmentIndex = index;
        Game.position = point.f().x(dir.f().r(back));
        Game.heading = (dir.c() + 270) % 360;
    }

    static Vector2 middle(Segment line) {
        return line.start.f().b(line.end).r(.5f);
    }

    /** Heads for the coin of piece index from its entry line. */
    static void atCoin(int index, float back) {
        TrackSegment piece = Game.currentLevel.finishedPieces.get(index);
        at(index, piece.anchor, piece.anchor.f().x(middle(piece.ends[0])), back);
    }

    /** Grows the track to its goal piece and returns that piece's index. */
    static int goal() {
        BridgeBuilder level = Game.currentLevel;
        for (int i = 1; ; i++) {
            level.grow(i + 5);
            if (level.finishedPieces.get(i).sprite != null) {
                return i;
            }
        }
    }
}
