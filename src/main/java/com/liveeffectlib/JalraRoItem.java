package com.liveeffectlib;

/** One live effect, known by its key and shown by its name. */
public class JalraRoItem {
    protected String key;
    protected String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
