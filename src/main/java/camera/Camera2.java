package camera;

/**
 * The camera of the 3D model viewer's scene (see scenegraph.Camera).
 */
public class Camera2 extends scenegraph.Camera {
}
