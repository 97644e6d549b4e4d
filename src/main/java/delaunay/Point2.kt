/*
 * A 2-D point of doubles with subtraction and dot product.
 */
package delaunay

class Point2(@JvmField val x: Double, @JvmField val y: Double) {
    fun minus(other: Point2) = Point2(x - other.x, y - other.y)

    fun dot(other: Point2) = x * other.x + y * other.y
}
