/*
 * An empty Activity subclass that adds no behavior of its own.
 */
package Base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
