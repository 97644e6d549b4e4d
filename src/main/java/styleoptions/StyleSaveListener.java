package styleoptions;

import extraoptions.OptionSaveTask;

/** Told when a style section's options are saved; owner is the section. */
public final class StyleSaveListener {
    public final OptionSaveTask owner;

    public StyleSaveListener(OptionSaveTask owner) {
        this.owner = owner;
    }
}
