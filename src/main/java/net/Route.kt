package net

/** A network route; the dispatcher keeps the failed ones in a set. */
class Route
