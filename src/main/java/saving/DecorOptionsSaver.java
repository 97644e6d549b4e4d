package saving;

import java.util.ArrayList;

import customize.ApplyCallback;

/** Saves the icon decoration options and tells the callback how it ended. */
public interface DecorOptionsSaver {
    void saveDecorOptions(ArrayList list, ApplyCallback callback);
}
