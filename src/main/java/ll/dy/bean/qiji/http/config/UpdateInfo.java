package ll.dy.bean.qiji.http.config;

/**
 * The newest version's download: the file itself, or the page to open in a browser.
 */
public class UpdateInfo {
    private String download_url;
    private String browser_download_url;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getBrowser_download_url() {
        return browser_download_url;
    }

    public void setBrowser_download_url(String browser_download_url) {
        this.browser_download_url = browser_download_url;
    }
}
