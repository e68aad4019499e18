package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** FileDownloader's record of its downloads, kept across starts of the app. */
public class TaskDatabase {
    private final SharedPreferences store;

    public TaskDatabase(Context context) {
        store = context.getSharedPreferences("file_downloader_tasks", Context.MODE_PRIVATE);
    }

    public void save(DownloadTask task) {
        try {
            JSONObject o = new JSONObject().put("dir", task.directory).put("file", task.fileName)
                    .put("status", task.status).put("expected", task.expectedSize)
                    .put("downloaded", task.downloadedSize).put("retries", task.retryTimes)
                    .put("md5", task.md5 == null ? "" : task.md5);
            store.edit().putString(task.getUrl(), o.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a download's status and its count of retries. */
    public void setStatus(String url, int status, int retryTimes) throws JSONException {
        String record = store.getString(url, null);
        if (record != null) {
            JSONObject o = new JSONObject(record).put("status", status).put("retries", retryTimes);
            store.edit().putString(url, o.toString()).apply();
        }
    }

    public List<DownloadTask> load() {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Map.Entry<String, ?> e : store.getAll().entrySet()) {
            try {
                JSONObject o = new JSONObject(String.valueOf(e.getValue()));
                DownloadTask task = new DownloadTask(e.getKey(), o.getString("dir"), o.getString("file"));
                task.status = o.getInt("status");
                task.expectedSize = o.getLong("expected");
                task.downloadedSize = o.getLong("downloaded");
                task.retryTimes = o.optInt("retries");
                task.md5 = o.optString("md5", null);
                tasks.add(task);
            } catch (JSONException ignored) {
                // a record this version can't read is left out
            }
        }
        return tasks;
    }
}
