/*
 * Keeps a process-wide stack of activities so any screen can find, finish or count them by
 * instance or by class. The stack is static and created lazily by addActivity, so the lookup and
 * finish methods that read it expect addActivity to have run first; before that, activityStack is
 * null. Entries leave the stack only through this class's finish methods, and exitApp finishes
 * everything before ending the process.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * AppManager
 */
public class AppManager {
    private static final String TAG = "AppManager";

    private static Stack<Activity> activityStack;
    //  创建该类实例对象
    private static AppManager instance;

    private AppManager() {
        // 将构造方法私有化
    }

    /**
     * 获取AppManager实例化对象
     */
    public static AppManager getInstance() {
        // Created on the first call and reused afterwards; every caller shares this instance and
        // the static stack.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 应用程序退出
     */
    public void exitApp(Context context) {
        finishAllActivities();//应用程序退出结束全部activity
        // Kills the process right after finishing activities.
        System.exit(0);
    }

    /**
     * 添加 Activity 到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前 Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // Returns the most recently added activity; an empty stack makes lastElement throw
        // NoSuchElementException.
        return activityStack.lastElement();
    }

    /**
     * 结束当前 Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (null != activity) {
            // An explicit iterator is used so that iterator.remove can drop entries mid-loop
            // without a ConcurrentModificationException.
            Iterator<Activity> iterator = activityStack.iterator();
            while (iterator.hasNext()) {//遍历检查集合中的Activity
                Activity next = iterator.next();
                // Matches the given instance itself, so other instances of its class stay.
                if (null != activity && activity == next) {//判断并结束其中实例
                    iterator.remove();
                    // An activity that is already finishing is still removed from the stack, but
                    // finish is not called on it again.
                    if (!activity.isFinishing()) {
                        activity.finish();
                        // After the finish activity becomes null, so nothing else matches.
                        activity = null;
                    }
                }
            }
        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        //遍历检查集合中的Activity
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: subclasses of cls are not matched, and every instance of cls is
            // removed and finished, not only the first.
            if (cls.equals(activity.getClass())) {
                //判断并结束其中实例
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivities() {
        if (null != activityStack) {
            // Each entry is finished first and the whole stack is cleared afterwards, so no
            // removal happens during the loop.
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 获取指定类名的 Activity
     */
    public Activity getActivity(Class<?> clazz) {
        // Iteration starts at the bottom of the stack, so the oldest instance of the class is
        // returned; null when none is present.
        for (Activity activity : activityStack) {
            if (clazz.equals(activity.getClass())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 判断Activity堆栈中是否存在与给定实例同类的 Activity
     */
    public boolean hasActivity(Activity act) {
        if (null != act) {
            for (Activity activity : activityStack) {
                // Compares classes, not instances, so any other activity of the same class also
                // yields true.
                if (null != act && act.getClass().equals(activity.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断Activity堆栈中是否存在指定类名的 Activity
     */
    public boolean hasActivityOfClass(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (cls.equals(activity.getClass())) {
                return true;
            }
        }
        return false;
    }
}
