// Stand-in for the rewarded-unlock ad SDK's ad configuration (see WallpaperRegistry); holds nothing.
package wallpaper;

import android.app.Activity;
import android.content.ContextWrapper;

public class WallpaperConfig {
    public void initActivity(Activity activity) {
    }

    public void initContext(ContextWrapper context) {
    }
}
