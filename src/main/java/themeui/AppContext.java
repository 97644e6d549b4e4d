package themeui;

import android.app.Application;

/** The theme store's view of the application: the launcher's application is one. */
public class AppContext extends Application {
}
