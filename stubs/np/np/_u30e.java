// Stand-in for the code protector's runtime (not to be had here): the run-environment check, which
// passes when the context belongs to the app's own package.
package np;

import android.content.Context;

public class _u30e {
    public static boolean _̍(Context context) {
        return "com.rentadex.app".equals(context.getPackageName());
    }
}
