package previewoptions;

import extraoptions.OptionSaveTask;

/** Told when a preview section's options are saved; owner is the section. */
public final class PreviewSaveListener {
    public final OptionSaveTask owner;

    public PreviewSaveListener(OptionSaveTask owner) {
        this.owner = owner;
    }
}
