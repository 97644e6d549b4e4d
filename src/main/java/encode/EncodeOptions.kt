package encode

/** Options handed to a FileEncoder; the stream encoder needs none. */
class EncodeOptions
