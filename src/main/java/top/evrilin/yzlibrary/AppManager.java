package top.evrilin.yzlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the stack of open activities so the app can be closed as a whole, plus two navigation
 * helpers.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // An activity added twice is held twice; removeActivity drops only the first entry.
        activityStack.add(activity);
    }

    /**
     * Only forgets the activity; it is not finished here.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack, then ends the process.
     */
    public void AppExit(Context context) {
        // Loops over a copy, so a removeActivity during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        // The process dies right after finish(), so the activities' onDestroy may never run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void goActivity(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        // From a non-activity context the system requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the url in the system browser.
     */
    public static void goUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the url, the error is only logged and the user sees nothing.
            e.printStackTrace();
        }
    }
}
