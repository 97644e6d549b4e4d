package validation

/** A failed validation and why. */
class InvalidResult(val errors: List<String?>)
