/*
 * A marker interface that declares no members and serves just as a type.
 */
package bounds

interface ViewBounds
