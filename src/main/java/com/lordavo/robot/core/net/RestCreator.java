package com.lordavo.robot.core.net;

import com.lordavo.robot.core.app.ProjectInit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import app.App;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit service for the API host that ProjectInit holds. A new host (the splash
 * screen picks one at start) gives a new service. Each request carries the logged-in user's token in
 * the header app-user-token, and its answer is handed to the callbacks on the main thread.
 */
public final class RestCreator {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                if (App.getUserInfo() != null && App.getUserInfo().getAuth_token() != null) {
                    request.header("app-user-token", App.getUserInfo().getAuth_token());
                }
                return chain.proceed(request.build());
            })
            .build();
    private static String host;
    private static RestService service;

    public static synchronized RestService getRestService() {
        String apiHost = ProjectInit.getApiHost();
        if (service == null || !apiHost.equals(host)) {
            host = apiHost;
            service = new Retrofit.Builder()
                    .baseUrl(apiHost)
                    .client(CLIENT)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(RestService.class);
        }
        return service;
    }
}
