package lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for goods titles; callers pass the text through UtilMethod.ToDBC first.
 */
public class AutoLinsTextView extends TextView {

    public AutoLinsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
