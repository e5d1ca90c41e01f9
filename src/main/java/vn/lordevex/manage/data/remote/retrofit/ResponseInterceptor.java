/*
 * Passes each OkHttp request through unchanged, then logs the status code of the response for a
 * fixed set of error codes before handing the response back.
 */
package vn.lordevex.manage.data.remote.retrofit;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.lordevex.manage.MyApplication;

public class ResponseInterceptor implements Interceptor {

    private Context mContext = null;
    private MyApplication mApplication=MyApplication.getInstance();

    public ResponseInterceptor() {
    }

    /**
     * The context is only stored; intercept does not read it.
     */
    public ResponseInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
            Request lRequest = chain.request();

            Response lResponse = chain.proceed(lRequest);

            // Codes 401, 403, 404, 500, 502, 503 and 504 each log their number under the tag
            // interceptor. Any other code, for example 200, logs nothing.
            switch (lResponse.code()) {
                case 401:
                    Log.d("interceptor", "401");
                    break;
                case 403:
                    Log.d("interceptor", "403");
                    break;
                case 404:
                    Log.d("interceptor", "404");
                    break;
                case 500:
                    Log.d("interceptor", "500");
                    break;
                case 502:
                    Log.d("interceptor", "502");
                    break;
                case 503:
                    Log.d("interceptor", "503");
                    break;
                case 504:
                    Log.d("interceptor", "504");

                    break;
            }

        // The response is returned as received, so its body is still unread for the next handler.
        return lResponse;
    }
}
