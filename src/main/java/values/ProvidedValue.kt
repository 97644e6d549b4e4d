package values

/** A value taken from a provider. */
class ProvidedValue(val value: Any?)
