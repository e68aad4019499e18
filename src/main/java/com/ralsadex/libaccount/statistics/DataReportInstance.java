package com.ralsadex.libaccount.statistics;

import java.util.Map;

/** Hands the account screens' events to the host's DataReport; without one they are dropped. */
public final class DataReportInstance {
    private static final DataReportInstance INSTANCE = new DataReportInstance();
    private DataReport mDataReport;

    private DataReportInstance() {
    }

    public static DataReportInstance getInstance() {
        return INSTANCE;
    }

    public void setDataReport(DataReport dataReport) {
        mDataReport = dataReport;
    }

    public void track(String event, Map<String, Object> params) {
        DataReport report = mDataReport;
        if (report != null) {
            report.track(event, params);
        }
    }
}
