package iconpack

/** A header row shown above the option that follows it. */
class IconPackHeaderOption(tag: String) : IconPackOption(tag, null)
