/*
 * Displays one notice passed in the launching Intent. The toolbar shows its title and tv_time its
 * creation time. The HTML body is rendered into tv_content through RichText, after relative image
 * sources are rewritten as absolute ones against AppConfig.apiHost. onDestroy clears that
 * rendering.
 */
package cc.fenvatec.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.R;
import app.AppConfig;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.AppNotice;
import ll.dy.util.DeviceUtil;

import com.zzhoujay.richtext.RichText;

import java.util.List;

//公告详情
public class AppNoticeDetailAc extends BaseActivity {

    private static final int PERMISSIONS_REQUEST_CODE=100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private AppNotice.AppNoticeInfo appNoticeInfo;




    @Override
    protected void initData() {
        initImmersionBar();

        Bundle extras = getIntent().getExtras();
        // The extras must be present and must hold an AppNotice.AppNoticeInfo under
        // "appNoticeInfo", or the lines below throw a NullPointerException.
        appNoticeInfo = (AppNotice.AppNoticeInfo) extras.getSerializable("appNoticeInfo");

        getSupportActionBar().setTitle(appNoticeInfo.getTitle());
        tv_time.setText(appNoticeInfo.getCreate_time());


        String html = appNoticeInfo.getContent();

        // 相对路径的图片地址补全为完整地址
        List<String> list =  DeviceUtil.extractMatches(html,"src=\"(.*?)\"");
        // A null match list leaves the HTML unchanged. Each captured src value without "http" is
        // prefixed with apiHost, so src="/img/a.jpg" becomes src="<apiHost>/img/a.jpg". Only
        // whole src attributes are replaced, so a repeated or contained path is prefixed once.
        if (list!=null){
            for(String str:list){
                if (!str.contains("http")){
                    String down_path = AppConfig.apiHost+str;
                    html = html.replace("src=\"" + str + "\"", "src=\"" + down_path + "\"");
                }
            }
        }
        RichText.fromHtml(html).into(tv_content);
    }




    @Override
    protected void initSubViews() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected int intView() {
        return R.layout.ac_app_notice_detail;
    }


    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is the toolbar's up arrow; the event still falls through to the superclass.
                finish();

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RichText rendering bound to tv_content once the screen is gone.
        RichText.clear(tv_content);

    }

    @Override
    protected void initEvent() {

    }


}
