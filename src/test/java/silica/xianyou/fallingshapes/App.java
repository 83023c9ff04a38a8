/*
 * Test helper that starts activities through Robolectric from the intents the app itself sends,
 * and answers permission requests as the user would. Android's Activity sends a permission request
 * as an intent started for result. asked only peeks at that pending intent, while answer takes it
 * off the queue and feeds back names and results, so each request is answered once. texts and logs
 * read what a screen shows and what was logged under a tag.
 */
package silica.xianyou.fallingshapes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import silica.xianyou.fallingshapes.activity.MainAc;

/**
 * Starts the app as Android's launcher does and answers its permission requests as a user would.
 */
final class App {

    /**
     * The order matters: StartTest expects SplashAc to ask for them in exactly this order.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String NAMES = PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an implicit intent has no component and throws a
        // NullPointerException here.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    static Activity launch() throws ClassNotFoundException {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** MainAc as SplashAc starts it once all permissions are held. */
    static MainAc startMain() throws ClassNotFoundException {
        // Granting before launch makes SplashAc start MainAc at once. getNextStartedActivity then
        // takes that intent off the queue.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        return (MainAc) start(shadowOf(launch()).getNextStartedActivity());
    }

    /** What the pending permission request asks for, or null. */
    static String[] asked(Activity activity) {
        // Peeking leaves the request queued, so answer can still take it.
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        return request == null ? null : request.intent.getStringArrayExtra(NAMES);
    }

    /** Answers the pending permission request: grant[i] for the i-th asked. */
    static void answer(Activity activity, boolean... grant) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(NAMES);
        // Entries stay 0, which is PERMISSION_GRANTED, unless denied. grant needs one flag per
        // asked name, or the loop throws ArrayIndexOutOfBoundsException. Granted names are also
        // granted in the app, so later permission checks agree.
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (grant[i])
                shadowOf(app()).grantPermissions(names[i]);
            else
                results[i] = PackageManager.PERMISSION_DENIED;
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Depth first, with each view's own text before its children's; buttons count because they are
     * TextViews.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }
}
