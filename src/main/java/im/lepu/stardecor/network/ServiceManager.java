/*
 * Keeps one Retrofit instance and one proxy per service interface, both guarded by the class lock
 * and built lazily from getBaseUrl on first request. setBaseUrl drops both caches, so the next
 * getter rebuilds against the new address.
 */
package im.lepu.stardecor.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.App;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit services of the company backend. The base URL defaults to the
 * server_address resource; setBaseUrl points every service obtained afterwards elsewhere.
 */
public class ServiceManager {

    /**
     * Null until first read or set; both assignments pass through withSlash.
     */
    private static String baseUrl;
    private static Retrofit retrofit;
    /**
     * Keyed by interface class and cleared together with retrofit, so no cached proxy outlives its
     * base URL.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static UserService getUserService() {
        return getService(UserService.class);
    }

    public static SystemService getSystemService() {
        return getService(SystemService.class);
    }

    public static CsaService getCsaService() {
        return getService(CsaService.class);
    }

    public static DecorationService getDecorationService() {
        return getService(DecorationService.class);
    }

    public static DesignShowService getDesignShowService() {
        return getService(DesignShowService.class);
    }

    public static VideoService getVideoService() {
        return getService(VideoService.class);
    }

    /**
     * The server's address, ending in "/".
     */
    public static synchronized String getBaseUrl() {
        // Reads the resource on the first call only, so App.INSTANCE must exist by then.
        if (baseUrl == null) baseUrl = withSlash(App.INSTANCE.getString(R.string.server_address));
        return baseUrl;
    }

    /**
     * Points the services at another server; the ones handed out before keep the old address.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = withSlash(url);
        // Nulled so that getRetrofit builds a new client for the new address on next use.
        retrofit = null;
        services.clear();
    }

    /**
     * Reached only through the typed getters, so the unchecked cast matches the key the proxy was
     * stored under.
     */
    @SuppressWarnings("unchecked")
    private static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = getRetrofit().create(type);
            services.put(type, service);
        }
        return (T) service;
    }

    /**
     * Not synchronized itself, but called only from getService, which holds the class lock.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL without a trailing slash, which getBaseUrl guarantees;
            // the RxJava2 adapter lets methods return Observables.
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
