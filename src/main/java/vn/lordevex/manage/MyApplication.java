/*
 * Holds the process-wide application instance and the single Retrofit service that API code calls.
 * onCreate stores the instance first and then builds an OkHttp client with two interceptors in
 * order: one that stamps each outgoing request with the current user token, then
 * ResponseInterceptor. Retrofit then turns MyAPIService into an implementation that decodes
 * replies with Gson. BaseAPI reads getInstance() when it is constructed, so API objects must be
 * created after onCreate has run.
 */
package vn.lordevex.manage;

import android.app.Application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.remote.retrofit.MyAPIService;
import vn.lordevex.manage.data.remote.retrofit.ResponseInterceptor;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs; getInstance returns whatever is stored here.
     */
    private static MyApplication sInstance;
    public MyAPIService mAPIService;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The session token goes with every request; the server ignores it where
                        // none is needed.
                        Request request = chain.request().newBuilder()
                                .header("Authorization", DataManager.getUserToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new ResponseInterceptor(this))
                .build();
        mAPIService = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MyAPIService.class);
    }
}
