/*
 * Holds the icon shadow's settings behind getter and setter pairs that implement
 * ShadowEditor.ShadowOption. A new shadow starts disabled and outside the stroke, with no offset
 * or angle, opacity 50 and radius 8. Its colour is a ColorInfo made once with the shadow and never
 * replaced, so it starts as white.
 */
package com.iconlib.edit.studio.bean;

import app.shadow.ShadowEditor;

/** The icons' shadow: offsets as a fraction of the icon size, opacity 0-100, blur radius, colour, angle in degrees. */
public class Shadow implements ShadowEditor.ShadowOption {
    private boolean enabled;
    private float angle;
    private boolean inStroke;
    private float offsetX;
    private float offsetY;
    private float opacity = 50f;
    private float radius = 8f;
    /**
     * There is no setter, so the colour is changed in place through the ColorInfo that getColor
     * returns, such as its hex code list.
     */
    private final ColorInfo color = new ColorInfo();

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getInStroke() {
        return inStroke;
    }

    public void setInStroke(boolean inStroke) {
        this.inStroke = inStroke;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public ColorInfo getColor() {
        return color;
    }
}
