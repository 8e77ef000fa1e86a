// Stand-in for the outside activity base class `a.b.k.l` that the launcher screen extends.
// A plain Activity: no support-library behaviour.
package a.b.k;

import android.app.Activity;

public class l extends Activity {
}
