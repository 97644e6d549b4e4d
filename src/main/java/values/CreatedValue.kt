package values

/** A value made by a factory. */
class CreatedValue(val value: Any?)
