package bi.com.tcl.bi.reporter;

import java.util.List;

import bi.com.tcl.bi.net.cn.NetWorkManager;
import bi.com.tcl.bi.room.PostDataDao;

/** The domestic path: reports go into NetWorkManager's batch queue. */
public class CNReporter extends BaseReporter {
    private final NetWorkManager mNetWorkManager;

    public CNReporter(PostDataDao dao, NetWorkManager netWorkManager) {
        super(dao);
        mNetWorkManager = netWorkManager;
    }

    @Override
    public void doPost() {
        if (!mGdprOpen) {
            return;
        }
        List<String[]> rows;
        while (!(rows = mDao.query(50)).isEmpty()) {
            for (String[] row : rows) {
                mNetWorkManager.addToQueue(row[1]);
            }
            mDao.delete(rows);
        }
    }

    @Override
    protected void send(String data) {
        mNetWorkManager.addToQueue(data);
    }
}
