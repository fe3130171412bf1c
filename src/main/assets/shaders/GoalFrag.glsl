// Placeholder goal shader: blends between the two colours once per unit of time.
#ifdef GL_ES
precision mediump float;
#endif
uniform float time;
uniform vec4 fgColor;
uniform vec4 bgColor;
varying vec2 v_texCoords;

void main() {
    gl_FragColor = mix(bgColor, fgColor, 0.5 + 0.5 * sin(6.2831853 * (time + v_texCoords.x)));
}
