package app.taskholder;

import java.util.ArrayList;
import java.util.Iterator;

import delaunay.Point2;
import delaunay.Triangle;
import geometry.Edge;

/** The triangles of a triangulation. */
public class TriangleSoup {
    public final ArrayList<Triangle> triangles = new ArrayList<>();

    public TriangleSoup(int kind) {
    }

    public void addTriangle(Triangle t) {
        triangles.add(t);
    }

    /** The other triangle sharing the edge, or null on the hull. */
    public Triangle findTriangle(Triangle t, Edge e) {
        for (Triangle o : triangles) {
            if (o != t && o.containsEdge(e)) return o;
        }
        return null;
    }

    public void removeVertex(Point2 p) {
        for (Iterator<Triangle> it = triangles.iterator(); it.hasNext(); ) {
            if (it.next().hasVertex(p)) it.remove();
        }
    }
}
