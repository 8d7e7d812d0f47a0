package callback2;

import java.io.File;

 /**
  * Single-method callback, so a lambda or method reference can implement it.
  */
 public interface FileListener {
    /**
     * Receives a file.
     *
     * @param file the file
     */
    void onFile(File file);
}
