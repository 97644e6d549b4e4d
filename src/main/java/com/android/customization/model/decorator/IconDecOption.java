package com.android.customization.model.decorator;

/** An icon decoration offered by name; a prime one needs the subscription. */
public class IconDecOption {
    public final String name;
    public final IconMarkBean mark;
    public boolean primeTag;
    public float decScale;
    public float offsetX;
    public float offsetY;
    public int index;

    public IconDecOption(String name, IconMarkBean mark) {
        this.name = name;
        this.mark = mark;
    }

    public void setPrimeTag(boolean prime) {
        primeTag = prime;
    }
}
