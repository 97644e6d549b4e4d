package app.dispatch3;

/** Draws a live effect with its colours. */
public class EffectRenderer {
    public int[] colors;
    public int breathSpeed;
    public float speedFactor = 1f;

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
