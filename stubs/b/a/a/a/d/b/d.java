package b.a.a.a.d.b;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the services library's handler: a Handler on the given Looper. */
public class d extends Handler {

    public d(Looper looper) {
        super(looper);
    }
}
