/*
 * A mutable holder for a layer's offset, scale and rotation, defaulting to no offset, size 1 and
 * rotation 0.
 */
package app.editor;

/** An icon layer's offset, size and rotation. */
public class Transform {
    /**
     * Final, so offsets change through getOffset's setters.
     */
    private final Offset offset = new Offset();
    private float size = 1.0f;
    private float rotation;

    public Offset getOffset() {
        return offset;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "Transform{offset=" + offset + ", size=" + size + ", rotation=" + rotation + "}";
    }
}
