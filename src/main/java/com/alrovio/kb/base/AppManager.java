package com.alrovio.kb.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps every open BaseActivity on a stack, so a flow can close screens by class (for example the
 * steps of a form once it is submitted) or close them all (logout). BaseActivity adds itself in
 * onCreate and removes itself in onDestroy.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Pushes the activity on the stack; the same instance is never added twice.
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Drops the activity from the stack without finishing it.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * The most recently added activity that is not finishing (the one in front), or null.
     */
    public Activity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (!activityStack.get(i).isFinishing()) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes and drops the most recently added activity, if any.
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
     * Finishes every open activity of exactly this class. Nothing happens when none is open.
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> matches = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                matches.add(activity);
            }
        }
        for (Activity activity : matches) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
