/*
 * Screen opened by MainAc.showPrivacy that shows only the ac_privacy layout on top of
 * BaseActivity's setup.
 */
package silica.xianyou.fallingshapes.activity;

import android.os.Bundle;

import silica.xianyou.fallingshapes.R;
import silica.xianyou.fallingshapes.base.BaseActivity;

public class PrivacyAc extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_privacy);
    }

}
