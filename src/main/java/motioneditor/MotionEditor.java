package motioneditor;

import com.liveeffectlib.views.PlayView;

/** The picture-motion editor: its play bar and the motion layer's parameters. */
public final class MotionEditor {
    public final PlayView playView;
    public final State state = new State();

    public MotionEditor(PlayView playView) {
        this.playView = playView;
    }

    public static final class State {
        public final Layer layer = new Layer();
    }

    public static final class Layer {
        public final Params params = new Params();
    }

    /** position runs 0..1 along the motion; scale maps it to the play bar's progress. */
    public static final class Params {
        public float scale;
        public float position;
    }
}
