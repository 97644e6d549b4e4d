package app.items;

import iconpack.IconPackOption;

/** The system's own icons: the entry offered when no icon pack is found, active while none is in use. */
public class DefaultIconPackOption extends IconPackOption {
    public DefaultIconPackOption() {
        super("Default", null);
    }

    @Override
    public boolean isActive(String manager) {
        return manager == null || manager.isEmpty();
    }
}
