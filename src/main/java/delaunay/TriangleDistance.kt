/*
 * Pairs an edge with a distance; sorting orders them by distance, ascending.
 */
package delaunay

import geometry.Edge

class TriangleDistance(@JvmField val edge: Edge, @JvmField val distance: Double) : Comparable<TriangleDistance> {
    override fun compareTo(other: TriangleDistance) = distance.compareTo(other.distance)
}
