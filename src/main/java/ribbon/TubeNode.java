/*
 * Collects 3D points and turns them into a tube mesh on demand. rebuild copies the points, has the
 * RibbonBuilder compute frames along them and generate tube geometry, and then either requests a
 * renderable once or updates the existing one. Access to the point list goes through a lock on the
 * node; the shape settings are plain fields read at rebuild time.
 */
package ribbon;

import math.Vector3;

import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.Material;
import com.meltebex.sceneform.rendering.ModelRenderable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class TubeNode extends Node {

    public float radius;

    public Material material;
    public int sides;
    /**
     * 1 selects smooth frames in rebuild; any other value selects miter frames.
     */
    public int curveType;
    /**
     * 0, 1 or 2 selects the shaded, plain or alternating tube; any other value skips the tube
     * build step.
     */
    public int mode;
    public ArrayList<Vector3> points;

    public TubeNode(){
        loading = false;
        mode = 1;
        curveType = 1;
        points = new ArrayList<>();
        builder = new RibbonBuilder();
        sides = 16;
        radius = 0.02f;
    }

    public TubeNode addPoint(Vector3 point){
        synchronized (this) {
            points.add(point);
            return this;
        }
    }

    public TubeNode addPoints(List<Vector3> points){
        synchronized (this) {
            this.points.addAll(points);
            return this;
        }
    }

    public TubeNode addPoints(Vector3[] points){
        synchronized (this) {
            this.points.addAll(Arrays.asList(points));
            return this;
        }
    }

    /**
     * Returns the node's own list, not a copy; the lock covers only reading the field.
     */
    public ArrayList<Vector3> getPoints() {
        synchronized (this) {
            return points;
        }
    }

    public void rebuild(){
        ArrayList<RibbonSample> frames;
        Vector3[] points;
        int pointsCount;

        // Copy the points under the lock so the tube is built from a stable snapshot.
        synchronized (this) {
            pointsCount = this.points.size();
            points = new Vector3[pointsCount];
            for(int i = 0;i<points.length;i++)
                points[i] = this.points.get(i);
        }

        // Fewer than two points leave the previous geometry and renderable untouched.
        if(pointsCount < 2)
            return;

        if(curveType != 1)
            frames = builder.buildMiterFrames(points, radius);
        else
            frames = builder.buildSmoothFrames(points, radius);

        switch (mode){
            case 0:
                builder.buildShadedTube(frames, sides, true);
                break;
            case 1:
                // Passes the tube's circumference; radius 0.02 gives about 0.126.
                builder.buildTube(frames, sides, (float) (radius*Math.PI*2.), true);
                break;
            case 2:
                builder.buildAlternatingTube(frames, sides, (float) (radius*Math.PI*2.), true);
                break;
        }
        // The renderable is created once; later rebuilds update it in place.
        if (renderable == null){
            // Keeps repeated rebuilds from issuing a second request while the first is pending.
            // Nothing in this class clears the flag, so until the callback stores the result,
            // rebuilds compute geometry without applying it.
            if(!loading) {
                builder.buildRenderable(material).thenAccept(new Consumer<ModelRenderable>() {
                    @Override
                    public void accept(ModelRenderable renderable) {
                        renderable.y(false);
                        renderable.z(false);
                        TubeNode.this.M0(renderable);
                        // Storing the renderable switches later rebuilds to the update branch.
                        assignRenderable(TubeNode.this, renderable);
                    }
                });
                loading = true;
            }
        }else {
            // Pushes the builder's latest geometry into the existing renderable.
            builder.updateRenderable(renderable);
        }
    }


    public RibbonBuilder builder;
    public ModelRenderable renderable;
    public boolean loading;

    public TubeNode setPoints(ArrayList<Vector3> points){
        synchronized (this) {
            // Keeps the caller's list itself, so later addPoint calls also change that list.
            this.points = points;
            return this;
        }
    }

    public static ModelRenderable assignRenderable(TubeNode tubeNode, ModelRenderable renderable){
        tubeNode.renderable = renderable;
        return renderable;
    }

    public ModelRenderable getTubeRenderable() {
        return renderable;
    }

    public float getRadius() {
        return radius;
    }

    public TubeNode setSides(int sides) {
        this.sides = sides;
        return this;
    }

    public TubeNode setMaterial(Material material) {
        this.material = material;
        return this;
    }

    public TubeNode setCurveType(int curveType) {
        this.curveType = curveType;
        return this;
    }

    public TubeNode setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public TubeNode setMode(int mode) {
        this.mode = mode;
        return this;
    }
}
