/*
 * Keeps a process-wide, lazily created list of live screens as weak references, so registering a
 * screen does not keep it from being collected. Screens are added once each, judged by equals, and
 * removed either one at a time or by class. The newest entry is treated as the top. Removing a
 * screen can also end the process when the list is empty. The mutating methods synchronize on the
 * instance, while creation synchronizes on a separate static lock.
 */
package unnamed;

import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * activity管理类。提供activity管理基本功能
 */
public final class ActivityStack {
    //单例模式
    private static ActivityStack sInstance = null;
    private final static byte[] lock = new byte[0];
    //用arraylist管理被管理的activitys。
    public ArrayList<WeakReference<ActivityHost>> activities = new ArrayList<WeakReference<ActivityHost>>();

    //强制采用单例模式
    private ActivityStack() {

    }

    public final static ActivityStack getInstance() {
        synchronized (lock) {
            if (sInstance == null) {
                sInstance = new ActivityStack();
            }
            return sInstance;
        }
    }

    //添加activity到管理arraylist里
    public final synchronized void add(ActivityHost host) {
        if (host == null || activities == null) {
            return;
        }
        // The scan walks back from the newest entry and skips references whose screen was
        // collected. Such stale entries are never pruned, so they still count toward size().
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<ActivityHost> wr = activities.get(i);
            if (wr == null) {
                continue;
            }
            ActivityHost ah = wr.get();
            //如果要加的值已经存在,直接返回
            if (ah != null && ah.equals(host)) {
                return;
            }

        }
        activities.add(new WeakReference<ActivityHost>(host));
    }

    /**
     * 从管理列表中移除activity
     *
     * @param other       要移除的activity
     * @param killProcess 为true时，列表为空则杀死当前进程，并进行内存回收
     * @param finish      是否先结束该activity
     */
    public final synchronized void remove(ActivityHost other, boolean killProcess, boolean finish) {
        // Calling with a null screen skips the finish and the removal, but still applies the
        // killProcess step. Only the newest matching entry is removed, because the loop breaks on
        // the first hit from the end.
        if (null != other) {
            //是否结束该activity
            if (finish) {
                other.finish();
            }
            for (int i = activities.size() - 1; i >= 0; i--) {
                WeakReference<ActivityHost> wr = activities.get(i);
                if (wr == null) {
                    continue;
                }
                ActivityHost ah = wr.get();

                if (ah != null) {
                    //得到了匹配的，退出
                    if (ah.equals(other)) {
                        activities.remove(i);
                        break;
                    }
                }
            }
        }

        if (killProcess) {
            //当list为空时
            if (activities.size() <= 0) {
                int myCurPid = Process.myPid();
                //kill myPid
                Process.killProcess(myCurPid);
            }
            //进行内存回收
            System.gc();
        }
    }

    public final synchronized void finishOthersOfSameClass(ActivityHost activity) {
        //防止与自己相同的activity出现
        if (activity != null) {
            // Matching is by fully qualified class name, not by equals. Every other live instance
            // of that class is removed and then finished, and the passed one is kept.
            String name = activity.getClass().getName();
            for (int i = activities.size() - 1; i >= 0; i--) {
                WeakReference<ActivityHost> mActivity = activities.get(i);
                if (mActivity != null && mActivity.get() != null &&
                        mActivity.get() != activity) {
                    if (name.equals(mActivity.get().getClass().getName())) {
                        mActivity = activities.remove(i);
                        mActivity.get().finish();
                    }
                }
            }
        }
    }

    /**
     * Returns the last-added entry. This is null for an empty list, and also null when that
     * entry's screen has been collected, even if older entries are still alive.
     */
    public final ActivityHost getTopActivity() {
        if (activities.size() > 0) {
            WeakReference<ActivityHost> ah = activities.get(activities.size() - 1);
            if (ah != null) {
                return ah.get();
            }
        }
        return null;
    }
}
