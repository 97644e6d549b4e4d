/*
 * A segment between two points, marked directed or not.
 */
package geometry

import delaunay.Point2

class Edge(@JvmField val start: Point2, @JvmField val end: Point2, @JvmField val directed: Boolean)
