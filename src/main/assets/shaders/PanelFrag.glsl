// Placeholder panel shader: the texture's shape in the given colour, pulsing once per unit of time.
#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform vec4 color;
uniform float time;
varying vec2 v_texCoords;

void main() {
    float pulse = 0.5 + 0.5 * sin(6.2831853 * time);
    gl_FragColor = vec4(color.rgb, color.a * pulse * texture2D(u_texture, v_texCoords).a);
}
