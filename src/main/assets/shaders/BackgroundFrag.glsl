// Placeholder background shader: fills with the theme colour.
#ifdef GL_ES
precision mediump float;
#endif
uniform vec4 color;
varying vec2 v_texCoords;

void main() {
    gl_FragColor = color;
}
