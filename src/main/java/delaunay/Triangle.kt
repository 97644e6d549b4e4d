/*
 * Three corners tested by reference (===), not by coordinates, so vertex, edge and opposite-corner
 * checks match only the very same Point2 objects.
 */
package delaunay

import geometry.Edge

class Triangle(@JvmField val first: Point2, @JvmField val second: Point2, @JvmField val third: Point2) {
    fun hasVertex(p: Point2) = first === p || second === p || third === p

    fun containsEdge(edge: Edge) = hasVertex(edge.start) && hasVertex(edge.end)

    // The corner not on the edge
    fun opposite(edge: Edge): Point2 = when {
        first !== edge.start && first !== edge.end -> first
        second !== edge.start && second !== edge.end -> second
        else -> third
    }
}
