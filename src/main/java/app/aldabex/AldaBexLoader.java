package app.aldabex;

import com.android.customization.model.decorator.IconDecOption;

import java.util.ArrayList;

/** Loads the icon decorations of the store as options. */
public class AldaBexLoader {
    public final ArrayList<IconDecOption> options = new ArrayList<>();
}
