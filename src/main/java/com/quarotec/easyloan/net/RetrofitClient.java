/*
 * Builds one process-wide Retrofit instance on first call and returns it afterwards. It is backed
 * by an OkHttpClient with header and cache interceptors, a disk cache and 60-second timeouts;
 * calls return RxJava 2 types and bodies go through JsonConverterFactory.
 */
package com.quarotec.easyloan.net;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.api.converter.JsonConverterFactory;
import com.quarotec.easyloan.api.interceptor.HeaderInterceptor;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.net.cache.CacheInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    /**
     * volatile lets the double-checked locking in getRetrofit hand other threads a fully built
     * instance.
     */
    private volatile static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    public static Retrofit getRetrofit(){
        // The outer check skips the lock once built; the inner one stops two threads that both saw
        // null from building twice.
        if (retrofit == null){
            synchronized (RetrofitClient.class){
                if (retrofit == null){
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // 创建一个缓存
                    File cacheFile = new File(ConfigFacade.getApplication().getCacheDir(), "cache");
                    // 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB limit for the cache folder
                    // inside the app's cache directory.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);

                    // Application interceptors run in the order added, so HeaderInterceptor
                    // handles the request before CacheInterceptor.
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new CacheInterceptor(ConfigFacade.getApplication()))
                            .cache(cache)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false)
                            .build();

                    // The base URL is read from preferences only while the instance is first
                    // built; a later change to base_url does not reach this instance.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(SPUtils.getInstance().getString("base_url"))
                            .client(okHttpClient)  //client
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(JsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
