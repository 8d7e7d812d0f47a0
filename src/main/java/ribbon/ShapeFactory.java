/*
 * Builds mesh renderables for a cube, a cylinder and two spheres from a size or radius, a center
 * offset and a material. Each method fills a vertex list with positions, normals and UV
 * coordinates. It then fills a triangle index list that points into those vertices and wraps both
 * in one submesh definition. Finally it blocks on the future returned by the renderable builder.
 * No state is shared between calls, so each call yields its own renderable. A failed or
 * interrupted build, or a null result, is rethrown as an AssertionError.
 */
package ribbon;

import math.Vector3;

import androidx.annotation.RequiresApi;

import com.meltebex.sceneform.rendering.Material;
import com.meltebex.sceneform.rendering.ModelRenderable;
import com.meltebex.sceneform.rendering.RenderableDefinition;
import com.meltebex.sceneform.rendering.Vertex;
import com.meltebex.sceneform.utilities.AndroidPreconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Factory for creating Renderables for common 3D primitives at runtime.
 */
@RequiresApi(api = 24)
public class ShapeFactory {
    /**
     * Creates a cube renderable.
     *
     * @param size     Represents the size to scale the cube to from a 1x1x1 base.
     * @param center   Offset moving the center of the cube.
     * @param material Material to shade the cube when rendering.
     */
    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) {
        AndroidPreconditions.checkMinAndroidApiLevel();
        // Half of each dimension; corners lie at center plus or minus these extents, so size (2,
        // 1, 4) puts the corners at x ±1, y ±0.5 and z ±2 around center.
        Vector3 extents = size.scaled(0.5f);
        // Create vertices for each corner of the cube. There are eight corners, each with three faces that
        // share that corner.
        Vector3 minMin = Vector3.add(center, new Vector3(-extents.x, -extents.y, extents.z));
        Vector3 maxMin = Vector3.add(center, new Vector3(extents.x, -extents.y, extents.z));
        Vector3 maxMax = Vector3.add(center, new Vector3(extents.x, extents.y, extents.z));
        Vector3 minMax = Vector3.add(center, new Vector3(-extents.x, extents.y, extents.z));
        // The second group of four corners mirrors the first across the center in z, using
        // -extents.z where the first group used +extents.z.
        Vector3 maxMin1 = Vector3.add(center, new Vector3(extents.x, -extents.y, -extents.z));
        Vector3 minMin1 = Vector3.add(center, new Vector3(-extents.x, -extents.y, -extents.z));
        Vector3 minMax1 = Vector3.add(center, new Vector3(-extents.x, extents.y, -extents.z));
        Vector3 maxMax1 = Vector3.add(center, new Vector3(extents.x, extents.y, -extents.z));


        // Each corner has three vertices corresponding to the normal of the three faces it belongs to.
        Vector3 up = Vector3.up();
        Vector3 down = Vector3.down();
        Vector3 front = Vector3.forward();
        Vector3 back = Vector3.back();
        Vector3 left = Vector3.left();
        Vector3 right = Vector3.right();

        // The four corners of texture space; each face maps its four vertices onto these, so every
        // face shows the whole texture once.
        Vertex.UvCoordinate mc1 = new Vertex.UvCoordinate(0.0f, 0.0f);
        Vertex.UvCoordinate mc2 = new Vertex.UvCoordinate(1.0f, 0.0f);
        Vertex.UvCoordinate mc3 = new Vertex.UvCoordinate(0.0f, 1.0f);
        Vertex.UvCoordinate mc4 = new Vertex.UvCoordinate(1.0f, 1.0f);

        // Generate four vertices per face, so we have 24 total.
        Vertex[] vertices = new Vertex[24];
        // Bottom
        vertices[0] = Vertex.builder().setPosition(minMin).setNormal(down).setUvCoordinate(mc3).build();
        // Within every face, slots 0 to 3 take UVs (0,1), (1,1), (1,0), (0,0) in that order. The
        // index loop below relies on this order when it splits each face along the diagonal from
        // slot 3 to slot 1.
        vertices[1] = Vertex.builder().setPosition(maxMin).setNormal(down).setUvCoordinate(mc4).build();
        vertices[2] = Vertex.builder().setPosition(maxMin1).setNormal(down).setUvCoordinate(mc2).build();
        vertices[3] = Vertex.builder().setPosition(minMin1).setNormal(down).setUvCoordinate(mc1).build();

        // Left
        vertices[4] = Vertex.builder().setPosition(minMax1).setNormal(left).setUvCoordinate(mc3).build();
        vertices[5] = Vertex.builder().setPosition(minMax).setNormal(left).setUvCoordinate(mc4).build();
        vertices[6] = Vertex.builder().setPosition(minMin).setNormal(left).setUvCoordinate(mc2).build();
        vertices[7] = Vertex.builder().setPosition(minMin1).setNormal(left).setUvCoordinate(mc1).build();

        // Front
        vertices[8] = Vertex.builder().setPosition(minMax).setNormal(front).setUvCoordinate(mc3).build();
        vertices[9] = Vertex.builder().setPosition(maxMax).setNormal(front).setUvCoordinate(mc4).build();
        vertices[10] = Vertex.builder().setPosition(maxMin).setNormal(front).setUvCoordinate(mc2).build();
        vertices[11] = Vertex.builder().setPosition(minMin).setNormal(front).setUvCoordinate(mc1).build();

        // Back
        vertices[12] = Vertex.builder().setPosition(maxMax1).setNormal(back).setUvCoordinate(mc3).build();
        vertices[13] = Vertex.builder().setPosition(minMax1).setNormal(back).setUvCoordinate(mc4).build();
        vertices[14] = Vertex.builder().setPosition(minMin1).setNormal(back).setUvCoordinate(mc2).build();
        vertices[15] = Vertex.builder().setPosition(maxMin1).setNormal(back).setUvCoordinate(mc1).build();

        // Right
        vertices[16] = Vertex.builder().setPosition(maxMax).setNormal(right).setUvCoordinate(mc3).build();
        vertices[17] = Vertex.builder().setPosition(maxMax1).setNormal(right).setUvCoordinate(mc4).build();
        vertices[18] = Vertex.builder().setPosition(maxMin1).setNormal(right).setUvCoordinate(mc2).build();
        vertices[19] = Vertex.builder().setPosition(maxMin).setNormal(right).setUvCoordinate(mc1).build();

        // Top
        vertices[20] = Vertex.builder().setPosition(minMax1).setNormal(up).setUvCoordinate(mc3).build();
        vertices[21] = Vertex.builder().setPosition(maxMax1).setNormal(up).setUvCoordinate(mc4).build();
        vertices[22] = Vertex.builder().setPosition(maxMax).setNormal(up).setUvCoordinate(mc2).build();
        vertices[23] = Vertex.builder().setPosition(minMax).setNormal(up).setUvCoordinate(mc1).build();

        // Wraps the 24 vertices in a list for the definition builder.
        ArrayList<Vertex> vertexList = new ArrayList<>(Arrays.asList(vertices));

        // Two triangles per face * 3 indices per triangle * 6 faces = 36 indices, then the same again reversed.
        ArrayList<Integer> indices = new ArrayList<>(12 * 3 * 2);
        // Face i owns vertices 4i to 4i+3. Triangles (3,1,0) and (3,2,1), relative to that start,
        // share the 3–1 diagonal and together cover the quad; for face 1 this adds 7, 5, 4, 7, 6,
        // 5.
        for (int i = 0; i < 6; i++) {
            int firstIndex = 4 * i;
            indices.add(firstIndex + 3);
            indices.add(firstIndex + 1);
            indices.add(firstIndex);
            indices.add(firstIndex + 3);
            indices.add(firstIndex + 2);
            indices.add(firstIndex + 1);
        }
        // Append the triangles in reverse order so that both sides of each face are drawn.
        for (int i = 35; i > -1; i--) {
            // Reading from 35 down to 0 reverses both the triangle order and the vertex order
            // inside each triangle, which flips the winding. The bound is fixed at 35 so only the
            // original 36 entries are read while the list grows. The last face's 23, 21, 20, 23,
            // 22, 21 comes back first as 21, 22, 23, 20, 21, 23, and the list ends at 72 entries.
            indices.add(indices.get(i));
        }


        // Build the submesh.
        RenderableDefinition.Submesh subsets =
                RenderableDefinition.Submesh.builder()
                        .setTriangleIndices(indices)
                        .setMaterial(material)
                        .build();

        // Build the rendatable cube.
        RenderableDefinition mesh = RenderableDefinition.builder().setVertices(vertexList).setSubmeshes(Arrays.asList(subsets)).build();


        // The build is asynchronous; get() below blocks the calling thread until it completes, so
        // the method hands back a finished renderable rather than a future.
        CompletableFuture<ModelRenderable> completableFuture =
                ModelRenderable.builder()
                        .setSource(mesh)
                        .build();
        ModelRenderable renderable = null;

        try {
            renderable = completableFuture.get();
        } catch (ExecutionException ex) {
            // Turns a failed build into an unchecked error, so callers need no checked-exception
            // handling.
            throw new AssertionError("Error creating renderable.", ex);
        } catch (InterruptedException ex) {
            // An interruption while waiting is reported the same way as a build failure.
            throw new AssertionError("Error creating renderable.", ex);
        }

        // Covers a future that completed normally but with no value.
        if (renderable == null) {
            throw new AssertionError("Error creating renderable.");
        }

        return renderable;

    }

    /**
     * Creates a cylinder renderable.
     *
     * @param radius   The radius of the cylinder.
     * @param length   The length of the cylinder.
     * @param center   Offset moving the center of the cylinder.
     * @param material Material to shade the cylinder when rendering.
     */
    public static ModelRenderable makeCylinder(float radius, float length, Vector3 center, Material material) {
        AndroidPreconditions.checkMinAndroidApiLevel();
        // The cylinder runs along y from -halfLength to +halfLength relative to center; length 2
        // gives y from -1 to 1.
        float halfLength = length / 2.0f;

        // Side vertices, normals and uvs; the rim vertices of both caps are collected alongside.
        ArrayList<Vertex> vertices = new ArrayList<>(17 * 4);
        // Cap rim vertices are kept apart from the side vertices at the same positions. They carry
        // flat down or up normals where the side ones carry radial normals, which keeps the edge
        // between side and cap sharp.
        ArrayList<Vertex> bottom_vertices = new ArrayList<>(17);
        ArrayList<Vertex> top_vertices = new ArrayList<>(17);
        ArrayList<Vertex> side_top_vertices = new ArrayList<>(17);
        float angle = 0.0f;
        // Seventeen ring points: the 16 steps of 0.3926991 add up to about 6.2832 radians, one
        // full turn. The last point lands on the first one's position but gets side u = 1 instead
        // of 0, so the texture seam has its own vertices.
        for (int i = 0; i <= 16; i++) {
            float c = (float) Math.cos(angle);
            float s = (float) Math.sin(angle);
            //x,y,z
            Vector3 pos1 = new Vector3(radius * c, -halfLength, radius * s);
            //normal
            Vector3 normal = new Vector3(pos1.x, 0.0f, pos1.z).normalize();
            //x,y,z
            Vector3 pos0 = Vector3.add(pos1, center); // 顶点
            //uv
            Vertex.UvCoordinate uv = new Vertex.UvCoordinate(1 / 16f * i, 0f);
            vertices.add(Vertex.builder()
                    .setPosition(pos0)
                    .setNormal(normal)
                    .setUvCoordinate(uv)
                    .build());
            // Maps the unit circle into the unit square for cap UVs: angle 0 gives (1, 0.5) and a
            // quarter turn gives (0.5, 1).
            float capU = (c + 1) / 2f;
            float capV = (s + 1) / 2f;
            bottom_vertices.add(Vertex.builder()
                    .setPosition(pos0)
                    .setNormal(Vector3.down())
                    .setUvCoordinate(new Vertex.UvCoordinate(capU, capV))
                    .build());

            // Same angle on the top rim; only y changes, so the recomputed radial normal equals
            // the bottom one.
            pos1 = new Vector3(pos1.x, halfLength, pos1.z);
            normal = new Vector3(pos1.x, 0.0f, pos1.z).normalize();
            pos0 = Vector3.add(pos1, center);
            uv = new Vertex.UvCoordinate(1 / 16f * i, 1);
            side_top_vertices.add(Vertex.builder()
                    .setPosition(pos0)
                    .setNormal(normal)
                    .setUvCoordinate(uv)
                    .build());
            top_vertices.add(Vertex.builder()
                    .setPosition(pos0)
                    .setNormal(Vector3.up())
                    .setUvCoordinate(new Vertex.UvCoordinate(capU, capV))
                    .build());
            angle += 0.3926991f;
        }

        // Side vertices now fill 0 to 16 (bottom ring) and 17 to 33 (top ring), so column i pairs
        // vertex i with vertex i + 17.
        vertices.addAll(side_top_vertices);

        // 顶点起始索引
        int bottom_vertices_start_index = vertices.size();
        // Bottom cap center at index 34, rim at 35 to 51; the center takes UV (0.5, 0.5), the
        // middle of the cap mapping.
        vertices.add(Vertex.builder()
                .setPosition(Vector3.add(center, new Vector3(0.0f, -halfLength, 0.0f)))
                .setNormal(Vector3.down())
                .setUvCoordinate(new Vertex.UvCoordinate(0.5f, 0.5f))
                .build());
        vertices.addAll(bottom_vertices);

        // Top cap center at 52, rim at 53 to 69, for 70 vertices in all.
        int top_vertice_start_index = vertices.size();
        vertices.add(Vertex.builder()
                .setPosition(Vector3.add(center, new Vector3(0.0f, halfLength, 0.0f)))
                .setNormal(Vector3.up())
                .setUvCoordinate(new Vertex.UvCoordinate(0.5f, 0.5f))
                .build());
        vertices.addAll(top_vertices);


        // Unlike the cube, no reversed copy is appended, so each triangle is listed once.
        ArrayList<Integer> indices = new ArrayList<>();
        // Each of the 16 segments adds two side triangles and one fan triangle per cap, 12
        // indices, for 192 in all. For i = 0 this adds 0, 18, 1 and 0, 17, 18 on the side, 34, 35,
        // 36 on the bottom and 52, 54, 53 on the top.
        for (int i = 0; i < 16; i++) {
            // 根据side_vertices的顺序构建
            indices.add(i);
            // i + 16 + 2 is the top-ring vertex of the next column and i + 16 + 1 the top-ring
            // vertex of this column, because the top ring starts at 17.
            indices.add(i + 16 + 2);
            indices.add(i + 1);
            indices.add(i);
            indices.add(i + 16 + 1);
            indices.add(i + 16 + 2);

            // 下
            indices.add(bottom_vertices_start_index);
            indices.add(bottom_vertices_start_index + 1 + i);
            indices.add(bottom_vertices_start_index + 2 + i);

            // 上
            indices.add(top_vertice_start_index);
            // The last two indices are swapped relative to the bottom fan, giving the top cap the
            // opposite winding to match its opposite normal.
            indices.add(top_vertice_start_index + 2 + i);
            indices.add(top_vertice_start_index + 1 + i);
        }


        // Build the submesh.
        RenderableDefinition.Submesh subsets =
                RenderableDefinition.Submesh.builder()
                        .setTriangleIndices(indices)
                        .setMaterial(material)
                        .build();

        // Build the rendatable cylinder.
        RenderableDefinition mesh = RenderableDefinition.builder().setVertices(vertices).setSubmeshes(Arrays.asList(subsets)).build();

        CompletableFuture<ModelRenderable> completableFuture =
                ModelRenderable.builder()
                        .setSource(mesh)
                        .build();
        ModelRenderable renderable = null;

        try {
            renderable = completableFuture.get();
        } catch (ExecutionException ex) {
            throw new AssertionError("Error creating renderable.", ex);
        } catch (InterruptedException ex) {
            throw new AssertionError("Error creating renderable.", ex);
        }

        if (renderable == null) {
            throw new AssertionError("Error creating renderable.");
        }

        return renderable;

    }


    /**
     * Creates a sphere renderable.
     *
     * @param radius   Represents the radius of the sphere.
     * @param center   Offset moving the center of the sphere.
     * @param material Material to shade the sphere when rendering.
     */
    public static ModelRenderable makeSphere(float radius, Vector3 center, Material material) {
        AndroidPreconditions.checkMinAndroidApiLevel();
        // Twelve latitude bands and twelve longitude segments make a grid of 13 rows by 13
        // columns, 169 vertices; the capacity below is only an initial size.
        int numberOfLatFaces = 12;
        ArrayList<Vertex> vertices = new ArrayList<>(13 * 12 + 2);
        for (int i = 0; i <= numberOfLatFaces; i++) {
            // Polar angle runs from 0 at the top pole to pi at the bottom; row 6 is the equator,
            // where y is about 0.
            float theta = (float) Math.PI * i / numberOfLatFaces;

            float sTheta = (float) Math.sin(theta);
            float cTheta = (float) Math.cos(theta);


            for (int j = 0; j <= numberOfLatFaces; j++) {

                // The last column lies on the first one.
                int wrapped = j == numberOfLatFaces ? 0 : j;

                // Columns step 30 degrees. The wrap makes column 12 reuse angle 0 exactly, so the
                // seam vertices match in position while their u differs (0 versus 1).
                double azimuthAngle = 2 * (float) Math.PI * wrapped / numberOfLatFaces;
                float sAzimuth = (float) Math.sin(azimuthAngle);
                float cAzimuth = (float) Math.cos(azimuthAngle);

                // A unit direction with y as the polar axis, scaled by radius. Row 0 collapses to
                // (0, radius, 0) in every column, so the pole is repeated 13 times with different
                // u.
                Vector3 position = (new Vector3(cAzimuth * sTheta, cTheta, sAzimuth * sTheta)).scaled(radius);
                // Normalized before center is added, so the normal stays radial whatever the
                // offset.
                Vector3 normal = position.normalize();


                // u falls from 1 to 0 around the sphere, and v from 1 at the top pole to 0 at the
                // bottom.
                Vertex.UvCoordinate uv = new Vertex.UvCoordinate(1 - (float) j / numberOfLatFaces,
                        1 - (float) i / numberOfLatFaces);
                Vertex vertex = Vertex.builder()
                        .setPosition(Vector3.add(position, center))
                        .setNormal(normal)
                        .setUvCoordinate(uv)
                        .build();

                vertices.add(vertex);
            }
        }

        ArrayList<Integer> indices = new ArrayList<>(vertices.size() * 2 * 3);

        // p1 is the first vertex of row i; each row is numberOfLatFaces + 1 = 13 vertices wide
        // because of the seam column.
        int p1 = 0;
        for (int i = 0; i < numberOfLatFaces; i++) {

            boolean isLatTop = i == 0;
            boolean isLatBottom = i == numberOfLatFaces - 1;

            for (int j = 0; j < numberOfLatFaces; j++) {
                int f = p1 + j;

                // f and p2 are the quad's corners in row i, and q3 and p3 the same columns one row
                // down; for i = 1, j = 0 they are 13, 14, 26 and 27.
                int p2 = f + 1;
                int p3 = p2 + numberOfLatFaces + 1;
                int q3 = f + numberOfLatFaces + 1;

                // Two triangles per quad; the ones that would collapse at the poles are skipped.
                if (!isLatTop) {
                    // Triangle (f, p2, q3) uses two vertices from row i. In row 0 both are the
                    // north pole, so the triangle would be degenerate and is skipped.
                    indices.add(p1 + j);
                    indices.add(p1 + j + 1);
                    indices.add(p1 + j + numberOfLatFaces + 1);
                }

                if (!isLatBottom) {
                    // Triangle (p2, p3, q3) uses two vertices from the next row, which in the last
                    // band is the south pole, so it is skipped there. This gives 12 + 10 × 24 + 12
                    // = 264 triangles and 792 indices.
                    indices.add(p2);
                    indices.add(p3);
                    indices.add(q3);
                }

            }

            p1 += numberOfLatFaces + 1;

        }

        ArrayList<Integer> flipped = new ArrayList<>(vertices.size() * 2 * 3);

        // Reverse the index order, which flips the triangle winding.
        for (int i = indices.size() - 1; i >= 0; i--) {
            // Reading backwards reverses every triangle's vertex order, so this sphere winds
            // opposite to makeDetailedSphere, which keeps its indices as built.
            flipped.add((Integer) indices.get(i));
        }

        // Build the submesh.
        RenderableDefinition.Submesh subsets =
                RenderableDefinition.Submesh.builder()
                        .setTriangleIndices(flipped)
                        .setMaterial(material)
                        .build();

        // Build the rendatable sphere.
        RenderableDefinition mesh = RenderableDefinition.builder().setVertices(vertices).setSubmeshes(Arrays.asList(subsets)).build();


        // Same blocking build and error wrapping as makeCube.
        CompletableFuture<ModelRenderable> completableFuture =
                ModelRenderable.builder()
                        .setSource(mesh)
                        .build();
        ModelRenderable renderable = null;

        try {
            renderable = completableFuture.get();
        } catch (ExecutionException ex) {
            throw new AssertionError("Error creating renderable.", ex);
        } catch (InterruptedException ex) {
            throw new AssertionError("Error creating renderable.", ex);
        }

        if (renderable == null) {
            throw new AssertionError("Error creating renderable.");
        }

        return renderable;

    }


    /**
     * Creates a sphere renderable with a finer tessellation.
     *
     * @param radius   Represents the radius of the sphere.
     * @param center   Offset moving the center of the sphere.
     * @param material Material to shade the sphere when rendering.
     */
    public static ModelRenderable makeDetailedSphere(float radius, Vector3 center, Material material) {
        AndroidPreconditions.checkMinAndroidApiLevel();

        // Create sphere vertices.
        int numberOfLatFaces = 24;

        // A grid of 25 by 25 = 625 vertices, with a repeated pole row at each end and a seam
        // column; the capacity expression is only an initial size.
        ArrayList<Vertex> vertices = new ArrayList<>((numberOfLatFaces + 1) * numberOfLatFaces + 2);
        for (int i = 0; i <= numberOfLatFaces; i++) {
            // Polar angle from 0 to pi.
            float theta = (float) Math.PI * i / numberOfLatFaces;
            float sTheta = (float) Math.sin(theta);
            float cTheta = (float) Math.cos(theta);

            for (int j = 0; j <= numberOfLatFaces; j++) {
                // The last column lies on the first one.
                int wrapped = j == numberOfLatFaces ? 0 : j;
                // Columns step 15 degrees; the wrap puts column 24 exactly on column 0's position.
                double azimuthAngle = 2 * (float) Math.PI * wrapped / numberOfLatFaces;
                float sAzimuth = (float) Math.sin(azimuthAngle);
                float cAzimuth = (float) Math.cos(azimuthAngle);
                Vector3 position = (new Vector3(cAzimuth * sTheta, cTheta, sAzimuth * sTheta)).scaled(radius);
                Vector3 normal = position.normalize();

                // Texture mapping.
                Vertex.UvCoordinate uv = new Vertex.UvCoordinate(1 - (float) j / numberOfLatFaces,
                        1 - (float) i / numberOfLatFaces);

                // Finally add the vertex to the list.
                Vertex vertex = Vertex.builder()
                        .setPosition(Vector3.add(position, center))
                        .setNormal(normal)
                        .setUvCoordinate(uv)
                        .build();

                vertices.add(vertex);
            }
        }

        // Create indices.

        // A sphere is made of quadrilaterals which are split into two triangles, so the list gets room for
        // two triangles of three indices per vertex.
        ArrayList<Integer> indices = new ArrayList<>(vertices.size() * 2 * 3);

        int p1 = 0;
        // Same triangulation as makeSphere with a row stride of 25: 24 + 22 × 48 + 24 = 1104
        // triangles and 3312 indices, kept in their built order.
        for (int i = 0; i < numberOfLatFaces; i++) {

            boolean isLatTop = i == 0;
            boolean isLatBottom = i == numberOfLatFaces - 1;

            for (int j = 0; j < numberOfLatFaces; j++) {
                int f = p1 + j;

                int p2 = f + 1;
                int p3 = p2 + numberOfLatFaces + 1;
                int q3 = f + numberOfLatFaces + 1;

                // Two triangles per quad; the ones that would collapse at the poles are skipped.
                if (!isLatTop) {
                    indices.add(p1 + j);
                    indices.add(p1 + j + 1);
                    indices.add(p1 + j + numberOfLatFaces + 1);
                }

                if (!isLatBottom) {
                    indices.add(p2);
                    indices.add(p3);
                    indices.add(q3);
                }
            }

            p1 += numberOfLatFaces + 1;
        }
        // Build the submesh.
        RenderableDefinition.Submesh subsets =
                RenderableDefinition.Submesh.builder()
                        .setTriangleIndices(indices)
                        .setMaterial(material)
                        .build();

        // Build the rendatable sphere.
        RenderableDefinition mesh = RenderableDefinition.builder().setVertices(vertices).setSubmeshes(Arrays.asList(subsets)).build();

        // Blocks until the renderable is ready, like the other factory methods.
        CompletableFuture<ModelRenderable> completableFuture =
                ModelRenderable.builder()
                        .setSource(mesh)
                        .build();
        ModelRenderable renderable = null;

        try {
            renderable = completableFuture.get();
        } catch (ExecutionException ex) {
            throw new AssertionError("Error creating renderable.", ex);
        } catch (InterruptedException ex) {
            throw new AssertionError("Error creating renderable.", ex);
        }

        if (renderable == null) {
            throw new AssertionError("Error creating renderable.");
        }

        return renderable;

    }

}
