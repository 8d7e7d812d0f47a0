package facecert;

/**
 * Result of a face certification, as the JSON text handed back to the web page.
 */
public interface FaceCertCallback {

    void onResult(String result);
}
