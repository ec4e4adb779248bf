/*
 * Opens the update's browser download address with an ACTION_VIEW intent when the view is clicked,
 * or shows a toast if the configured address is null or empty.
 */
package cc.yx;

import ll.dy.MainActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.App;
import app.BaseApplication;

 public class BrowserDownloadClickListener implements View.OnClickListener {
     final MainActivity activity;

     public BrowserDownloadClickListener(MainActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onClick(View v) {
         String url = App.getHomeConfig().getUpdate().getBrowser_download_url();
         // Null and empty strings are both treated as no address, so Uri.parse is only reached
         // with a non-empty value.
         if (url == null || url.length() == 0) {
             BaseApplication.showToast("下载地址为null 请联系管理员！");
         } else {
             Uri uri = Uri.parse(url);
             Intent intent = new Intent(Intent.ACTION_VIEW, uri);
             this.activity.startActivity(intent);
         }
     }
 }
