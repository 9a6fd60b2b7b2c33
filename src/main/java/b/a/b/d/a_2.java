package b.a.b.d;

import b.a.b.b.a.h;
import b.a.b.b.r;

final class a_2 extends r {
    @Override
    public void a(b_2 in) {
        // Readers of type h take their own path and skip the peeked-token handling below.
        if (in instanceof h) {
            ((h) in).q();
            return;
        }

        int p = in.i;
        // Zero means no token has been peeked yet, so one is peeked before it is checked.
        if (p == 0) {
            p = b_2.access$200(in);
        }
        // Each accepted peeked name kind is rewritten to a value kind, so the name is then read as
        // a value; any other token is rejected.
        if (p == 13) {
            in.i = 9;
        } else if (p == 12) {
            in.i = 8;
        } else if (p == 14) {
            in.i = 10;
        } else {
            throw new IllegalStateException("Expected a name but was " + in.o() + "  at line " + in.u() + " column " + in.t() + " path " + in.e());
        }
    }
}
