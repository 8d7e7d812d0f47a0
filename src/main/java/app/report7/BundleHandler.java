/*
 * Reads a key from a Bundle and writes extras into a Bundle.
 */
package app.report7;

import android.os.Bundle;

public interface BundleHandler
{
    String getKey(Bundle bundle);
    void putExtras(Bundle bundle);
}
