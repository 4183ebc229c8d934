/*
 * Collects device, app, user and network details, plus a set of network timing fields, into one
 * record that Android can pass between components as a Parcelable. createDefault fills the
 * environment fields from the OS build info, the language helper, the host store, the network-type
 * utility and the account store. It leaves ip, isp and every timing string empty for later code to
 * set. The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR uses that constructor to rebuild copies.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.account2.AccountStore;
import app.config.HostManagerHolder;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.library.core.language.LocalManageUtil;

public class TestReportInfo implements Parcelable {
    /**
     * Set by createDefault from System.currentTimeMillis, so it holds epoch milliseconds of when
     * the record was built.
     */
    public long createTime;//时间
    public String platform = "";//平台
    public String systemInfo = "";// android
    public String deviceInfo = "";//设备型号

    public String appVersion = "";// 版本号
    public String appType = "";//app 类型
    public String lang = "";//用户语言
    public String userId = "";//用户id
    public String domain = "";//域名

    public String netStatus = "";//网络状态
    public String ip = "";//用户IP地址
    public String isp = "";//网络运营商

    /**
     * All timing values are kept as strings and stay empty until something assigns them after
     * creation.
     */
    public String dnsTime = "";//访问dns时间
    public String sslTime = "";//测试ssl耗时
    public String tcpTime = "";//tcp耗时
    public String requestTime = "";//request请求耗时
    public String responseTime = "";//response耗时
    public String socketConnectime = "";//socket连接耗时
    public String socketDepthInitTime = "";//初始化耗时

    /**
     * Android finds this static field by the name CREATOR when it unparcels the class, so the
     * field must stay public, static and named this way.
     */
    public static final Parcelable.Creator<TestReportInfo> CREATOR = new TestReportInfoCreator();

    /**
     * Outside code can only get instances from createDefault or from the Parcel constructor.
     */
    private TestReportInfo() {
    }

    public static TestReportInfo createDefault() {
        TestReportInfo info = new TestReportInfo();
        // Produces values such as "Android " followed by the release string, and deviceInfo as
        // brand and model joined by a hyphen.
        String systemInfo = "Android " + Build.VERSION.RELEASE;
        String deviceInfo = Build.BRAND + "-" + Build.MODEL;
        info.systemInfo = systemInfo;
        info.deviceInfo = deviceInfo;
        info.platform = "android";
        info.appVersion = "1.0.9";
        info.appType = "enterprise";
        info.lang = LocalManageUtil.getLanguageTag();
        // Captures the host store's fastHost at the moment of creation, so later host changes are
        // not reflected in an existing record.
        info.domain = HostManagerHolder.getInstance().hostStore.fastHost;
        int netWorkType = Utils.getNetWorkType(BMApplication.getInstance());
        // Network code 2 maps to "WIFI" and 1 maps to "Mobile". Every other value, including 0 or
        // any unexpected code, yields "none".
        if (netWorkType == 2) {
            info.netStatus = "WIFI";
        } else if (netWorkType == 1) {
            info.netStatus = "Mobile";
        } else {
            info.netStatus = "none";
        }

        info.createTime = System.currentTimeMillis();
        AccountStore accountStore = AccountStore.instance;
        // A logged-out user leaves userId as the empty string.
        if (accountStore.isLoggedIn()) {
            info.userId = accountStore.getUser().getUserId();
        }
        return info;
    }

    /**
     * The reads must match writeToParcel field for field. A field added or moved in only one of
     * the two would shift every later value into the wrong field. readString can return null where
     * null was written, so fields may be null here even though their defaults are empty strings.
     */
    public TestReportInfo(Parcel in) {
        createTime = in.readLong();
        platform = in.readString();
        systemInfo = in.readString();
        deviceInfo = in.readString();
        appVersion = in.readString();
        appType = in.readString();
        lang = in.readString();
        userId = in.readString();
        domain = in.readString();
        netStatus = in.readString();
        ip = in.readString();
        isp = in.readString();
        dnsTime = in.readString();
        sslTime = in.readString();
        tcpTime = in.readString();
        requestTime = in.readString();
        responseTime = in.readString();
        socketConnectime = in.readString();
        socketDepthInitTime = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order the Parcel constructor depends on.
        dest.writeLong(createTime);
        dest.writeString(platform);
        dest.writeString(systemInfo);
        dest.writeString(deviceInfo);
        dest.writeString(appVersion);
        dest.writeString(appType);
        dest.writeString(lang);
        dest.writeString(userId);
        dest.writeString(domain);
        dest.writeString(netStatus);
        dest.writeString(ip);
        dest.writeString(isp);
        dest.writeString(dnsTime);
        dest.writeString(sslTime);
        dest.writeString(tcpTime);
        dest.writeString(requestTime);
        dest.writeString(responseTime);
        dest.writeString(socketConnectime);
        dest.writeString(socketDepthInitTime);
    }
}
