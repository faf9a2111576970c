/*
 * Holds mesh geometry as a front and a back group of parts, where each part pairs vertex and
 * normal arrays with an id and a material. The one-group constructor uses the same group for both
 * sides, which marks the mesh symmetric.
 */
package app.core.common.support.internal.misc;

public final class MeshData {
    public final PartGroup front, back;
    public final int pieceCount;
    public final boolean symmetric;

    public MeshData(PartGroup front, PartGroup back, int count) {
        this.front = front;
        this.back = back;
        this.pieceCount = count;
        // Symmetry is tested by reference, so two separate but equal groups are not treated as
        // symmetric.
        this.symmetric = (front == back);
    }

    public MeshData(PartGroup parts, int count) {
        this.front = parts;
        this.back = parts;
        this.pieceCount = count;
        this.symmetric = (front == back);
    }

    public static final class PartGroup {
        public final MeshPart[] parts;

        public PartGroup(MeshPart... parts) {
            this.parts = parts;
        }
    }

    public static final class MeshPart {
        public final int id;
        public final float[] vertices;
        public final float[] normals;
        public final int material;

        public MeshPart(int id, float[] vert, float[] normals, int material) {
            this.id = id;
            // Vertex and normal lengths must stand in a 3:2 ratio; for example, 6 vertex floats
            // need 4 normal floats. Using long arithmetic keeps the products from overflowing.
            Checks.checkArgument((vert.length * 2L) == (normals.length * 3L));
            this.vertices = vert;
            this.normals = normals;
            this.material = material;
        }
    }
}
