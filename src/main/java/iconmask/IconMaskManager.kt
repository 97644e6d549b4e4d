package iconmask

import app.aldabex.DecorUriSource

/** Where the chosen icon mask is stored. */
class IconMaskManager(val source: DecorUriSource)
