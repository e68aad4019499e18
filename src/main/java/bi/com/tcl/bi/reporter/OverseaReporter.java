package bi.com.tcl.bi.reporter;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;

import org.json.JSONArray;

import java.util.List;

import bi.com.tcl.bi.api.BiUploadApi;
import bi.com.tcl.bi.bean.PostReturnMessage;
import bi.com.tcl.bi.common.Const;
import bi.com.tcl.bi.room.PostDataDao;
import bi.com.tcl.bi.utils.AESEncryptor;
import bi.com.tcl.bi.utils.BILog;

/**
 * The overseas path: reports are kept in the database and sent in batches, encrypted, to the
 * upload api; a batch is dropped from the database once the server has taken it.
 */
public class OverseaReporter extends BaseReporter {
    private static final int BATCH = 20;
    private final boolean mDebug;
    private volatile boolean mPosting;

    public OverseaReporter(Context context, PostDataDao dao, boolean debug) {
        super(dao);
        mDebug = debug;
    }

    @Override
    protected void send(String data) {
        mDao.insert(data);
        doPost();
    }

    @Override
    public synchronized void doPost() {
        if (!mGdprOpen || mPosting) {
            return;
        }
        final List<String[]> rows = mDao.query(BATCH);
        if (rows.isEmpty()) {
            return;
        }
        JSONArray batch = new JSONArray();
        for (String[] row : rows) {
            batch.put(row[1]);
        }
        String info;
        try {
            info = AESEncryptor.encrypt(Const.API_ENCRYPTION_KEY, batch.toString());
        } catch (Exception e) {
            BILog.e("encrypt reports: " + e.getMessage());
            return;
        }
        mPosting = true;
        ApiExecutor.execute(new BiUploadApi(info).build(), new ApiSubscriber<PostReturnMessage>() {
            @Override
            public void onNext(PostReturnMessage message) {
                if (message.isSuccess()) {
                    mDao.delete(rows);
                }
                mPosting = false;
                if (message.isSuccess()) {
                    doPost();
                }
            }

            @Override
            public void onError(Throwable t) {
                mPosting = false;
                BILog.e("upload reports: " + t.getMessage());
            }
        });
    }
}
