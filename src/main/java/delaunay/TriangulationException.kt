/*
 * An Exception that carries only a message describing a failed triangulation.
 */
package delaunay

class TriangulationException(message: String) : Exception(message)
