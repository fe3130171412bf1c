// Placeholder wall glow shader: the bound texture in a colour that pulses from color to glowColor along the wall, strongest at its edge.
#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform vec4 color;
uniform vec4 glowColor;
uniform float texHeight;
uniform float glowPeriod;
uniform float time;
uniform float xScale;
uniform float startPhase;
uniform float endPhase;
varying vec2 v_texCoords;

void main() {
    float phase = mix(startPhase, endPhase, v_texCoords.x) / glowPeriod - time;
    float pulse = 0.5 + 0.5 * sin(6.2831853 * phase);
    float edge = 1.0 - clamp(v_texCoords.y * texHeight / 16.0, 0.0, 1.0);
    float alpha = texture2D(u_texture, vec2(v_texCoords.x * xScale, v_texCoords.y)).a;
    gl_FragColor = mix(color, glowColor, pulse * edge) * alpha;
}
