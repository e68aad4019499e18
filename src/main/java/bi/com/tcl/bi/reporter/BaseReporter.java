package bi.com.tcl.bi.reporter;

import bi.com.tcl.bi.room.PostDataDao;

/**
 * Sends the SDK's own reports. While GDPR consent is closed, reports are kept in the database;
 * doPost sends what is kept once it is open again.
 */
public abstract class BaseReporter {
    protected final PostDataDao mDao;
    protected volatile boolean mGdprOpen = true;

    protected BaseReporter(PostDataDao dao) {
        mDao = dao;
    }

    public void add(String data) {
        if (mGdprOpen) {
            send(data);
        } else {
            mDao.insert(data);
        }
    }

    public void setGdprOpen(boolean gdprOpen) {
        mGdprOpen = gdprOpen;
        if (gdprOpen) {
            doPost();
        }
    }

    /** Sends the kept reports. */
    public abstract void doPost();

    protected abstract void send(String data);
}
