/*
 * Callback contract that receives a single int value to render.
 */
package unnamed;

public interface Renderer {
    void render(int i);
}
