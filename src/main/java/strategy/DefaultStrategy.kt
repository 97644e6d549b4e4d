package strategy

/** The default way a scheduled entry is run. */
class DefaultStrategy
