package lib.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog showing the given message.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
