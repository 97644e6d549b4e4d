/*
 * Holds one layer's slider values as plain mutable fields. Only startPoints has a getter, and
 * toString prints the rest.
 */
package app.editor;

/** A layer's style as its sliders set it: angle, offsets, radius, opacity, size and gradient start points. */
public class LayerStyle {
    private float angle;
    private float offsetX;
    private float offsetY;
    private float radius;
    /**
     * Defaults are opacity 100 and size 1; the other scalars start at 0.
     */
    private float opacity = 100f;
    private float size = 1f;
    private float[] startPoints = new float[2];

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * Returns the stored array itself, so writing into it changes this style; setStartPoints
     * likewise keeps the caller's array.
     */
    public float[] getStartPoints() {
        return startPoints;
    }

    public void setStartPoints(float[] startPoints) {
        this.startPoints = startPoints;
    }

    @Override
    public String toString() {
        // startPoints is left out of this text.
        return "LayerStyle{angle=" + angle + ", offsetX=" + offsetX + ", offsetY=" + offsetY + ", radius=" + radius
                + ", opacity=" + opacity + ", size=" + size + "}";
    }
}
