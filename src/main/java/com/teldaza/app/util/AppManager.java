package com.teldaza.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.teldaza.app.BaseApplication;
import com.teldaza.app.service.MainService;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities, last added on top.
 */
public class AppManager {

    private static AppManager instance;
    // The application the stack belongs to: a new application starts with an empty stack.
    private static BaseApplication instanceApp;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        if (instance == null || instanceApp != BaseApplication.getInstance()) {
            instance = new AppManager();
            instanceApp = BaseApplication.getInstance();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Forgets the activity without finishing it (for onDestroy).
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the last added activity.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the last added activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                return;
            }
        }
    }

    /**
     * Finishes every activity of this class.
     */
    public void finishAllOneActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every activity and stops MainService. The process is left running.
     */
    public void AppExit(Context context) {
        List<Activity> all = new ArrayList<Activity>(activityStack);
        for (Activity activity : all) {
            finishActivity(activity);
        }
        activityStack.clear();
        context.stopService(new Intent(context, MainService.class));
    }
}
