package app.ads.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.download.task.DownloadInfo;
import app.ads.download.task.TaskInfo;

/** Stand-in for the Lumiad ad SDK core's download registry: each shown ad's tracking info by ad id, each download task by its ad key. */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<String, TaskInfo> tasks = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() { return instance; }

    public DownloadInfo getInfo(String adId) { return adId == null ? null : infos.get(adId); }

    public void putInfo(String adId, DownloadInfo info) { infos.put(adId, info); }

    public Map<String, TaskInfo> getTasks() { return tasks; }

    /** The task of this ad key; without a key, the task of this package. */
    public TaskInfo getTask(String adKey, String pkg) {
        if (adKey != null) return tasks.get(adKey);
        for (TaskInfo task : tasks.values()) if (pkg != null && pkg.equals(task.getPackageName())) return task;
        return null;
    }

    public void putTask(TaskInfo task) { tasks.put(task.adKey, task); }

    public void removeTask(String adKey, String pkg) {
        TaskInfo task = getTask(adKey, pkg);
        if (task != null) tasks.remove(task.adKey);
    }
}
