package com.lordavo.robot.core.net;

import com.lordavo.robot.core.app.ProjectInit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit service for the API host that ProjectInit holds. A new host (the splash
 * screen picks one at start) gives a new service.
 */
public final class RestCreator {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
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
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(RestService.class);
        }
        return service;
    }
}
