package com.lib.request;

/** A resource node of the store: its name, preview image and its resources. */
public class NodeBean {
    private final String name;
    private final String preview;
    private final Object resources;

    public NodeBean(String name, String preview, Object resources) {
        this.name = name;
        this.preview = preview;
        this.resources = resources;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public Object getResources() {
        return resources;
    }
}
