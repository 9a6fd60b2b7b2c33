package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base (that library is served only as an AAR with
 * resources, which a Maven class path can't take). The platform Activity does the work.
 */
public class AppCompatActivity extends Activity {
}
