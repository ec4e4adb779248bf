/*
 * Handles the update dialog's download button. A non-empty direct download address goes to the
 * dialog's startDownload. Otherwise it falls back to opening the browser download address with an
 * ACTION_VIEW intent, and it shows a toast only when both addresses are null or empty.
 */
package cc.yx;

import ll.dy.MainActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.App;
import app.BaseApplication;
import ll.dy.ui.dialog.UpdateDialog;

 public class DownloadClickListener implements View.OnClickListener {
     final MainActivity activity;
     final UpdateDialog downloadDialog;

     public DownloadClickListener(MainActivity activity, UpdateDialog downloadDialog) {
         this.activity = activity;
         this.downloadDialog = downloadDialog;
     }

     @Override
     public void onClick(View v) {
         String url = App.getHomeConfig().getUpdate().getDownload_url();
         if (url == null || url.length() == 0) {
             //下载地址为空了
             String browserUrl = App.getHomeConfig().getUpdate().getBrowser_download_url();
             if (browserUrl == null || browserUrl.length() == 0) {
                 BaseApplication.showToast("下载地址为null 请联系管理员！");
             } else {
                 Uri uri = Uri.parse(browserUrl);
                 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                 this.activity.startActivity(intent);
             }
         } else {
             this.downloadDialog.startDownload(url);
         }
     }
 }
