/*
 * Rounds path corners with circular arcs, widens a path into an outline of paired points, clips a
 * closed polygon into triangles, measures angles and areas, builds rotations, and tests whether a
 * point lies inside polygons, triangles, rectangles or near segments. Every method is static and
 * keeps no state between calls, though shiftPoint, triangulate and peelTriangles change the
 * objects passed in. filletPath and strokePath share one corner construction, and strokePath takes
 * its two end caps from offsetSegment. triangulate hands off to peelTriangles, which relies on
 * isInteriorPoint (and through it isInsidePolygon), isOutsideTriangle and minAngleDegrees. The
 * area-bound checks build on fanArea and triangleArea, and isInsideBox on isInsideRotatedRect.
 */
package app.xml;

import android.graphics.Point;

import math.Quaternion;
import math.Vector3;
import ribbon.VectorMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PathGeometry {
  
  /**
   * Moves vec in place by the offsets in x and y only, adding when plus is true and subtracting
   * otherwise; z is untouched and the same object is returned.
   */
  public static Vector3 shiftPoint(Vector3 vec,
      boolean plus, float xOffset, float yOffset) {
    if (plus) {
      vec.x += xOffset;
      vec.y += yOffset;
    }
    else {
      vec.x -= xOffset;
      vec.y -= yOffset;
    }
    return vec;
  }
  
  // Replaces every inner corner of the path with a circular arc of the given radius
  public static List<Vector3> filletPath(List<Vector3> path,
      float radius, int resolution) {
    List<Vector3> filletCurve = new ArrayList<Vector3>();
    // The end points pass through unchanged, and only vertices with a neighbour on each side get
    // an arc; an empty path throws here.
    filletCurve.add(path.get(0));
    for (int i = 1; i < path.size() - 1; i++) {
      Vector3 vectorA = path.get(i - 1);
      Vector3 vectorB = path.get(i);
      Vector3 vectorC = path.get(i + 1);
      
      Vector3 fromEdgeA = new Vector3(
          vectorB.x - vectorA.x,
          vectorB.y - vectorA.y,
          vectorB.z - vectorA.z);
      float edgeA = VectorMath.distance(vectorA, vectorB);
      Vector3 fromEdgeB = new Vector3(
          vectorC.x - vectorB.x,
          vectorC.y - vectorB.y,
          vectorC.z - vectorB.z);
      float edgeB = VectorMath.distance(vectorB, vectorC);
      
      // Clamps the radius to half of each adjacent edge; the parameter itself is reassigned, so
      // the clamped value carries on to every later corner.
      radius = (radius > edgeA * 0.5f) ? edgeA * 0.5f : radius;
      radius = (radius > edgeB * 0.5f) ? edgeB * 0.5f : radius;
      
      // Angle between the two edge directions in degrees, which is also the arc's sweep: 0 when
      // running straight on, 90 for a right-angle corner.
      double angle = Math.toDegrees(Math.acos(
          (fromEdgeA.x * fromEdgeB.x + fromEdgeA.y * fromEdgeB.y +
          fromEdgeA.z * fromEdgeB.z) / (edgeA * edgeB)
      ));
      
      // Distance from the corner to each tangent point, r·tan(turn/2); for a 90 degree turn tan 45
      // = 1, so the tangent points sit exactly radius from vectorB.
      float tmp = (float)Math.tan(Math.toRadians(0.5 * angle)) * radius;
      
      Vector3 tangentPointA = new Vector3(
          vectorB.x - fromEdgeA.x / edgeA * tmp,
          vectorB.y - fromEdgeA.y / edgeA * tmp,
          vectorB.z);
      Vector3 tangentPointB = new Vector3(
          vectorB.x + fromEdgeB.x / edgeB * tmp,
          vectorB.y + fromEdgeB.y / edgeB * tmp,
          vectorB.z);
          
      // finalA and finalB are right-hand sides of edgeDir·P = edgeDir·tangentPoint, the lines
      // through each tangent point perpendicular to its edge; determinant is the 2D cross product
      // of the edge directions.
      float finalA = tangentPointA.x * (vectorB.x - vectorA.x) +
        tangentPointA.y * (vectorB.y - vectorA.y);
      float determinant = fromEdgeA.x * (vectorC.y - vectorB.y) -
        fromEdgeB.x * (vectorB.y - vectorA.y);
      
      // Parallel edges: keep the corner point as it is
      if (determinant == 0.f) {
        filletCurve.add(vectorB);
        continue;
      }
          
      float finalB = tangentPointB.x * (vectorC.x - vectorB.x) +
        tangentPointB.y * (vectorC.y - vectorB.y);
      // Cramer's rule on those two line equations gives the point where the perpendiculars meet,
      // the arc centre.
      Vector3 arcCenter = new Vector3(
          (fromEdgeB.y * finalA - fromEdgeA.y * finalB) / determinant,
          (fromEdgeA.x * finalB - fromEdgeB.x * finalA) / determinant,
          vectorB.z);
        
      // With resolution 36 the step is 10 degrees, so a 90 degree turn takes 9 steps and the loop
      // below adds 8 points between the two tangent points.
      float resSteps = 360.f / resolution;
      int arcDegStep = (int)Math.ceil(angle / resSteps);
      
      double initMarkAngle = Math.toDegrees(Math.atan2(
          tangentPointA.y - arcCenter.y,
          tangentPointA.x - arcCenter.x)
      );
      // atan2 yields (-180, 180]; this moves the start into (180, 540], which leaves cos and sin
      // unchanged.
      initMarkAngle = 360 + initMarkAngle % 360;

      // Both tangent points carry vectorB.z, so z is zero and every arc point stays at that
      // height.
      float z = tangentPointB.z - tangentPointA.z;
      float interval = z / resSteps;
       
      filletCurve.add(tangentPointA);
      
      // Same sign test as isClockwise(vectorA, vectorB, vectorC): a clockwise turn walks the angle
      // downward, otherwise upward.
      if ((vectorA.x - vectorC.x) * (vectorB.y - vectorC.y) -
          (vectorA.y - vectorC.y) * (vectorB.x - vectorC.x) < 0) {
        
        // Starts at 1 and stops before arcDegStep because the tangent points themselves are added
        // around the loop.
        for (int n = 1; n < arcDegStep; n++) {
          initMarkAngle -= resSteps;
          filletCurve.add(new Vector3(
              arcCenter.x + ((float)Math.cos(
              Math.toRadians(initMarkAngle)) * radius),
              arcCenter.y + ((float)Math.sin(
              Math.toRadians(initMarkAngle)) * radius),
              tangentPointA.z + (float)n * interval));
        }
      }
      else {
        for (int n = 1; n < arcDegStep; n++) {
          initMarkAngle += resSteps;
          filletCurve.add(new Vector3(
              arcCenter.x + ((float)Math.cos(
              Math.toRadians(initMarkAngle)) * radius),
              arcCenter.y + ((float)Math.sin(
              Math.toRadians(initMarkAngle)) * radius),
              tangentPointA.z + (float)n * interval));
        }
      }
      filletCurve.add(tangentPointB);
    }
    filletCurve.add(path.get(path.size() - 1));
    return filletCurve;
  }
  
  // Builds a strip of the given half width around the path, rounding inner corners
  public static List<Vector3> strokePath(List<Vector3> path, float offset,
      float radius, int resolution) {
    List<Vector3> newPath = new ArrayList<Vector3>();
    
    // Indices 0 and 3 of offsetSegment are its two corners at the segment start, so the output
    // opens with a pair straddling the first point.
    List<Vector3> boundary = offsetSegment(path.get(0), path.get(1), offset);
    newPath.add(boundary.get(3));
    newPath.add(boundary.get(0));
    
    // Corners repeat filletPath's construction, including the carried-over clamp, but emit pairs
    // at radius - offset and radius + offset from the arc centre.
    for (int i = 1; i < path.size() - 1; i++) {
      Vector3 vectorA = path.get(i - 1);
      Vector3 vectorB = path.get(i);
      Vector3 vectorC = path.get(i + 1);
      
      Vector3 fromEdgeA = new Vector3(
          vectorB.x - vectorA.x,
          vectorB.y - vectorA.y,
          vectorB.z - vectorA.z);
      float edgeA = VectorMath.distance(vectorA, vectorB);
      Vector3 fromEdgeB = new Vector3(
          vectorC.x - vectorB.x,
          vectorC.y - vectorB.y,
          vectorC.z - vectorB.z);
      float edgeB = VectorMath.distance(vectorB, vectorC);
      
      radius = (radius > edgeA * 0.5f) ? edgeA * 0.5f : radius;
      radius = (radius > edgeB * 0.5f) ? edgeB * 0.5f : radius;
      
      double angle = Math.toDegrees(Math.acos(
          (fromEdgeA.x * fromEdgeB.x + fromEdgeA.y * fromEdgeB.y +
          fromEdgeA.z * fromEdgeB.z) / (edgeA * edgeB)
      ));
      
      float tmp = (float)Math.tan(Math.toRadians(0.5 * angle)) * radius;
      
      Vector3 tangentPointA = new Vector3(
          vectorB.x - fromEdgeA.x / edgeA * tmp,
          vectorB.y - fromEdgeA.y / edgeA * tmp,
          vectorB.z);
      Vector3 tangentPointB = new Vector3(
          vectorB.x + fromEdgeB.x / edgeB * tmp,
          vectorB.y + fromEdgeB.y / edgeB * tmp,
          vectorB.z);
          
      float finalA = tangentPointA.x * (vectorB.x - vectorA.x) +
        tangentPointA.y * (vectorB.y - vectorA.y);
      float determinant = fromEdgeA.x * (vectorC.y - vectorB.y) -
        fromEdgeB.x * (vectorB.y - vectorA.y);
      
      // Parallel edges add nothing; the output goes straight on to the next pairs or the end cap.
      if (determinant != 0.f) {
        float finalB = tangentPointB.x * (vectorC.x - vectorB.x) +
          tangentPointB.y * (vectorC.y - vectorB.y);
        Vector3 arcCenter = new Vector3(
            (fromEdgeB.y * finalA - fromEdgeA.y * finalB) / determinant,
            (fromEdgeA.x * finalB - fromEdgeB.x * finalA) / determinant,
            vectorB.z);
        
        float resSteps = 360.f / resolution;
        int arcDegStep = (int)Math.ceil(angle / resSteps);
        
        double initMarkAngle = Math.toDegrees(Math.atan2(
            tangentPointA.y - arcCenter.y,
            tangentPointA.x - arcCenter.x)
        );
        initMarkAngle = 360 + initMarkAngle % 360;
        
        float z = tangentPointB.z - tangentPointA.z;
        float interval = z / resSteps;
        
        // The branches swap which ring comes first so that, whichever way the path turns, each
        // pair starts on the same side of the path.
        if ((vectorA.x - vectorC.x) * (vectorB.y - vectorC.y) -
            (vectorA.y - vectorC.y) * (vectorB.x - vectorC.x) < 0) {
          
          double markAngle = initMarkAngle;
          // Starting at 0 includes tangentPointA's angle: a 90 degree turn in 10 degree steps
          // gives pairs at 0 to 80 degrees.
          for (int n = 0; n < arcDegStep; n++) {
            
            newPath.add(new Vector3(
                arcCenter.x + 
                ((float)Math.cos(Math.toRadians(markAngle)) * (radius - offset)), 
                arcCenter.y +
                ((float)Math.sin(Math.toRadians(markAngle)) * (radius - offset)),
                tangentPointA.z + n * interval));
            newPath.add(new Vector3(
                arcCenter.x +
                ((float)Math.cos(Math.toRadians(markAngle)) * (radius + offset)), 
                arcCenter.y +
                ((float)Math.sin(Math.toRadians(markAngle)) * (radius + offset)),
                tangentPointA.z + n * interval));
            
            markAngle -= resSteps;
          }
          // lastD is the exact end angle at tangentPointB, so a 95 degree turn gets pairs at 0 to
          // 90 and a final one at 95.
          double lastD = initMarkAngle - angle;
          newPath.add(new Vector3(
              arcCenter.x +
              ((float)Math.cos(Math.toRadians(lastD)) * (radius - offset)), 
              arcCenter.y + 
              ((float)Math.sin(Math.toRadians(lastD)) * (radius - offset)), 
              tangentPointB.z));
          newPath.add(new Vector3(
              arcCenter.x +
              ((float)Math.cos(Math.toRadians(lastD)) * (radius + offset)), 
              arcCenter.y +
              ((float)Math.sin(Math.toRadians(lastD)) * (radius + offset)),
              tangentPointB.z));
        }
        else {
          double markAngle = initMarkAngle;
          for (int n = 0; n < arcDegStep; n++) {

            newPath.add(new Vector3(
                arcCenter.x +
                ((float)Math.cos(Math.toRadians(markAngle)) * (radius + offset)), 
                arcCenter.y + 
                ((float)Math.sin(Math.toRadians(markAngle)) * (radius + offset)), 
                tangentPointA.z + n * interval));
            newPath.add(new Vector3(
                arcCenter.x +
                ((float)Math.cos(Math.toRadians(markAngle)) * (radius - offset)), 
                arcCenter.y +
                ((float)Math.sin(Math.toRadians(markAngle)) * (radius - offset)),
                tangentPointA.z + n * interval));
            
            markAngle += resSteps;
          }
          double lastD = initMarkAngle + angle;
          newPath.add(new Vector3(
              arcCenter.x +
              ((float)Math.cos(Math.toRadians(lastD)) * (radius + offset)), 
              arcCenter.y + 
              ((float)Math.sin(Math.toRadians(lastD)) * (radius + offset)), 
              tangentPointB.z));
          newPath.add(new Vector3(
              arcCenter.x +
              ((float)Math.cos(Math.toRadians(lastD)) * (radius - offset)), 
              arcCenter.y +
              ((float)Math.sin(Math.toRadians(lastD)) * (radius - offset)),
              tangentPointB.z));
        }
      }
    }
    // Indices 2 and 1 are the corners at the last segment's end, taken in the reverse order of the
    // start cap.
    List<Vector3> lastBound = offsetSegment(path.get(path.size() - 2),
        path.get(path.size() - 1), offset);
    newPath.add(lastBound.get(2));
    newPath.add(lastBound.get(1));
    return newPath;
  }
  
  
  // Note: consumes the given path, clipped vertices are removed from it
  public static List<Vector3> triangulate(List<Vector3> path) {
    // Returns null rather than an empty list for short paths; the result holds three consecutive
    // entries per triangle.
    if (path.size() < 3) return null;
    List<Vector3> strip = new ArrayList<Vector3>();
    peelTriangles(path, strip);
    return strip;
  }
  
  // Ear clipping: repeatedly cuts off the ear whose smallest angle is the largest
  public static void peelTriangles(List<Vector3> poly, List<Vector3> strip) {
    // Each pass clips at most one ear by removing its middle vertex from poly, which is treated as
    // closed with its last entry repeating the first; when no ear is found, strip keeps whatever
    // was collected.
    while (true) {
      List<Float>   areas    = new ArrayList<Float>();
      List<Vector3> t          = new ArrayList<Vector3>();
      List<Integer> markForRemoval = new ArrayList<Integer>();
      
      // Triples never wrap, so middle vertices run from index 1 to size minus 3, and the first and
      // last distinct points are never clipped themselves.
      for (int i = 0; i < poly.size() - 3; i++) {
        Vector3 A = poly.get(i);
        Vector3 B = poly.get(i + 1);
        Vector3 C = poly.get(i + 2);
        
        // A middle vertex inside the polygon of the other points is a reflex corner, not an ear.
        if (isInteriorPoint(B, poly)) {
          continue;
        }
        
        // Copy without the closing repeat and without A, B and C, leaving the points that must
        // stay clear of the triangle.
        List<Vector3> skimmed = new ArrayList<Vector3>();
        skimmed.addAll(poly);
        skimmed.remove(skimmed.size()-1);
        
        skimmed.remove(skimmed.get(i));
        skimmed.remove(skimmed.get(i));
        skimmed.remove(skimmed.get(i));
        
        // A remaining point inside or on the triangle rejects it; with none left, as for the final
        // triangle, no stays true.
        boolean no = true;
        for (Vector3 check : skimmed) {
          no = isOutsideTriangle(A, B, C, check);
          if (!no)
            break;
        }
        if (no) {
          // areas actually holds each ear's smallest angle; t (three points per ear) and
          // markForRemoval (poly index of B) stay in the same order.
          areas.add(minAngleDegrees(A, B, C));
          t.add(A);
          t.add(B);
          t.add(C);
          markForRemoval.add(i + 1);
        }
      }
      
      // Strict comparison keeps the first of equal values, and if every angle is 0 the first ear
      // is taken.
      float largest = 0;
      int accomplice = 0;
      for (int i = 0; i < areas.size(); i++) {
        if (largest < areas.get(i)) {
          largest = areas.get(i);
          accomplice = i;
        }
      }
      // A closed triangle has four entries, so it is still clipped on this pass and the next pass,
      // at three entries, returns.
      if (poly.size() < 4 || markForRemoval.size() == 0 || areas.size() == 0) {
        return;
      }
      strip.add(t.get(accomplice * 3));
      strip.add(t.get(accomplice * 3 + 1));
      strip.add(t.get(accomplice * 3 + 2));
      // Removes by value, so the first entry that equals the vertex is taken out.
      poly.remove(poly.get(markForRemoval.get(accomplice)));
    }
  }

  // Angle at b in the triangle a, b, c (law of cosines), in radians
  public static float angleBetween(Vector3 a, Vector3 b, Vector3 c) {
    // iP, iiP and triC are squared lengths of ba, bc and ac; for a = (1,0,0), b at the origin, c =
    // (0,1,0) the cosine is (1 + 1 - 2) / 2 = 0, giving pi/2.
    float iP = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y) +
      (b.z - a.z) * (b.z - a.z);
    float iiP = (b.x - c.x) * (b.x - c.x) + (b.y - c.y) * (b.y - c.y) +
      (b.z - c.z) * (b.z - c.z);
    float triC = (a.x - c.x) * (a.x - c.x) + (a.y - c.y) * (a.y - c.y) +
      (a.z - c.z) * (a.z - c.z);
    return (float)Math.acos((iP + iiP - triC) /
        (2 * Math.sqrt(iP) * Math.sqrt(iiP)));
  }
  
  /**
   * Area is ½·|AB|·|AC|·sin A with sin A from sqrt(1 - cos²); a zero-length side returns 0. For
   * (0,0), (4,0), (0,3): sides 4 and 3, cosine 0, area 6.
   */
  public static double screenTriangleArea(Point a, Point b, Point c) {
    Point pIP = new Point(b.x - a.x, b.y - a.y);
    Point pIIP = new Point(c.x - a.x, c.y - a.y);
    double triA = Math.sqrt(pIP.x * pIP.x + pIP.y * pIP.y);
    double triB = Math.sqrt(pIIP.x * pIIP.x + pIIP.y * pIIP.y);
    
    return 0.0 == triA * triB ?
        0.0 : 0.5 * triA * triB * Math.sqrt(1 - Math.pow(
            (pIP.x * pIIP.x + pIP.y * pIIP.y) / (triA * triB),2));
  }
  
  /**
   * Same formula in 3D without the zero-length guard: coinciding corners give 0/0 and a NaN
   * result, which the area-bound checks skip.
   */
  public static float triangleArea(Vector3 a, Vector3 b, Vector3 c) {
    Vector3 AB = Vector3.subtract(a, b);
    Vector3 AC = Vector3.subtract(a, c);   
    float triC = AB.length() * AC.length();
        
    return 0.5f * triC *
        (float)Math.sqrt(1 - Math.pow(Vector3.dot(AB, AC) / triC, 2));
  }
  
  // Area of a closed path (last point repeats the first) as a fan around its first point
  public static float fanArea(List<Vector3> path) {
    // Three entries close only two distinct points and give zero. The closed unit square (five
    // entries) yields two triangles of 0.5, total 1; the areas are unsigned, so the sum matches
    // the polygon only when every fan triangle lies inside it, as for convex shapes.
    if (path.size() == 3) return 0.0f;
    if (path.size() < 4) 
      throw new RuntimeException("Less than 3 points");
    float sum = 0;
    for (int i = 0; i < path.size()-3; i++) {
      sum += triangleArea(path.get(0), path.get(i+1), path.get(i+2));
    }
    return sum;
  }
  
  // Intersection of the line p0-p1 with the plane through planeA, planeB, planeC
  public static Vector3 intersectLines(Vector3 p0, Vector3 p1,
      Vector3 planeA, Vector3 planeB, Vector3 planeC) {
    
    try {
      // dot is the plane offset n·planeA, and check is n·direction, zero when the line runs
      // parallel to the plane.
      Vector3 planeAB = Vector3.subtract(planeB, planeA);
      Vector3 planeAC = Vector3.subtract(planeC, planeA);
      Vector3 directionVector3 = Vector3.subtract(p1, p0);
      Vector3 planeNormal = Vector3.cross(planeAB, planeAC);
      float dot = planeNormal.x * planeA.x + planeNormal.y * planeA.y +
               planeNormal.z * planeA.z;     
      float check = planeNormal.x * directionVector3.x +
               planeNormal.y * directionVector3.y +
               planeNormal.z * directionVector3.z;     
          
      // A near-zero denominator becomes +0.0001, so a nearly parallel line yields a distant point
      // instead of dividing by zero.
      check = Math.abs(check) < 0.0001f ? 0.0001f : check;

      // k is not limited to [0, 1], so the result can lie beyond p0-p1. Plane z = 0 with p0 =
      // (0,0,2), p1 = (0,0,1): normal (0,0,1), check -1, k = 2, result the origin.
      float k = (dot - planeNormal.x * p0.x -
             planeNormal.y * p0.y -
             planeNormal.z * p0.z) / check;
      return new Vector3(
          p0.x + k * directionVector3.x,
          p0.y + k * directionVector3.y,
          p0.z + k * directionVector3.z);
    }
    catch (NullPointerException npe) {
      return null;
    }
  }
  
  /**
   * Takes the angle at each corner and returns the smallest in degrees; an equilateral triangle
   * gives 60.
   */
  public static float minAngleDegrees(Vector3 a, Vector3 b, Vector3 c) {
    float radianA = PathGeometry.angleBetween(b, a, c);
    float radianB = PathGeometry.angleBetween(a, b, c);
    float baseRadian = PathGeometry.angleBetween(b, c, a);
    
    radianA = radianA > radianB ? radianB : radianA;
    radianA = radianA > baseRadian ? baseRadian : radianA;
    
    return (float)Math.toDegrees(radianA);
  }
  
  
  // Quaternion rotating v0 onto v1, built from the axis-angle rotation matrix
  public static Quaternion rotationBetween(Vector3 v0, Vector3 v1) {
    // Expects unit vectors, since dot serves directly as the cosine; the matrix is the axis-angle
    // rotation with that cosine and sin(acos dot).
    float dot = Vector3.dot(v0, v1);
    double radian = Math.acos(dot);
    Vector3 axis = Vector3.cross(v0, v1);
    axis = axis.normalize();
    float sin = (float)Math.sin(radian);
    float[][] rotMatrix = new float[3][3];
    rotMatrix[0][0] = dot + ((1 - dot) * axis.x * axis.x);
    rotMatrix[0][1] = (1 - dot) * axis.x * axis.y - sin * axis.z;
    rotMatrix[0][2] = (1 - dot) * axis.x * axis.z + sin * axis.y;

    rotMatrix[1][0] = (1 - dot) * axis.y * axis.x + sin * axis.z;
    rotMatrix[1][1] = dot + ((1 - dot) * axis.y * axis.y);
    rotMatrix[1][2] = (1 - dot) * axis.y * axis.z - sin * axis.x;

    rotMatrix[2][0] = (1 - dot) * axis.z * axis.x - sin * axis.y;
    rotMatrix[2][1] = (1 - dot) * axis.z * axis.y + sin * axis.x;
    rotMatrix[2][2] = dot + ((1 - dot) * axis.z * axis.z);
    
    Quaternion q = new Quaternion();
    // w = ½·sqrt(1 + trace), vector part from antisymmetric entries over 4w. Turning (0,1,0) onto
    // (1,0,0) gives axis (0,0,-1), trace 1, w ≈ 0.707, z ≈ -0.707: -90 degrees about z.
    q.w = (float)(Math.sqrt(rotMatrix[0][0] + 1 +
        rotMatrix[1][1] + rotMatrix[2][2]) * 0.5);
    float helper = q.w * 4;
    
    q.x = (rotMatrix[2][1] - rotMatrix[1][2]) / helper;
    q.y = (rotMatrix[0][2] - rotMatrix[2][0]) / helper;
    q.z = (rotMatrix[1][0] - rotMatrix[0][1]) / helper;
    
    return q;
  }
  
  /**
   * Point order decides which way the cross-product normal faces; the result turns +y onto it.
   */
  public static Quaternion planeRotation(Vector3 p1, Vector3 p2, Vector3 p3) {
    Vector3 V12 = Vector3.subtract(p2, p1);
    Vector3 V13 = Vector3.subtract(p3, p1);
    
    Vector3 normal = Vector3.cross(V12, V13);
    normal = normal.normalize();
    
    Vector3 middle = new Vector3(0, 1, 0);
    
    return rotationBetween(middle, normal);
  }
  
  // Four corners of the segment a-b widened by radius on both sides, in consistent winding
  public static List<Vector3> offsetSegment(Vector3 a, Vector3 b, float radius) {
    List<Vector3> boundStrip = new ArrayList<Vector3>();
    Vector3 NL1, BL1, BL2, NL2;
    NL1 = new Vector3(a.x, a.y, a.z);
    BL1 = new Vector3(b.x, b.y, b.z);
    BL2 = new Vector3(b.x, b.y, b.z);
    NL2 = new Vector3(a.x, a.y, a.z);
    
    // Axis-aligned segments shift straight along x or y; otherwise atan2(-dx, dy) gives the offset
    // radius·(dy, -dx)/|d|, perpendicular to d = b - a.
    if (a.x == b.x) {
      NL1.x += radius;
      BL1.x += radius;
      BL2.x -= radius;
      NL2.x -= radius;
    }
    else if (a.y == b.y) {
      NL1.y += radius;
      BL1.y += radius;
      BL2.y -= radius;
      NL2.y -= radius;
    }
    else {
      double angle = Math.atan2(a.x - b.x, b.y - a.y);
      float x = radius * (float)Math.cos(angle);
      float y = radius * (float)Math.sin(angle);
      
      shiftPoint(NL1, true, x, y);
      shiftPoint(BL1, true, x, y);
      shiftPoint(BL2, false, x, y);
      shiftPoint(NL2, false, x, y);
    }
    
    boundStrip.add(NL1);
    boundStrip.add(BL1);
    boundStrip.add(BL2);
    boundStrip.add(NL2);
        
      
    // Orientation of BL2, NL1, NL2 picks the order, fixing one winding for every direction. For a
    // = (0,0), b = (0,2), radius 1 the test is -4, giving (-1,0), (-1,2), (1,2), (1,0); indices 0
    // and 3 always lie at a.
    if ((NL1.x - BL2.x) * (NL2.y - BL2.y) -
        (NL1.y - BL2.y) * (NL2.x - BL2.x) > 0) {
      return Arrays.asList(NL1, BL1, BL2, NL2);
    }
    else {
      return Arrays.asList(NL2, BL2, BL1, NL1);
    }
  }
  
  /**
   * Negative 2D cross product means clockwise with y up; collinear points give false.
   */
  public static boolean isClockwise(Vector3 a, Vector3 b, Vector3 c) {
    return (a.x - c.x) * (b.y - c.y) -
        (a.y - c.y) * (b.x - c.x) < 0;
  }
  
  public static boolean isInteriorPoint(Vector3 vec, List<Vector3> path) {
    // Four entries is a closed triangle, the smallest path this test accepts.
    if (path.size() < 4) 
      return false;
    
    List<Vector3> ring = new ArrayList<Vector3>();
    ring.addAll(path);
    // Drops every exact copy of vec so its own edges skip the ray cast; i-- revisits the index
    // that now holds the next entry.
    for (int i = 0; i < ring.size(); i++) {
      Vector3 examine = ring.get(i);
      if (examine.x == vec.x && examine.y == vec.y && examine.z == vec.z) {
        ring.remove(examine);
        i--;
      }
    }
    
    return isInsidePolygon(vec, ring);
  }
  
  
  public static boolean isInsideRotatedRect(float X, float Y, float Xcenter,
      float Ycenter, float XIndex, float YIndex, float width) {
    // The rectangle is centred on the segment's midpoint; the half-vector becomes a unit axis and
    // hypotenuse is half the length.
    double Xhypotenuse = (XIndex - Xcenter) / 2;
    double Yhypotenuse = (YIndex - Ycenter) / 2;
    
    double hypotenuse = Math.hypot(Xhypotenuse, Yhypotenuse);
    Xhypotenuse = Xhypotenuse / hypotenuse;
    Yhypotenuse = Yhypotenuse / hypotenuse;
    
    double Xprotraction = (double) X - (Xcenter + XIndex) / 2;
    double Yprotraction = (double) Y - (Ycenter + YIndex) / 2;
    
    double lengthLine = Math.abs(Xhypotenuse * Xprotraction +
                                 Yhypotenuse * Yprotraction);
    
    double widthLine = Math.abs(-Yhypotenuse * Xprotraction +
                                 Xhypotenuse * Yprotraction);
    // width is a half-width: endpoints (0,0), (4,0), width 1, point (3, 0.5) give projections 1 ≤
    // 2 and 0.5 ≤ 1, so true. Coincident endpoints yield NaN and false.
    return lengthLine <= hypotenuse && widthLine <= width;
  }
  
  public static boolean isWithinAreaBound(Vector3 vec, List<Vector3> path) {
    // Inside a convex closed path, triangles from vec to each edge tile it and sum to fanArea;
    // outside they exceed it. Unit square: (0.5, 0.5) sums to 1, true; (2, 0.5) sums to 2, false.
    // The factor absorbs float rounding.
    float multiplier = 1.00001F;
    float maxArea = fanArea(path) * multiplier;
    float sum = 0.0F;

    for (int i = 0; i < path.size() - 1; i++) {
      Float tmp = triangleArea(vec, path.get(i), path.get(i + 1));
     
      if (!tmp.isNaN()) {
        sum += tmp;
      }
    }
    
    return sum < maxArea;
  }
  
  public static boolean isWithinAreaTolerance(Vector3 vec,
      List<Vector3> path, float tester) {
    // Caller-chosen slack: tester 0.05 accepts sums up to 5 percent above the area.
    float tester2 = (tester + 1);
    float maxArea = fanArea(path) * tester2;
    
    Float sum = 0.0F;
    for (int i = 0; i < path.size() - 1; i++) {
      Float tmp = triangleArea(vec, path.get(i), path.get(i + 1));
         
      if (!tmp.isNaN()) {
        sum += tmp;
      }
    }
    
    return sum < maxArea;
  }
  
  // The position lies inside when the triangles it spans with the path
  // cover no more area than the path's own strip
  public static boolean isConvexScreenPath(Point position, List<Point> nodes) {
    // The edge back to the first node counts only when the last node repeats it; fewer than three
    // nodes leave both sums 0 and return true.
    double stripAreas = 0.0;
    double pathAreas = 0.0;
    
    int i = 0; 
    while (i < nodes.size() - 2) {
      Point current = nodes.get(i);
      ++i;
      Point adjacent = nodes.get(i);
      Point oppose = nodes.get(i + 1);
      
      // The first edge has no fan counterpart and is added once.
      if (i - 1 == 0) {
        stripAreas += screenTriangleArea(position, current, adjacent);
      }
                 
      stripAreas += screenTriangleArea(position, adjacent, oppose);
      pathAreas += screenTriangleArea(nodes.get(0), adjacent, oppose);
    }
    
    return !(stripAreas > pathAreas);
  }
  
  // Ray casting test in the x/y plane
  public static boolean isInsidePolygon(Vector3 vec, List<Vector3> path) {
    int i, j;
    boolean c = false;
    
    // j trails i, so the last-to-first edge is tested too. Strict > on both ends counts a vertex
    // on the ray once and ensures the y values differ before dividing; an odd crossing count means
    // inside.
    for (i = 0, j = path.size() - 1; i < path.size(); j = i++) {
      if (((path.get(i).y > vec.y)
          != (path.get(j).y > vec.y))
        && (vec.x < (path.get(j).x - path.get(i).x) *
            (vec.y - path.get(i).y) /
            (path.get(j).y - path.get(i).y) + path.get(i).x))
        c = !c;
    }  
    return c;
  }
  
  public static boolean isOutsideTriangle(Vector3 tri1, Vector3 tri2,
      Vector3 tri3, Vector3 pos) {
    
    // Vectors run from each corner to pos. All cross products non-positive or all non-negative
    // means inside or on an edge for either winding, so boundary points are not outside.
    Vector3 ba = new Vector3(pos.x - tri1.x, pos.y - tri1.y, 0);
    Vector3 ca = new Vector3(pos.x - tri2.x, pos.y - tri2.y, 0);
    Vector3 cb = new Vector3(pos.x - tri3.x, pos.y - tri3.y, 0);
    
    float abC = ba.x * ca.y - ba.y * ca.x;
    float bcC = ca.x * cb.y - ca.y * cb.x;
    float caC = cb.x * ba.y - cb.y * ba.x;
    
    if ((abC <= 0) && (bcC <= 0) && (caC <= 0)) {
      return false;
    }
    else if ((abC >= 0) && (bcC >= 0) && (caC >= 0)) {
      return false;
    }
    else {
      return true;
    }
  }
  
  public static boolean isInsideBox(Vector3 vec, Vector3 lastPoint,
      Vector3 currentPoint, float thickness) {
    return isInsideRotatedRect(vec.x, vec.y, lastPoint.x, lastPoint.y,
        currentPoint.x, currentPoint.y, thickness);
  }
  
  // Whether vec lies near the line edgeA-edgeB and inside their bounding box
  public static boolean isBetweenEdges(Vector3 edgeA, Vector3 edgeB, Vector3 vec,
      float tolerance) {
    
    // determinant is segment length times perpendicular distance: edgeA (0,0), edgeB (10,0), vec
    // (5, 0.1) give -1, failing tolerance 0.5.
    float determinant = (vec.x - edgeA.x) * (edgeB.y - edgeA.y) -
                        (vec.y - edgeA.y) * (edgeB.x - edgeA.x);
    
    if (!(Math.abs(determinant) <= tolerance)) {
      return false;
    }
    
    // The branches only pick which endpoint bounds each axis; equal coordinates take the >=
    // branches and still bound correctly.
    boolean edgeAmajor = edgeA.x >= edgeB.x;
    boolean edgeBmajor = edgeA.y >= edgeB.y;
    
    if (edgeAmajor && edgeBmajor) {
      return vec.x <= edgeA.x && vec.x >= edgeB.x
          && vec.y <= edgeA.y && vec.y >= edgeB.y;
    }
    else if (edgeAmajor && !edgeBmajor) {
      return vec.x <= edgeA.x && vec.x >= edgeB.x
          && vec.y >= edgeA.y && vec.y <= edgeB.y;
    }
    else if (!edgeAmajor && edgeBmajor) {
      return vec.x >= edgeA.x && vec.x <= edgeB.x
          && vec.y <= edgeA.y && vec.y >= edgeB.y;
    }
    else {
      return vec.x >= edgeA.x && vec.x <= edgeB.x
          && vec.y >= edgeA.y && vec.y <= edgeB.y;
    }
  }
}
