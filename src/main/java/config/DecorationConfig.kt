package config

/** The saved decoration layer settings. */
class DecorationConfig
