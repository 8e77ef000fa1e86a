// Stand-in for the ad SDK's initialiser `b.c.b.a.h.a.x32`: no network, it records the app id it
// was initialised with.
package b.c.b.a.h.a;

import android.content.Context;

public class x32 {
    private static final x32 INSTANCE = new x32();

    public String appId;

    public static x32 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        this.appId = appId;
    }
}
