package app.editor;

/** A layer's offset as fractions of its size. */
public class Offset {
    private float dx;
    private float dy;

    public void setDx(float dx) {
        this.dx = dx;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    @Override
    public String toString() {
        return "Offset{dx=" + dx + ", dy=" + dy + "}";
    }
}
