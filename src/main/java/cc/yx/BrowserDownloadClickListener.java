package cc.yx;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cc.yx.app.App;
import cc.yx.app.BaseApplication;

 class BrowserDownloadClickListener implements View.OnClickListener {
     final MainActivity activity;

     BrowserDownloadClickListener(MainActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onClick(View v) {
         // Opens the browser download URL in an external viewer, or shows a toast when the URL is
         // null or empty.
         String url = App.getInitData().getUpdate().getBrowser_download_url();
         if (url == null || url.length() == 0) {
             BaseApplication.showToast("下载地址为null 请联系管理员！");
         } else {
             Uri uri = Uri.parse(url);
             Intent intent = new Intent(Intent.ACTION_VIEW, uri);
             this.activity.startActivity(intent);
         }
     }
 }
