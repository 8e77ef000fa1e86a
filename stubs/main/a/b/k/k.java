// Stand-in for the outside dialog class `a.b.k.k` and its builder `a_2`: the builder keeps the
// message, cancelable flag and the two buttons in `a_5`, and `a()` builds a real AlertDialog from them.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class k extends AlertDialog {

    protected k(Context context) {
        super(context);
    }

    public static class Params {
        public CharSequence h;
        public boolean r;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }

    public static class a_2 {
        public final Params a_5 = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public k a() {
            k dialog = new k(context);
            dialog.setMessage(a_5.h);
            dialog.setCancelable(a_5.r);
            dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            dialog.setButton(BUTTON_NEGATIVE, a_5.l, a_5.n);
            return dialog;
        }
    }
}
