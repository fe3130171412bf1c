// Placeholder vertex shader shared by every pass: position through u_projTrans, passes texture coordinates and colour.
attribute vec2 a_position;
attribute vec2 a_texCoord0;
attribute vec4 a_color;
uniform mat4 u_projTrans;
varying vec2 v_texCoords;
varying vec4 v_color;

void main() {
    v_texCoords = a_texCoord0;
    v_color = a_color;
    gl_Position = u_projTrans * vec4(a_position, 0.0, 1.0);
}
