package resources;

import android.content.Context;

/**
 * Looks up resources by name.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * @return the id of the raw resource with this name, or null when the app has none
     */
    public static Integer getRawResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return id == 0 ? null : id;
    }
}
