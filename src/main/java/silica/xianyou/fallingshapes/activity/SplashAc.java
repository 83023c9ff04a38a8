/*
 * Shows the splash layout and opens MainAc only once the phone-state and storage permissions are
 * held. Below API 23, or when all are already granted, it forwards at once and finishes. Otherwise
 * it requests them through XXPermissions. A partial grant opens the app's permission settings, and
 * a denial shows a non-cancelable dialog whose buttons open settings or retry.
 */
package silica.xianyou.fallingshapes.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import silica.xianyou.fallingshapes.R;
import silica.xianyou.fallingshapes.base.BaseActivity;

public class SplashAc extends BaseActivity {

    // 需要申请的权限数组
    private String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Holds the latest denial dialog so that retry can cancel it before requesting again. Each new
     * denial replaces it.
     */
    private AlertDialog tempAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.hasPermission(this, permissions)) {
                startActivity(new Intent(this, MainAc.class));
                finish();
            } else {
                requestPermissions();
            }
        } else {
            startActivity(new Intent(this, MainAc.class));
            finish();
        }
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // Also re-entered from the retry button, so every retry starts a fresh request with a new
        // callback.
        XXPermissions.with(this).permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    startActivity(new Intent(SplashAc.this, MainAc.class));
                    finish();
                } else {
                    XXPermissions.startPermissionActivity(SplashAc.this);
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashAc.this);
                builder.setTitle("必要权限申请");
                builder.setMessage("请允许必要的权限申请，以便游戏模块能够正常运行。");
                builder.setPositiveButton("跳转到设置", (dialogInterface, i) ->
                        XXPermissions.startPermissionActivity(SplashAc.this)

                ).setNegativeButton("重试", (dialogInterface, i) -> {
                    if (tempAlertDialog != null)
                        tempAlertDialog.cancel();
                    requestPermissions();
                }).setCancelable(false);
                tempAlertDialog = builder.create();
                tempAlertDialog.show();
                // Setting each button's click listener after show() replaces the builder's
                // handlers, so the positive button opens settings without dismissing the dialog.
                tempAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(v -> XXPermissions.startPermissionActivity(SplashAc.this));

                // Retry cancels the dialog itself and then requests again, which can build a new
                // dialog if the user denies once more.
                tempAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setOnClickListener(v -> {
                            if (tempAlertDialog != null)
                                tempAlertDialog.cancel();
                            requestPermissions();
                        });
            }
        });
    }
}
