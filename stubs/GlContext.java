// Stand-in for the OpenGL context that TileFile.render draws into: no renderer is rebuilt here.
// It keeps what it is given (the uniform values by id, the last vertices, style and mode, a count of draws) and draws nothing.

import java.util.HashMap;

public class GlContext {
    public static class Uniforms {
        public final HashMap<Integer, Integer> values = new HashMap<>();

        public void set(final int id, final int value) {
            values.put(id, value);
        }
    }

    public static class Renderer {
        public float[] vertices;
        public int count, style, mode, draws;

        public void setVertices(final float[] vertices, final int count) {
            this.vertices = vertices;
            this.count = count;
        }

        public void setStyle(final int style) {
            this.style = style;
        }

        public void draw(final int mode) {
            this.mode = mode;
            draws++;
        }
    }

    final Uniforms uniforms = new Uniforms();
    final Renderer renderer = new Renderer();

    public Uniforms getUniforms() {
        return uniforms;
    }

    public Renderer getRenderer() {
        return renderer;
    }
}
