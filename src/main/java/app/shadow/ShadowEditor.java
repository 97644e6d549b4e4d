package app.shadow;

/** An editor whose shadow the shadow sliders change. */
public interface ShadowEditor {
    ShadowOption getShadowOption();

    interface ShadowOption {
        float getAngle();
        void setAngle(float angle);
        float getRadius();
        void setRadius(float radius);
        float getOpacity();
        void setOpacity(float opacity);
    }
}
