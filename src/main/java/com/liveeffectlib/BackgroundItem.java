package com.liveeffectlib;

/** The background layer of a live effect. */
public class BackgroundItem extends JalraRoItem {
}
