package popup;

import android.app.Dialog;
import android.content.Context;

/** A dialog that shows one piece of information. */
public class InfoDialog extends Dialog {
    public InfoDialog(Context context) {
        super(context);
    }
}
