package io.garvotix.exchange.main.entitiy;

import java.io.Serializable;

/**
 * An APK download handed to ApkDownLoadService: where to fetch it, where to store it, and the web
 * page to open instead when the download fails.
 */
public class ApkDownloadTaskInfo implements Serializable {

    public String apkUrl;
    public String apkLocalPath;
    public String h5DownPage;

    public String getH5DownPage() {
        return h5DownPage;
    }
}
