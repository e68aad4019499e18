/*
 * Singleton front for the Report component. It copies app and device details from a ReportContext
 * into Report, and maps each HypReportEvent through ReportEventMapper before handing it on. It
 * also passes flush, enable, configuration and URL settings straight through. All of these calls
 * act on the shared Report.INSTANCE, so changes made here apply to every other user of Report.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.prisazo.kmp.components.report.Report;
import com.prisazo.kmp.components.report.ReportHttpMethod;

public final class ReportFacade {
    public static final ReportFacade INSTANCE = new ReportFacade();

    /**
     * Overwrites Report's thirteen app, device and user fields with the context's values, one
     * setter each, in a fixed order.
     */
    public final void applyContext(ReportContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Report report = Report.INSTANCE;
        report.setAppId(context.getAppId());
        report.setAppVersion(context.getAppVersion());
        report.setAppName(context.getAppName());
        report.setBrand(context.getBrand());
        report.setDeviceId(context.getDeviceId());
        report.setChannel(context.getChannel());
        report.setDeviceModel(context.getDeviceModel());
        report.setNetworkType(context.getNetworkType());
        report.setOsVersion(context.getOsVersion());
        report.setLanguage(context.getLanguage());
        report.setPlatform(context.getPlatform());
        report.setUserId(context.getUserId());
        report.setSdkVersion(context.getSdkVersion());
    }

    public final void flush() {
        Report.INSTANCE.flush();
    }

    public final void configure() {
        // The settings are fixed literals, so changing reporting behavior means editing this call.
        Report.INSTANCE.configure(new ReportConfig(10, 30000L, 2000L, 300, true));
    }

    public final void report(HypReportEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // report, reportNow and enqueue map the event the same way and differ only in which Report
        // entry point receives it.
        Report.INSTANCE.report(ReportEventMapper.map(event));
    }

    public final void reportNow(HypReportEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Report.INSTANCE.reportNow(ReportEventMapper.map(event));
    }

    public final void enqueue(HypReportEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Report.enqueue(Report.INSTANCE, ReportEventMapper.map(event), 0L, 2, null);
    }

    public final void postToUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Points Report at the given url using HTTP POST.
        Report.setServerUrl(Report.INSTANCE, url, ReportHttpMethod.POST, null, 4, null);
    }

    public final void setEnabled(boolean enabled) {
        Report.INSTANCE.setEnabled(enabled);
    }

    public final void setFallbackUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Report.INSTANCE.setFallbackUrl(url);
    }

}
