// Placeholder track shader: the road colour with five moving streaks in the streak colour.
#ifdef GL_ES
precision mediump float;
#endif
uniform vec4 bgColor;
uniform vec4 streakColor;
uniform float glowPeriod;
uniform float time;
uniform float speeds[5];
uniform float xOffsets[5];
uniform float splits[5];
varying vec2 v_texCoords;

void main() {
    float streak = 0.0;
    for (int i = 0; i < 5; i++) {
        streak += step(0.95, fract(v_texCoords.y * glowPeriod / 1600.0 * splits[i] + xOffsets[i] + speeds[i] * time));
    }
    gl_FragColor = mix(bgColor, streakColor, min(streak, 1.0));
}
