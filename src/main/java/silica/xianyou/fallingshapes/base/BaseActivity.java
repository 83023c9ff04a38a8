package silica.xianyou.fallingshapes.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's own screens (SplashAc, PrivacyAc).
 */
public class BaseActivity extends AppCompatActivity {
}
