/*
 * Finds a working API host at startup and then loads the app's home config. initData downloads a
 * newline-separated host list, and getSuccessApi probes each host's getApi path in list order
 * until one answers with JSON code 1; apis and currentApiIndex are shared across these
 * asynchronous callbacks. The winning host becomes AppConfig.apiHost and the ProjectInit base.
 * getTypeList then fetches the home config, stores it with the token fields and opens WelcomeAc or
 * MainActivity. The two static helpers are separate string utilities.
 */
package ll.dy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.fenvatec.R;

import com.alibaba.fastjson.JSON;
import com.lordavo.robot.core.app.ProjectInit;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cc.fenvatec.ui.WelcomeAc;
import ll.dy.MainActivity;
import app.App;
import app.BaseActivity;
import app.BaseApplication;
import app.AppConfig;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.AdvTimeStatus;
import ll.dy.bean.cms.PlayerSettingInfo;
import ll.dy.bean.qiji.http.config.AppHomeConfig;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashAc extends BaseActivity {


    @BindView(R.id.im_app)
    ImageView im_app;
    @BindView(R.id.im_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    /**
     * Copied into App as the token and auth token once the home config loads.
     */
    String token = "";
    String listToken = "";

    String TAG = "SplashAc";

    @Override
    protected void initData() {
        // The host list is fetched before anything else, and its callback starts the probing. The
        // system property cc.fenvatec.hosts points it at another list (the API stub's). If
        // this download fails, only a toast appears and nothing more happens.
        initBaseUrl(System.getProperty("cc.fenvatec.hosts", "https://storage.example/hosts.txt"));
        // A default status with incentive time 0 is created only when none is stored, so an
        // existing value is kept.
        if (App.getAdvTimeStatus() == null) {
            AdvTimeStatus advTimeStatus = new AdvTimeStatus();
            advTimeStatus.setPlay_incentive_adv_time(0);
            App.setAdvTimeStatus(advTimeStatus);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initSubViews() {
        // Player settings get a default object only when none exist, so later reads see a non-null
        // value.
        if (App.getPlayerSettings() == null) {
            App.setPlayerSettings(new PlayerSettingInfo());
        }
    }

    @Override
    protected int intView() {
        return R.layout.ac_splash;
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }


    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hosts from the downloaded list, one per line. The OkHttp callback thread sets this array and
     * the probe loop reads it.
     */
    private String[] apis;

    /**
     * Index of the host being probed. It only ever increases, so a host that failed is not tried
     * again during this launch.
     */
    private int currentApiIndex = 0;
    String msg = "加载服务器失败";

    // Tries each host from the list in turn until one answers with code 1.
    private void getSuccessApi() {


        if (apis == null || apis.length == 0) {
            tvLoading.setText("加载失败:获取不到服务器信息");
            return;
        }
        // After the last host the loop stops and shows msg; with 3 hosts, reaching index 3 ends
        // it.
        if (currentApiIndex >= apis.length) {
            tvLoading.setText(msg);

            return;
        }
        String host = apis[currentApiIndex];
        // One trailing slash is removed before the path is added, so both "h/" and "h" give
        // "h/api.php/qijiappapi.index/getApi".
        if (host.lastIndexOf("/") == host.length() - 1) {
            host = host.substring(0, host.length() - 1);
        }
        String api = host + "/api.php/qijiappapi.index/getApi";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(api)
                .get()
                .build();
        // Copies the host into a local the callback can capture after the trailing-slash edit.
        String finalHost = host;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks off the main thread, so the retry moves to the UI thread
                // before touching the label. The label shows the 1-based number of the host that
                // just failed, for example "加载中 2/5..." after the second of five, and then the
                // next host is probed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLoading.setText("加载中 " + (currentApiIndex + 1) + "/" + apis.length + "...");
                        currentApiIndex++;
                        getSuccessApi();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // Success needs a JSON body whose "code" is exactly 1. A non-JSON body or a
                    // missing code throws, and the catch below treats that like any other failure
                    // and moves to the next host.
                    if (JSON.parseObject(response.body().string()).getInteger("code") == 1) {
                        // The winning host is stored in AppConfig and set in ProjectInit before
                        // getTypeList, because that request passes only a path.
                        AppConfig.apiHost = finalHost;
                        ProjectInit.init(App.getInstance())
                                .withApiHost(finalHost)
                                .configure();
                        getTypeList();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvLoading.setText("加载中 " + (currentApiIndex + 1) + "/" + apis.length + "...");
                                currentApiIndex++;
                                getSuccessApi();
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLoading.setText("加载中 " + (currentApiIndex + 1) + "/" + apis.length + "...");
                            currentApiIndex++;
                            getSuccessApi();
                        }
                    });
                }


            }
        });
    }


    private void initBaseUrl(String Api) {

        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(Api)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseApplication.showToast("初始化失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body().bytes();
                    String body = new String(bytes, StandardCharsets.UTF_8);
                    // One host a line; line ends (\r\n too), blank lines and spaces around a host are dropped.
                    apis = body.trim().split("\\s+");
                    getSuccessApi();
                } catch (Exception e) {
                    Log.e(TAG, "e:" + e.getMessage());
                    BaseApplication.showToast("初始化失败");
                }
            }
        });

    }


    /**
     * Returns capture group 1 of the first match of re in key, or "" when nothing matches. For
     * example, key "id=42;" with re "id=(\\d+)" returns "42". A pattern with no group throws.
     */
    public static String getDataByRe(String key, String re) {

        Pattern pattern = Pattern.compile(re);
        Matcher matcher = pattern.matcher(key);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }

    }


    /**
     * Reverses key, keeps only letters and digits, and outputs the letters sorted without regard
     * to case followed by the digits in descending order; all other characters are dropped. For
     * "a1B2" the reverse is "2B1a", the letters B,a become a,B and the digits stay 2,1, giving
     * "aB21".
     */
    public static String processKey(String key) {

        String reversed = new StringBuilder(key).reverse().toString();
        List<Character> letters = new ArrayList<>();
        List<Character> digits = new ArrayList<>();

        for (char c : reversed.toCharArray()) {
            if (Character.isLetter(c)) {
                letters.add(c);
            } else if (Character.isDigit(c)) {
                digits.add(c);
            }
        }

        // Collections.sort is stable, so letters that match apart from case keep their order from
        // the reversed input.
        Collections.sort(letters, new Comparator<Character>() {

            @Override
            public int compare(Character c1, Character c2) {
                return Character.compare(Character.toLowerCase(c1), Character.toLowerCase(c2));
            }
        });
        Collections.sort(digits, Collections.reverseOrder());

        StringBuilder result = new StringBuilder();
        for (char c : letters) {
            result.append(c);
        }
        for (char c : digits) {
            result.append(c);
        }

        return result.toString();
    }

    /**
     * Loads the home config from the chosen host. Only a successful answer stores the tokens and
     * config and leaves this screen.
     */
    public void getTypeList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RestClient
                .create()
                .url("/api.php/qijiappapi.index/initV122")
                .params(hashMap)
                .success(new IHttpCallBack<QJHttpResult<AppHomeConfig>>() {
                    @Override
                    public void onSuccess(QJHttpResult<AppHomeConfig> result) {
                        if (result.isSuccessful()) {
                            App.setToken(token);
                            App.setAuthToken(listToken);
                            App.setHomeConfig(result.getData());
                            Intent intent;
                            // The next screen depends on the splash status in App's ad config:
                            // true opens WelcomeAc and false goes straight to MainActivity. finish
                            // removes the splash screen from the back stack.
                            if (App.getNewAdConfig().getSplash_banner_cd_config().getSplash_status()) {
                                intent = new Intent(SplashAc.this, WelcomeAc.class);
                            } else {
                                intent = new Intent(SplashAc.this, MainActivity.class);
                            }
                            startActivity(intent);
                            finish();

                        } else {

                            // On a failed answer only the label changes, showing the current index
                            // and host count; no further host is probed from here.
                            tvLoading.setText("当前服务器加载失败.开始切换服务器" + (currentApiIndex + "/" + apis.length));
                        }
                    }
                }).failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        tvLoading.setText("当前服务器加载失败.开始切换服务器" + (currentApiIndex + "/" + apis.length));
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        tvLoading.setText("当前服务器加载失败.开始切换服务器" + (currentApiIndex + "/" + apis.length));
                    }
                }).build().get();
    }

    private void apiGetHost() {}

}
