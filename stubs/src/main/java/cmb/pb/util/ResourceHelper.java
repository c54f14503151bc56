// Stand-in for the CMB keyboard SDK's resource lookup (not served): the app's resource id of a type and name, 0 if none.
package cmb.pb.util;

import android.content.Context;

public class ResourceHelper {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
