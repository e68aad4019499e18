/*
 * AsyncTask that builds a FileUploadJob from the request's parameters and runs it on the
 * background thread. Then, on the main thread, it records a status on the request's response and
 * reports the request to the callback once.
 */
package cn.evvitra.ad.inland.support;

import android.os.AsyncTask;

/**
 * 文件上传任务
 */
public abstract class UploadFileTask extends AsyncTask {

    public UploadCallback callback;

    public UploadFileTask(UploadRequest request, UploadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public UploadRequest request;
    public FileUploadJob uploadJob;
    public String tag = "AsyncUploadFileJob";

    @Override
    public Object doInBackground(Object[] objects) {
        // Throws NullPointerException if request or its params is null.
        uploadJob = new FileUploadJob(request.params.url, request.params.filePath, request.params.fieldName, request.params.extra);

        return uploadJob.execute();
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);

        // A null job result counts as failure; any other value is stored as the response result.
        if (callback != null) {
            if (result == null) {
                // 1: 失败
                request.response.status = 1;

                callback.onComplete(request);
            } else {
                // 0: 成功
                request.response.status = 0;

                request.response.setResult(result);

                callback.onComplete(request);
            }

            // Clearing the callback means a repeated onPostExecute reports nothing and no longer
            // holds the listener.
            callback = null;
        }
    }

    @Override
    public void onProgressUpdate(Object[] objects) {
        super.onProgressUpdate(objects);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }
}
