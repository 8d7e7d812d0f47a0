/*
 * Builds tube meshes along a polyline and turns them into a Sceneform ModelRenderable. A frame
 * builder first converts the points into RibbonSample frames (center, running direction stored as
 * normal, radius). It either rounds each inner corner with up to five samples or tilts each inner
 * ring halfway between its two edges, optionally tapering the width at both ends. A tube builder
 * then sweeps a ring of sharpness + 1 vertices around the frames, joins rings with two triangles
 * per quad, optionally appends fan end caps, and stores the result in the vertices and indices
 * fields. buildRenderable must run after a tube builder, and updateRenderable after
 * buildRenderable, because each reads what the step before it stored.
 */
package ribbon;

import com.meltebex.sceneform.rendering.Material;
import com.meltebex.sceneform.rendering.ModelRenderable;
import com.meltebex.sceneform.rendering.RenderableDefinition;
import com.meltebex.sceneform.rendering.Vertex;
import math.Vector3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * 构建几何网格
 */
public class RibbonBuilder {
    /**
     * Vertex list left by the last tube builder: all ring vertices first, then, when caps were
     * requested, each cap's center vertex followed by its perimeter points.
     */
    public ArrayList<Vertex> vertices;
    /**
     * Triangle list into vertices, three entries per triangle; cap triangles always come after all
     * tube triangles.
     */
    public ArrayList<Integer> indices;
    /**
     * Submesh and definition created by buildRenderable and kept so updateRenderable can refill
     * and reuse them.
     */
    public RenderableDefinition.Submesh part;
    public RenderableDefinition renderable;

    public RibbonBuilder(){}

    /**
     * Wraps the current vertices and indices into a single-submesh definition with the given
     * material, so a tube builder must have filled both fields first. The returned future
     * completes once the renderable has been built.
     */
    public CompletableFuture<ModelRenderable> buildRenderable(Material material){
        part = RenderableDefinition.Submesh.builder()
                .setTriangleIndices(indices)
                .setMaterial(material)
                .build();

        renderable = RenderableDefinition.builder()
                .setVertices(vertices)
                .setSubmeshes(Arrays.asList(part))
                .build();

        return ModelRenderable.builder()
                .setSource(renderable)
                .build();
    }

    /**
     * Pushes geometry from a later tube-builder call into an existing renderable, relying on part
     * and renderable from an earlier buildRenderable call; a null target leaves everything
     * unchanged.
     */
    public void updateRenderable(ModelRenderable target){
        if(target == null){
            return;
        }

        // The tube builders replace the vertices and indices lists with new objects, so the stored
        // submesh and definition are handed the current lists again before the update.
        part.setTriangleIndices(indices);
        renderable.setVertices(vertices);
        renderable.setSubmeshes(Arrays.asList(part));
        target.updateFromDefinition(renderable);
    }

    /**
     * Builds a tube whose V texture coordinate repeats every socketRefreshAt units of path length.
     * Rings are emitted in pairs and each pair forms its own strip, so a segment is split wherever
     * a tile ends. Example with socketRefreshAt 1 and a first segment of length 2.5: strips 0–1
     * and 1–2 each run V 0 to 1, a last strip runs V 0 to 0.5, and the next segment starts at V
     * 0.5.
     */
    public void buildTube(ArrayList<RibbonSample> samples, int sharpness, float socketRefreshAt, boolean close)
    {
        int lineCount = samples.size();
        int vertsEachRing = sharpness + 1;
        // Angle between neighbouring ring vertices. The ring has sharpness + 1 vertices, so the
        // last lands on 2π and repeats the first position with U 1 instead of 0; sharpness 8 gives
        // 45 degrees and 9 vertices.
        float degPerStep = (float)Math.PI * 2.0f / (float) sharpness;

        ArrayList<Vertex> vertices = new ArrayList<>(lineCount * 2 * vertsEachRing);

        // Path length not yet used up by finished tiles, carried from one segment into the next.
        float overflowLength = 0.0f;
        // V at which the next strip starts: 0 after a completed tile, otherwise the fraction of a
        // tile already covered.
        float t = 0.0f;
        int ringCount = 0;
        RibbonSample fakeSample;
        for(int i = 0; i < samples.size() - 1; i++){
            RibbonSample st = samples.get(i);
            RibbonSample end = samples.get(i + 1);
            float vecLen = Vector3.subtract(end.getCenter(), st.getCenter()).length();

            overflowLength += vecLen;
            // Intermediate rings are both stepped along and oriented by the start sample's
            // normalized normal.
            Vector3 dirNormalVect = st.getNormal().normalize();

            // Working copy of the start frame; translate reassigns only this copy's center field,
            // leaving the listed sample's field as it was.
            fakeSample = new RibbonSample();
            fakeSample.setNormal(dirNormalVect);
            fakeSample.setCenter(st.getCenter());
            fakeSample.setRadius(st.getRadius());

            // Emits one full tile per whole socketRefreshAt in the carried length: a ring at V t,
            // then a ring moved on by the rest of the tile, socketRefreshAt × (1 − t), at V 1.
            // With t 0.5 and socketRefreshAt 1 the second ring sits 0.5 further on. The test is
            // strict, so a length exactly equal to one tile is finished by the rings after the
            // loop, ending at V 1.
            while(overflowLength > socketRefreshAt){
                addRingVertices(vertices, fakeSample, t, vertsEachRing, degPerStep);
                ringCount++;

                Vector3 translateVect = dirNormalVect.scaled(socketRefreshAt * (1.0f - t));
                fakeSample.translate(translateVect);
                addRingVertices(vertices, fakeSample, 1.0f, vertsEachRing, degPerStep);
                ringCount++;

                overflowLength -= socketRefreshAt;
                t = 0.0f;
            }

            // Closing pair: from the copy's current position at V t to the end sample at V equal
            // to the leftover fraction, e.g. 0.5 left of a length-1 tile gives V 0.5.
            addRingVertices(vertices, fakeSample, t, vertsEachRing, degPerStep);
            ringCount++;

            // Set t to the remainder overflow length (% as a decimal)
            t = overflowLength / socketRefreshAt;

            addRingVertices(vertices, end, t, vertsEachRing, degPerStep);
            ringCount++;
        }

        // Steps two rings at a time because rings come in pairs: ring 2k is joined only to ring 2k
        // + 1. The next pair starts where the previous one ended but owns its vertices, which lets
        // V jump back to 0 at a tile boundary.
        int vertsEachStrip = vertsEachRing - 1;
        ArrayList<Integer> indices = new ArrayList<>((ringCount / 2) * vertsEachStrip);
        for (int strip = 0; strip < ringCount; strip+=2){
            // Example with vertsEachRing 9 and strip 2: v1 = 18, v2 = 19 on ring 2 and v3 = 27, v4
            // = 28 on ring 3, giving triangles (27, 28, 19) and (27, 19, 18).
            for (int curVert = 0; curVert < vertsEachStrip; curVert++){
                // Document indices for intermediate segments
                int v1 = curVert + (strip * vertsEachRing );
                int v2 = curVert + (strip * vertsEachRing ) + 1;
                int v3 = curVert + ((strip+1) * vertsEachRing);
                int v4 = curVert + ((strip+1) * vertsEachRing) + 1;

                // First triangle
                indices.add(v3);
                indices.add(v4);
                indices.add(v2);

                // Second triangle
                indices.add(v3);
                indices.add(v2);
                indices.add(v1);
            }
        }

        // Caps use the first and last samples as given, not the stepped copies, so closing needs
        // at least one sample.
        if (close) {
            addEndCaps(vertsEachRing, degPerStep, vertices, indices,
                    samples.get(0),
                    samples.get(samples.size() - 1));
        }

        // Fields are replaced only at the end, so the previous geometry stays in place while the
        // new lists are built.
        this.vertices = vertices;
        this.indices = indices;
    }

    /**
     * Builds one ring per sample and stretches V once over the whole path: 0 on the first ring, 1
     * on the last, and the cumulative length fraction in between. Cap vertices are collected while
     * the first and last rings are generated, and are appended only when closePath is set.
     */
    public void buildShadedTube(ArrayList<RibbonSample> samples, int sharpness, boolean closePath)
    {
        // First pass sums segment lengths so the second pass can turn cumulative length into a 0–1
        // fraction.
        float totalLength = 0.0f;
        for (int i = 0; i < samples.size() - 1; i++) {
            RibbonSample st = samples.get(i);
            RibbonSample end = samples.get(i + 1);
            float vecLen = Vector3.subtract(end.getCenter(), st.getCenter()).length();
            totalLength += vecLen;
        }
        int lineCount = samples.size();
        int vertsEachRing = sharpness + 1;
        float degPerStep = (float) Math.PI * 2.0f / (float) sharpness;

        // 生成顶点和索引
        ArrayList<Vertex> vertices = new ArrayList<>(lineCount * vertsEachRing);
        ArrayList<Vertex> startCap = new ArrayList<>();
        ArrayList<Vertex> endCap = new ArrayList<>();
        float currentLength = 0.0f;
        // U step per vertex; with sharpness 4 it is 0.25, giving U 0, 0.25, 0.5, 0.75, 1 around
        // the ring.
        float stepIndex = 1.0f / ((float) vertsEachRing - 1.0f);
        for (int ridx = 0; ridx < lineCount; ++ridx) {
            RibbonSample sample = samples.get(ridx);
            Vector3 center = sample.getCenter();
            Vector3 normal = sample.getNormal();
            float radius = sample.getRadius();

            // 计算累计长度
            if (ridx > 0) {
                // Cumulative distance from the first sample to this one; only the length is used,
                // so the order of the two samples does not matter.
                RibbonSample st = samples.get(ridx);
                RibbonSample end = samples.get(ridx - 1);
                float vecLen = Vector3.subtract(st.getCenter(), end.getCenter()).length();
                currentLength += vecLen;
            }

            // 添加一个圆环
            float degInRadians = 0.0f;
            for (int sidx = 0; sidx < vertsEachRing; sidx++) {
                float s = sidx * stepIndex;
                float t;

                // 计算 x, y 坐标
                float x = (float) Math.cos(degInRadians);
                float y = (float) Math.sin(degInRadians);
                Vector3 ringPoint = new Vector3(x * radius, y * radius, 0.0f);
                // Stands the ring, built flat in the local XY plane, perpendicular to the sample
                // normal and moves it onto the center.
                ringPoint = VectorMath.transformPoint(ringPoint, center, normal);
                // Vertex normal points radially outward from the ring center; it is not
                // normalized, so its length equals the radius.
                Vector3 forward = Vector3.subtract(ringPoint, center);

                // 计算t坐标
                if (ridx == 0) {
                    // First ring: each position also goes into startCap, whose vertices face along
                    // the negated normal.
                    t = 0.0f;
                    s = sidx * stepIndex;

                    // The cap's center vertex goes in exactly once, before the first perimeter
                    // point, matching the fan layout addCapIndices expects.
                    if (startCap.size() == 0) {
                        startCap.add(
                                Vertex.builder()
                                        .setPosition(center)
                                        .setNormal(normal.negated())
                                        .setUvCoordinate(new Vertex.UvCoordinate(0.0f, 0.0f))
                                        .build());
                    }

                    startCap.add(
                            Vertex.builder()
                                    .setPosition(ringPoint)
                                    .setNormal(normal.negated())
                                    .setUvCoordinate(new Vertex.UvCoordinate(1.0f, 1.0f))
                                    .build());
                } else if (ridx == lineCount -1 ) {
                    // Last ring mirrors the first, collecting endCap vertices that face along the
                    // normal.
                    t = 1.0f;
                    s = sidx * stepIndex;

                    if (endCap.size() == 0) {
                        endCap.add(
                                Vertex.builder()
                                        .setPosition(center)
                                        .setNormal(normal)
                                        .setUvCoordinate(new Vertex.UvCoordinate(0.0f, 0.0f))
                                        .build());
                    }

                    endCap.add(
                            Vertex.builder()
                                    .setPosition(ringPoint)
                                    .setNormal(normal)
                                    .setUvCoordinate(new Vertex.UvCoordinate(1.0f, 1.0f))
                                    .build());
                } else {
                    // 处理 UV 坐标
                    s = Math.min(0.99f, Math.max(0.01f, sidx * stepIndex));
                    // Middle rings keep U within 0.01–0.99 and V within 0–1; with sharpness 4 the
                    // U values become 0.01, 0.25, 0.5, 0.75, 0.99. A ring 3 units along a 12-unit
                    // path gets V 0.25.
                    t = Math.min(1.0f, Math.max(0.0f, currentLength / (totalLength)));
                }

                Vertex.UvCoordinate uv = new Vertex.UvCoordinate(s, t);
                vertices.add(
                        Vertex.builder()
                                .setPosition(ringPoint)
                                .setNormal(forward)
                                .setUvCoordinate(uv)
                                .build());

                degInRadians += degPerStep;
            }
        }

        // buildIndices assumes exactly one ring per sample, which holds here because every sample,
        // the first and last included, adds vertsEachRing vertices.
        ArrayList<Integer> indices = buildIndices(samples, vertsEachRing);

        if(closePath){
            // Cap indices are generated before the cap vertices are appended, since the base index
            // is the current vertex count; the start and end caps get opposite windings.
            int startCapInd = vertices.size();
            addCapIndices(indices, vertsEachRing, startCapInd,false);
            vertices.addAll(startCap);
            int endCapInd = vertices.size();
            addCapIndices(indices, vertsEachRing, endCapInd,true);
            vertices.addAll(endCap);
        }

        this.vertices = vertices;
        this.indices = indices;
    }

    /**
     * 构建纹理坐标按段交替变化的管道
     * @param samples 点数据
     * @param sharpness 模型精细度
     * @param segmentLength 每段的长度
     * @param closePath 是否添加端点
     */
    public void buildAlternatingTube(ArrayList<RibbonSample> samples, int sharpness, float segmentLength, boolean closePath){
        // groupIndex is 1 while V climbs from 0 to 1 and 0 while it falls back, flipping each time
        // segmentLength is reached.
        int lineCount = samples.size();
        int vertsEachRing = sharpness + 1;
        float degPerStep = (float) Math.PI * 2.0f / (float) sharpness;

        ArrayList<Vertex> vertices = new ArrayList<>(lineCount * vertsEachRing);
        ArrayList<Vertex> startCap = new ArrayList<>();
        ArrayList<Vertex> endCap = new ArrayList<>();

        float currentLength = 0.0f;
        float t = 0.0f;
        int groupIndex = 1;
        for(int ridx = 0; ridx < lineCount; ridx++){
            RibbonSample sample = samples.get(ridx);
            Vector3 center = sample.getCenter();
            Vector3 normal = sample.getNormal();
            float radius = sample.getRadius();

            if(ridx > 0){
                float vecLen = Vector3.subtract(samples.get(ridx).getCenter(), samples.get(ridx - 1).getCenter()).length();
                currentLength += vecLen;

                // Inside a segment V is the covered fraction, mirrored while falling. With
                // segmentLength 2 and samples 1 apart the rings get V 0, 0.5, 1, 0.5, 0, 0.5, and
                // so on.
                if(currentLength < segmentLength){
                    t = Math.min(1.0f, Math.max(0.0f, currentLength / segmentLength));
                    if (groupIndex == 0) {
                        t = 1.0f - t;
                    }
                } else {
                    // Reaching or passing segmentLength pins V to the end of the current ramp,
                    // resets the length to 0 and flips direction; overshoot past segmentLength is
                    // not carried into the next segment.
                    t = groupIndex == 0 ? 0.0f :1.0f;
                    currentLength = 0.0f;
                    groupIndex = 1 - groupIndex;
                }
            }

            // Ring 0 keeps the initial V 0; caps are collected inside addSweepRing for the first
            // and last ring index.
            addSweepRing(radius, lineCount, vertsEachRing, degPerStep, vertices, startCap, endCap, ridx, center, normal, t);
        }

        ArrayList<Integer> indices = buildIndices(samples, vertsEachRing);

        if(closePath){
            int startCapInd = vertices.size();
            addCapIndices(indices, vertsEachRing, startCapInd,false);
            vertices.addAll(startCap);
            int endCapInd = vertices.size();
            addCapIndices(indices, vertsEachRing, endCapInd,true);
            vertices.addAll(endCap);
        }

        this.vertices = vertices;
        this.indices = indices;
    }

    /**
     * 添加扫描圆环
     * @param r 半径
     * @param lineCount 总的环数
     * @param vertsEachRing 每个环的顶点数
     * @param degPerStep 周期系数
     * @param vertices 存储顶点数据的集合
     * @param startCap  底端点
     * @param endCap    上端点
     * @param ringIndex 当前环下标
     * @param center    偏移后的中心点
     * @param normal    偏移后的法向量
     * @param t         纹理的v坐标
     */
    public static void addSweepRing(float r, int lineCount, int vertsEachRing, float degPerStep,
                                     ArrayList<Vertex> vertices,
                                     ArrayList<Vertex> startCap,
                                     ArrayList<Vertex> endCap,
                                     int ringIndex, Vector3 center, Vector3 normal, float t)
    {
        // Same ring construction as buildShadedTube, but V comes in as t and U is never clamped,
        // so it runs from exactly 0 to 1 on every ring; vertsEachRing 5 gives U 0, 0.25, 0.5,
        // 0.75, 1.
        float stepIndex = 1.0f / ((float) vertsEachRing - 1.0f);
        float s;
        // 添加圆环
        float degInRads = 0.0f;
        for (int sidx = 0; sidx < vertsEachRing; sidx++) {
            // 计算 x, y 坐标
            float x = (float) Math.cos(degInRads);
            float y = (float) Math.sin(degInRads);
            Vector3 ringPoint = new Vector3(x * r, y * r, 0.0f);
            ringPoint = VectorMath.transformPoint(ringPoint, center, normal);

            Vector3 forward = Vector3.subtract(ringPoint, center);

            // 计算t坐标
            if (ringIndex == 0) {
                // Ring 0 also feeds startCap (center once, then each perimeter point, normal
                // negated) and ring lineCount − 1 feeds endCap; with a single ring only startCap
                // is filled.
                s = sidx * stepIndex;

                if (startCap.size() == 0) {
                    startCap.add(
                            Vertex.builder()
                                    .setPosition(center)
                                    .setNormal(normal.negated())
                                    .setUvCoordinate(new Vertex.UvCoordinate(0.0f, 0.0f))
                                    .build());
                }

                startCap.add(
                        Vertex.builder()
                                .setPosition(ringPoint)
                                .setNormal(normal.negated())
                                .setUvCoordinate(new Vertex.UvCoordinate(1.0f, 1.0f))
                                .build());
            } else if (ringIndex == lineCount -1 ) {
                s = sidx * stepIndex;

                if (endCap.size() == 0) {
                    endCap.add(
                            Vertex.builder()
                                    .setPosition(center)
                                    .setNormal(normal)
                                    .setUvCoordinate(new Vertex.UvCoordinate(0.0f, 0.0f))
                                    .build());
                }

                endCap.add(
                        Vertex.builder()
                                .setPosition(ringPoint)
                                .setNormal(normal)
                                .setUvCoordinate(new Vertex.UvCoordinate(1.0f, 1.0f))
                                .build());
            } else {
                // 处理 UV 坐标
                s = sidx * stepIndex;
            }

            Vertex.Builder builder = Vertex.builder();
            vertices.add(
                    builder
                            .setPosition(ringPoint)
                            .setNormal(forward)
                            .setUvCoordinate(new Vertex.UvCoordinate(s, t))
                            .build());

            degInRads += degPerStep;
        }
    }

    // ------------------------------------------------------------------------------
    // 采样点构建
    // ------------------------------------------------------------------------------

    /**
     * 构建扫描式采样点(带圆角)
     * @param subsegmentCount   圆角在转角两侧截取的长度
     * @param segmentWidth      宽度
     */
    public ArrayList<RibbonSample> buildSweepFrames(Vector3[] points, float subsegmentCount, float segmentWidth) {
        // Needs at least two points. The first and last frames point along their single edge,
        // while each inner point is replaced by up to five samples rounding the corner, so the
        // inner point itself never becomes a sample.
        ArrayList<RibbonSample> st_mSamples = new ArrayList<>();
        int count = points.length;
        for(int i = 0; i < count; i++){
            if(i == 0){
                Vector3 normal_1 = Vector3.subtract(points[i + 1], points[i]);
                addSample(points[i], normal_1, st_mSamples, segmentWidth);
            } else if (i == count - 1){
                Vector3 normal_1 = Vector3.subtract(points[i], points[i - 1]);
                addSample(points[i], normal_1, st_mSamples, segmentWidth);
            } else {
                addCornerSamples(points[i], points[i - 1], points[i + 1], subsegmentCount, st_mSamples, segmentWidth);
            }
        }
        return st_mSamples;
    }

    /**
     * 构建计算斜接点后的采样点
     * @param segmentWidth 宽度
     */
    public ArrayList<RibbonSample> buildMiterFrames(Vector3[] points, float segmentWidth){
        // Same endpoint handling as buildSweepFrames, but each inner point keeps one sample whose
        // normal is the sum of the normalized incoming and outgoing directions, tilting the ring
        // halfway between the two edges.
        ArrayList<RibbonSample> st_mSamples = new ArrayList<>();
        int count = points.length;
        for(int i = 0; i < count; i++){
            if(i == 0){
                Vector3 normal_1 = Vector3.subtract(points[i + 1], points[i]);
                addSample(points[i], normal_1, st_mSamples, segmentWidth);
            } else if (i == count - 1){
                Vector3 normal_1 = Vector3.subtract(points[i], points[i - 1]);
                addSample(points[i], normal_1, st_mSamples, segmentWidth);
            } else {
                Vector3 normal_1 = Vector3.subtract(points[i], points[i - 1]).normalize();
                Vector3 normal_2 = Vector3.subtract(points[i + 1], points[i]).normalize();
                // A full reversal makes this sum zero, and addSample then drops the point.
                Vector3 normal = Vector3.add(normal_1, normal_2);
                addSample(points[i], normal, st_mSamples, segmentWidth);
            }
        }

        return st_mSamples;
    }

    /**
     * Thresholds for buildSmoothFrames: beyond MAX_STEP_COUNT points the taper spans 6 points,
     * otherwise count / STEP_COUNT + 1 points.
     */
    private static final int STEP_COUNT = 10;
    private static final int MAX_STEP_COUNT = 50;

    /**
     * 构建斜接采样点，首尾两端的宽度按正弦曲线渐变
     * @param segmentWidth 宽度
     */
    public ArrayList<RibbonSample> buildSmoothFrames(Vector3[] points, float segmentWidth) {
        ArrayList<RibbonSample> st_mSamples = new ArrayList<>();
        int count = points.length;
        // Example: 20 points give smoothCount 3 and step π/6, so widths run 0, 0.5w, 0.866w, then
        // w; at the end index 18 gets 0.5w and index 19 gets 0, while index 17 keeps w because the
        // end test is strict.
        int smoothCount = count > MAX_STEP_COUNT ? 6 : count / STEP_COUNT + 1;
        float step = (float) ((Math.PI / 2) / smoothCount);
        float currentWidth;
        for(int i = 0; i < count; i++){
            if(i < smoothCount){
                currentWidth = (float) (Math.sin(step * i) * segmentWidth);
            } else {
                currentWidth = segmentWidth;
            }
            // The end taper is applied after the start taper, so where both match on short lists
            // the end value wins.
            if(i > count - smoothCount){
                currentWidth = (float) (Math.sin(step * (count - 1 - i)) * segmentWidth);
            }

            // The first and last points get width 0, so their rings collapse onto the center; they
            // are still kept because addSample only checks the normal.
            if(i == 0){
                Vector3 normal_1 = Vector3.subtract(points[i + 1], points[i]);
                addSample(points[i], normal_1, st_mSamples, currentWidth);
            } else if (i == count - 1){
                Vector3 normal_1 = Vector3.subtract(points[i], points[i - 1]);
                addSample(points[i], normal_1, st_mSamples, currentWidth);
            } else {
                Vector3 normal_1 = Vector3.subtract(points[i], points[i - 1]).normalize();
                Vector3 normal_2 = Vector3.subtract(points[i + 1], points[i]).normalize();
                Vector3 normal = Vector3.add(normal_1, normal_2);
                addSample(points[i], normal, st_mSamples, currentWidth);
            }
        }

        return st_mSamples;
    }

    /**
     * 计算转角中心点
     * @param corner        原始数据点
     * @param cornerStart   起始控制点
     * @param cornerEnd     终点控制点
     */
    public final Vector3 computeBisector(Vector3 corner, Vector3 cornerStart, Vector3 cornerEnd) {
        // Returns the center of the circle touching both edges at cornerStart and cornerEnd when
        // both lie equally far from corner. Example: corner (10, 0, 0), cornerStart (8, 0, 0),
        // cornerEnd (10, 2, 0) give bisector direction (−0.707, 0.707, 0), angle 45, length 2 /
        // cos 45 ≈ 2.83, and result (8, 2, 0), 2 units from both points.
        Vector3 cornerVect0 = Vector3.subtract(cornerStart, corner);
        Vector3 cornerVect1 = Vector3.subtract(cornerEnd, corner);
        Vector3 bisectorVect = Vector3.add(cornerVect0, cornerVect1);

        bisectorVect = bisectorVect.normalize();

        // Half the corner angle, measured between the start leg and the bisector.
        float angle = Vector3.angleBetweenVectors(cornerVect0, bisectorVect);

        // Offset corner along the bisector vector
        double radians = Math.toRadians(angle);
        // angle goes through Math.toRadians, so Vector3.angleBetweenVectors is treated as returning
        // degrees. Dividing by its cosine grows without bound as angle nears 90.
        float length = (float) (cornerVect0.length() / Math.cos(radians));
        bisectorVect = bisectorVect.scaled(length);

        bisectorVect = Vector3.add(bisectorVect, corner);
        return bisectorVect;
    }

    /**
     * 计算三个控制点的坐标
     * @param clipStart     起始控制点
     * @param clipEnd       终点控制点
     * @param originCorner  兜角中心点
     * @return 计算得到的三个控制点
     */
    public final Vector3[] computeControlPoints(Vector3 clipStart, Vector3 clipEnd, Vector3 originCorner) {
        // Finds arc points a quarter, a half and three quarters of the way from clipStart to
        // clipEnd around originCorner, by summing equal-length radius vectors and renormalizing.
        // Continuing the example with center (8, 2, 0): radii (0, −2, 0) and (2, 0, 0) lie at −90
        // and 0 degrees, giving points at −67.5, −45 and −22.5 degrees, each 2 units from the
        // center.
        Vector3[] result = new Vector3[3];

        // 计算初始控制点减去圆角点
        Vector3 controlStart = Vector3.subtract(clipStart, originCorner);
        Vector3 controlEnd = Vector3.subtract(clipEnd, originCorner);

        // 计算转角半径
        float cornerRadius = controlStart.length();

        // 计算转角中心点
        Vector3 separatorPt = Vector3.add(controlStart, controlEnd);

        // 将转角集中点按照转角半径计算新坐标
        separatorPt = separatorPt.normalize();
        // Radius comes from the start leg only; the midpoint is the exact angle bisector only when
        // clipEnd is equally far from the center.
        separatorPt = separatorPt.scaled(cornerRadius);

        // 计算外部控制点
        Vector3 fullStartControl = Vector3.add(controlStart, separatorPt);
        Vector3 fullEndControl = Vector3.add(controlEnd, separatorPt);

        fullStartControl = fullStartControl.normalize();
        fullStartControl = fullStartControl.scaled(cornerRadius);

        fullEndControl = fullEndControl.normalize();
        fullEndControl = fullEndControl.scaled(cornerRadius);

        result[0] = fullStartControl;
        result[1] = separatorPt;
        result[2] = fullEndControl;

        // The arc was worked out relative to the center; adding it back gives world positions.
        result[0] = Vector3.add(result[0], originCorner);
        result[1] = Vector3.add(result[1], originCorner);
        result[2] = Vector3.add(result[2], originCorner);

        return result;
    }

    /**
     * Compute the normal vector of a sample point
     * @param startPt The sample point
     * @param endPt The corner's bisector point
     * @param middlePt The normal of the corner plane
     */
    public final Vector3 computeNormal(Vector3 startPt, Vector3 endPt, Vector3 middlePt) {
        // Crosses the direction toward the corner center with the corner plane's normal, giving
        // the arc tangent, the way the tube runs at that point. Example: at (8, 0, 0) toward (8,
        // 2, 0) with plane normal (0, 0, 1), cross((0, 2, 0), (0, 0, 1)) = (2, 0, 0), normalized
        // to (1, 0, 0), the incoming edge direction.
        Vector3 dirVec = Vector3.subtract(endPt, startPt);
        return Vector3.cross(dirVec, middlePt).normalize();
    }

    /**
     * 对转角点进行采样
     * @param cornerPt 原始转角顶点
     * @param prevPt 前一个顶点
     * @param nextPt 下一个顶点
     * @param subsegmentCount 圆角在转角两侧截取的长度
     * @param samples 存储采样点的集合
     * @param segmentWidth 宽度
     */
    public final void addCornerSamples(Vector3 cornerPt, Vector3 prevPt, Vector3 nextPt, float subsegmentCount,
                                  ArrayList<RibbonSample> samples, float segmentWidth)
    {
        // Compute the start and end points for the corner
        Vector3 cornerStartPt = Vector3.subtract(cornerPt, prevPt);
        // cornerStart ends up subsegmentCount before the corner on the incoming edge and cornerEnd
        // subsegmentCount after it on the outgoing edge; prev (0, 0, 0), corner (10, 0, 0), next
        // (10, 10, 0) and 2 give (8, 0, 0) and (10, 2, 0).
        Vector3 cornerEndPt = Vector3.subtract(nextPt, cornerPt);
        // 计算精细化后 圆角的起点和终点
        cornerStartPt = Vector3.add(cornerStartPt.normalize().scaled(cornerStartPt.length() - subsegmentCount), prevPt);
        cornerEndPt = Vector3.add(cornerEndPt.normalize().scaled(subsegmentCount), cornerPt);
        // 计算兜角顶点坐标
        // Compute the bisector vector
        Vector3 bisectorVect = computeBisector(cornerPt, cornerStartPt, cornerEndPt);

        // 计算三个控制点坐标
        Vector3[] controls = computeControlPoints(cornerStartPt, cornerEndPt, bisectorVect);

        // Normal of the plane holding both edges, (0, 0, 1) in the example; its sign follows the
        // order prev, corner, next and decides which way computeNormal turns.
        Vector3 vecV0 = Vector3.subtract(cornerPt, prevPt);
        Vector3 vecV1 = Vector3.subtract(nextPt, cornerPt);
        Vector3 normal = Vector3.cross(vecV0, vecV1);
        normal = normal.normalize();

        // 添加起点采样点
        Vector3 normalVec = computeNormal(cornerStartPt, bisectorVect, normal);
        // Samples go in path order: clip start, the three arc points from the start side to the
        // end side, then clip end.
        addSample(cornerStartPt, normalVec, samples, segmentWidth);

        // 添加三个控制点采样点
        for(Vector3 ctrl : controls) {
            normalVec = computeNormal(ctrl, bisectorVect, normal);
            addSample(ctrl, normalVec, samples, segmentWidth);
        }

        // 添加终点采样点
        normalVec = computeNormal(cornerEndPt, bisectorVect, normal);
        addSample(cornerEndPt, normalVec, samples, segmentWidth);
    }

    /**
     * Drops samples whose direction vector is shorter than 1e-6, such as an endpoint whose
     * neighbour has the same position, since a ring cannot be oriented along a zero vector.
     */
    public final void addSample(Vector3 p, Vector3 normal, ArrayList<RibbonSample> samples, float width) {
        RibbonSample sample = new RibbonSample();
        sample.setCenter(p);
        sample.setNormal(normal);
        sample.setRadius(width);
        // 法向量太小时不添加
        if(normal.length() < 0.000001f){
            return;
        }

        samples.add(sample);
    }

    /**
     * 添加端点
     * @param startPt 起点
     * @param endPt 终点
     */
    public final void addEndCaps(int vertsEachRing, float degPerStep,
                            ArrayList<Vertex> vertices,
                            ArrayList<Integer> indices,
                            RibbonSample startPt, RibbonSample endPt)
    {
        // 将顶点添加到两个集合中，再合并到总集合中
        ArrayList<Vertex> startRing = new ArrayList<>(vertsEachRing + 1);
        // Each cap list holds the center vertex followed by vertsEachRing perimeter points,
        // vertsEachRing + 1 in all. Start vertices face along the negated start normal, end
        // vertices along the end normal, with UV (0, 0) at the center and (1, 1) on the rim.
        ArrayList<Vertex> endRing = new ArrayList<>(vertsEachRing + 1);

        // 获取起点和终点的相关参数
        Vector3 start = startPt.getCenter();
        Vector3 startNormal = startPt.getNormal();
        Vector3 end = endPt.getCenter();
        Vector3 endNormal = endPt.getNormal();
        // 获取起点和终点的半径
        float startR = startPt.getRadius();
        float endR = endPt.getRadius();

        // 添加每一个环到总集合中
        float degInRads = 0.0f;
        for (int sidx = 0; sidx < vertsEachRing; sidx++) {
            // 计算 x, y 坐标
            float x = (float) Math.cos(degInRads);
            float y = (float) Math.sin(degInRads);

            Vector3 point1 = new Vector3(x * startR, y * startR, 0.0f);
            Vector3 point2 = new Vector3(x * endR, y * endR, 0.0f);

            point1 = VectorMath.transformPoint(point1, start, startNormal);
            point2 = VectorMath.transformPoint(point2, end, endNormal);
            if (startRing.size() == 0) {
                startRing.add(
                        Vertex.builder()
                                .setPosition(start)
                                .setNormal(startNormal.negated())
                                .setUvCoordinate(new Vertex.UvCoordinate(0.0f, 0.0f))
                                .build());
            }

            startRing.add(
                    Vertex.builder()
                            .setPosition(point1)
                            .setNormal(startNormal.negated())
                            .setUvCoordinate(new Vertex.UvCoordinate(1.0f, 1.0f))
                            .build());

            if (endRing.size() == 0) {
                endRing.add(
                        Vertex.builder()
                                .setPosition(end)
                                .setNormal(endNormal)
                                .setUvCoordinate(new Vertex.UvCoordinate(0.0f, 0.0f))
                                .build());
            }

            endRing.add(
                    Vertex.builder()
                            .setPosition(point2)
                            .setNormal(endNormal)
                            .setUvCoordinate(new Vertex.UvCoordinate(1.0f, 1.0f))
                            .build());

            // 下一个角度
            degInRads += degPerStep;
        }
        // 添加索引
        boolean clockwise = false;
        // Indices use vertices.size() before each list is appended, so each fan's base index is
        // where its center vertex lands; the end cap winds opposite to the start cap.
        addCapIndices(indices, vertsEachRing, vertices.size(), clockwise);
        vertices.addAll(startRing);
        clockwise = !clockwise;
        addCapIndices(indices, vertsEachRing, vertices.size(), clockwise);
        vertices.addAll(endRing);
    }

    /**
     * 添加起点和终点的索引
     * @param bufferSize 当前所有顶点的个数
     */
    public final void addCapIndices(
            ArrayList<Integer> indices, int vertsEachRing, int bufferSize, boolean clockwise)
    {
        // Create a new triangle out of the vertices on the perimeter
        // of the end-cap, plus its center.
        int i1, i2, i3;
        // Fan of vertsEachRing − 1 triangles around the center vertex at bufferSize, perimeter
        // from bufferSize + 1. With vertsEachRing 5 and bufferSize 100: (100, 101, 102) to (100,
        // 104, 105) when clockwise is false, (100, 102, 101) to (100, 105, 104) when true. The
        // last perimeter point repeats the first position, closing the fan.
        int firstCapVertIndex = bufferSize;
        int firstCapPerimeterIndex = bufferSize + 1;
        int vertsEachStrip = vertsEachRing - 1;

        if(clockwise){
            for (int stripEdge = 0; stripEdge < vertsEachStrip; stripEdge++) {
                i1 = firstCapVertIndex;
                i2 = firstCapPerimeterIndex + stripEdge + 1;
                i3 = firstCapPerimeterIndex + stripEdge;

                indices.add(i1);
                indices.add(i2);
                indices.add(i3);
            }
        } else {
            for (int stripEdge = 0; stripEdge < vertsEachStrip; stripEdge++) {
                i1 = firstCapVertIndex;
                i2 = firstCapPerimeterIndex + stripEdge;
                i3 = firstCapPerimeterIndex + stripEdge + 1;

                indices.add(i1);
                indices.add(i2);
                indices.add(i3);
            }
        }
    }

    /**
     * Adds the next ring of vertices (after the current sample object)
     * core method of creating tube
     * @param vertices 存储顶点的集合
     * @param sample 采样点
     * @param t 顶点的v坐标
     * @param vertsEachRing 每一个环的顶点数
     * @param degPerStep 相邻顶点之间的角度增加值
     */
    public final void addRingVertices(
            ArrayList<Vertex> vertices,
            RibbonSample sample,
            float t, int vertsEachRing, float degPerStep)
    {
        // 获取采样点的半径
        float radius = sample.getRadius();
        // 为每一个顶点计算对应的uv坐标，u需要除以顶点的总数
        float u;
        float v;
        // 顶点坐标转换参数
        Vector3 ringPoint;

        // Spreads U evenly from 0 on the first vertex to 1 on the last, step 0.125 for
        // vertsEachRing 9, while every vertex of the ring gets the same V, t; buildTube calls this
        // in pairs.
        float stepIndex = 1.0f / ((float) vertsEachRing - 1.0f);

        float x, y;
        float degInRadians = 0.0f;
        Vertex.Builder builder = Vertex.builder();
        for (int sidx = 0; sidx < vertsEachRing; sidx++) {
            // 计算 x, y 坐标
            x = (float) Math.cos(degInRadians);
            y = (float) Math.sin(degInRadians);
            u = sidx * stepIndex;
            v = t;

            // 计算当前点的坐标
            Vector3 center = sample.getCenter();
            ringPoint = new Vector3(x * radius, y * radius, 0.0f);
            // 进行坐标变换
            ringPoint = VectorMath.transformPoint(ringPoint, center, sample.getNormal());
            // 计算法向量，使用v3的减法，得到从圆心指向该点的向量
            Vector3 forward = Vector3.subtract(ringPoint, center);
            // 根据顶点数据添加顶点
            vertices.add(
                    builder
                            .setPosition(ringPoint) // 设置顶点坐标
                            .setNormal(forward) // 设置法向量
                            .setUvCoordinate(new Vertex.UvCoordinate(u, v)) // 设置uv坐标
                            .build());

            degInRadians += degPerStep;
        }
    }

    /**
     * 构建三角形的索引集合
     * @param vertsEachRing 每个环的顶点数
     */
    public final ArrayList<Integer> buildIndices(List<RibbonSample> samples, int vertsEachRing){
        // Joins ring k to ring k + 1 for each consecutive pair, so vertices must begin with
        // exactly one ring of vertsEachRing vertices per sample; cap vertices after them are left
        // alone, and a single sample yields no triangles.
        int ringCount = samples.size();

        ArrayList<Integer> indices = new ArrayList<>(vertsEachRing * 6 * (ringCount - 1));
        int v1, v2, v3, v4;
        for (int strip = 0; strip < ringCount - 1; strip++) {
            // Example with vertsEachRing 5, strip 0, curVert 0: v1 = 0, v2 = 1, v3 = 5, v4 = 6,
            // emitting (5, 6, 1) and (5, 1, 0).
            for (int curVert = 0; curVert < vertsEachRing - 1; curVert++) {
                // Document indices for intermediate segments
                v1 = curVert + strip * vertsEachRing;
                v2 = curVert + strip * vertsEachRing + 1;
                v3 = curVert + (strip + 1) * vertsEachRing;
                v4 = curVert + (strip + 1) * vertsEachRing + 1;

                // ASSUME: Counter-clockwise winding: // 2  1    v3  v1
                //                                    // | /     \| /
                //                                    // 3/4     v4/v2
                //                                    // v3 is above v1, v4 is above v2.
                //
                // First triangle
                indices.add(v3); indices.add(v4); indices.add(v2);
                // Second triangle
                indices.add(v3); indices.add(v2); indices.add(v1);
            }
        }
        return indices;
    }
}
