/*
 * An empty AppCompatActivity that setting screens can extend.
 */
package settings;

import androidx.appcompat.app.AppCompatActivity;

public class BaseSetting extends AppCompatActivity {
}
