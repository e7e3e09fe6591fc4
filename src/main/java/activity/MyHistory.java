/*
 * Adds no behavior to BaseActivity; it declares no members of its own.
 */
package activity;

import Base.BaseActivity;

public class MyHistory extends BaseActivity {
}
