/*
 * Sends a request object to the server as JSON and turns the reply into callbacks on a
 * ModelProtocol. Each of the three entry points reads the endpoint path from the request class's
 * Url annotation, serializes the request with GsonParser, posts it through HttpHelper, and handles
 * the reply in an anonymous listener. That listener checks the HTTP status and lets the model
 * parse the body through onParse. If onParse returns null, it falls back to Gson, using
 * ResponseData typed by the model's superclass type argument. It then switches on the Meta error
 * code to call onData or pass an exception to onError. Transport errors reach model.onError on the
 * main thread.
 */
package com.fenrorex.slsw.engine;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.fenrorex.slsw.engine.exception.AlreadyRegisteredException;
import com.fenrorex.slsw.engine.exception.AuthException;
import com.fenrorex.slsw.engine.exception.CertificaitonException;
import com.fenrorex.slsw.engine.exception.CertificationFailException;
import com.fenrorex.slsw.engine.exception.InvalidCodeException;
import com.fenrorex.slsw.engine.exception.NetworkException;
import com.fenrorex.slsw.engine.exception.NotNormalDeviceException;
import com.fenrorex.slsw.engine.exception.NotRegisterException;
import com.fenrorex.slsw.engine.exception.ScrambleFailException;
import com.fenrorex.slsw.util.TokenManager;
import com.fenrorex.slsw.util.UrlUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class ModelTemplate {
    private static final String TAG = "ModelTemplate";
    private static final boolean DEBUG = false;


    /**
     * 请求指定的服务，通过请求参数中用@Url标注需要访问的服务,返回的数据只有Body部分
     */
    public static <R,T> void request(@NonNull final ModelProtocol<T> model,@NonNull final R request) {
        // The annotation is read from the request's runtime class, and Url is not marked
        // @Inherited, so a subclass of an annotated request class fails the check below unless it
        // carries its own Url.
        final Url url = request.getClass().getAnnotation(Url.class);
        // A missing annotation or the empty default value fails here, before any network work, so
        // the caller gets the IllegalArgumentException on its own thread rather than through
        // model.onError.
        if (url == null || "".equals(url.value())) {
            throw new IllegalArgumentException(request.getClass().getName()+"必须添加Url注解");
        }

        String requestData = GsonParser.getInstance().toJsonString(request);
        // The annotation value is appended to the base URL as it is, with no separator inserted
        // between them.
        String urlString = UrlUtil.API_BASE_URL_DEFAULT + url.value();
        HttpHelper.getInstance().asyncPostJson(urlString,requestData,new HttpHelper.OnResponseListener() {
            @Override
            public void onContent(HttpHelper.ResponseContent content) {
                // A null content returns without calling the model, so for this case neither
                // onData nor onError fires.
                if (content == null){
                    return ;
                }
                // Any status other than 200, including other 2xx codes such as 201 or 204, is
                // treated as a network failure.
                if (content.statusCode() != HttpURLConnection.HTTP_OK){
                    String errorInfo = String.format(Locale.getDefault(),"错误的Http状态码：%d!",content.statusCode());
                    // The status code goes only to the log, wrapped in an Exception so a stack
                    // trace is printed; the model receives a NetworkException with a fixed message
                    // that carries no status code.
                    Log.e(TAG, "onContent: ",new Exception(errorInfo));

                    model.onError(new NetworkException("网络连接失败，请检查您的网络设置"));
                }else{
                    String data = content.contentData();
                    // The model gets the first chance to parse the raw body; a null return selects
                    // the default Gson parsing below.
                    ResponseData<T> rData = model.onParse(data);
                    if (rData == null){
                        // Builds the type ResponseData<X> at runtime, where X comes from the model
                        // class's generic superclass; for example, an anonymous subclass of a
                        // generic base with argument UserInfo gives ResponseData<UserInfo>, so
                        // Body is read as UserInfo. The model's direct superclass must be
                        // parameterized, otherwise the cast throws ClassCastException when Gson
                        // asks for the type arguments.
                        rData = GsonParser.getInstance().parseJsonString(data,new ParameterizedType(){
                            @Override
                            public Type[] getActualTypeArguments() {

                                return ((ParameterizedType)(model.getClass().getGenericSuperclass())).getActualTypeArguments();
                            }

                            @Override
                            public Type getOwnerType() {
                                // ResponseData is a top-level class, so it has no owner type.
                                return null;
                            }

                            @Override
                            public Type getRawType() {
                                return ResponseData.class;
                            }
                        });
                    }
                    if (rData == null){
                        // A null from both parsers is reported as a JSONException instead of being
                        // passed to onData as an empty result.
                        model.onError(new JSONException("数据解析为空"));
                    }else{
                        Meta meta = rData.meta;
                        // Code 0 is success and passes Body along with the server message; each
                        // listed nonzero code maps to its own exception carrying errorMsg, codes
                        // 2008 and 2001 share NotRegisterException, and any other code falls
                        // through to InvalidCodeException.
                        if (meta.getErrorCode() == 0){
                            model.onData(rData.t,meta.getErrorMsg());
                        }else if (meta.getErrorCode() == 2003) {
                            model.onError(new NotNormalDeviceException(meta.getErrorMsg()));
                        }else if(meta.getErrorCode() == 2004){
                            // The stored token is cleared before onError runs, so the model's
                            // error handler already sees it gone.
                            TokenManager.clearToken();
                            model.onError(new AuthException(meta.getErrorMsg()));
                        }else if (meta.getErrorCode() == 2006){
                            model.onError(new AlreadyRegisteredException(meta.getErrorMsg()));
                        }else if(meta.getErrorCode() == 2008 || meta.getErrorCode() == 2001){
                            model.onError(new NotRegisterException(meta.getErrorMsg()));
                        }else if(meta.getErrorCode() == 2016){
                            model.onError(new CertificaitonException(meta.getErrorMsg()));
                        }else if(meta.getErrorCode() == 2017){
                            model.onError(new CertificationFailException(meta.getErrorMsg()));
                        }else if (meta.getErrorCode() == 9801){
                            model.onError(new ScrambleFailException(meta.getErrorMsg()));
                        }else{
                            model.onError(new InvalidCodeException(meta.getErrorMsg()));
                        }
                    }
                }
            }

            @Override
            public void onError(final Throwable e) {
                // Transport errors may be reported on any thread. On the main thread the model is
                // called at once; otherwise the call is posted to the main looper. The onContent
                // path above makes no such switch and calls the model on whichever thread delivers
                // the content.
                if (Looper.myLooper() == Looper.getMainLooper()){
                    model.onError(e);
                }else{
                    // A new Handler bound to the main looper is made for each error; e is final so
                    // the Runnable can capture it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            model.onError(e);
                        }
                    });
                }
            }
        });
    }


    /**
     * Variant that also uploads pictures. The Url check and serialization match request, but the
     * JSON is sent as the single form field json_data, and the pictures map goes unchanged to
     * asyncPostEntity. Reply handling recognizes only codes 0, 2003 and 2004.
     */
    public static <R,T> void request(@NonNull final ModelProtocol<T> model, @NonNull final R request, Map<String,String> pictures){
        final Url url = request.getClass().getAnnotation(Url.class);
        if (url == null || "".equals(url.value())) {
            throw new IllegalArgumentException(request.getClass().getName()+"必须添加Url注解");
        }
        String requestData = GsonParser.getInstance().toJsonString(request);
        // Capacity 1 because json_data is the only field; the pictures travel separately.
        Map<String,String> requestBody = new ArrayMap<>(1);
        requestBody.put("json_data",requestData);
        String urlString = UrlUtil.API_BASE_URL_DEFAULT + url.value();
        HttpHelper.getInstance().asyncPostEntity(urlString,requestBody,
                pictures, new HttpHelper.OnResponseListener() {
                    @Override
                    public void onContent(HttpHelper.ResponseContent content) {
                        if (content == null){
                            return ;
                        }
                        if (content.statusCode() != HttpURLConnection.HTTP_OK){
                            String.format(Locale.getDefault(),"错误的Http状态码：%d!",content.statusCode());
                            // As in request, any status other than 200 becomes a NetworkException
                            // with a fixed message.
                            model.onError(new NetworkException("网络连接失败，请检查您的网络设置"));
                        }else{
                            String data = content.contentData();
                            // Same parsing order as request: onParse first, then Gson with
                            // ResponseData typed from the model's generic superclass.
                            ResponseData<T> rData = model.onParse(data);
                            if (rData == null){
                                rData = GsonParser.getInstance().parseJsonString(data,new ParameterizedType(){
                                    @Override
                                    public Type[] getActualTypeArguments() {
                                        return ((ParameterizedType)(model.getClass().getGenericSuperclass())).getActualTypeArguments();
                                    }

                                    @Override
                                    public Type getOwnerType() {
                                        return null;
                                    }

                                    @Override
                                    public Type getRawType() {
                                        return ResponseData.class;
                                    }
                                });
                            }
                            if (rData == null){
                                model.onError(new JSONException("数据解析为空"));
                            }else{
                                Meta meta = rData.meta;
                                // Success calls onData with Body only, without the server message.
                                // Code 2003 gives NotNormalDeviceException without the server
                                // message, and 2004 clears the token before AuthException. Every
                                // other code, including those that request maps to their own
                                // exceptions, becomes InvalidCodeException.
                                if (meta.getErrorCode() == 0){
                                    model.onData(rData.t);
                                }else if (meta.getErrorCode() == 2003) {
                                    model.onError(new NotNormalDeviceException());
                                }else if(meta.getErrorCode() == 2004){
                                    TokenManager.clearToken();
                                    model.onError(new AuthException(meta.getErrorMsg()));
                                }else{
                                    model.onError(new InvalidCodeException(meta.getErrorMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Moves transport errors to the main thread, the same way request does.
                        if (Looper.myLooper() == Looper.getMainLooper()){
                            model.onError(e);
                        }else{
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    model.onError(e);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Same as the single-map picture variant, except that pictures is a map of maps handed to
     * asyncPostMultiEntity. Parsing and error-code handling are identical to it.
     */
    public static <R,T> void multiRequest(@NonNull final ModelProtocol<T> model, @NonNull final R request, Map<String,Map<String,String>> pictures){
        final Url url = request.getClass().getAnnotation(Url.class);
        if (url == null || "".equals(url.value())) {
            throw new IllegalArgumentException(request.getClass().getName()+"必须添加Url注解");
        }
        String requestData = GsonParser.getInstance().toJsonString(request);
        Map<String,String> requestBody = new ArrayMap<>(1);
        // The request JSON again travels only inside the json_data field, not as the raw body.
        requestBody.put("json_data",requestData);
        String urlString = UrlUtil.API_BASE_URL_DEFAULT + url.value();
        HttpHelper.getInstance().asyncPostMultiEntity(urlString,requestBody,
                pictures, new HttpHelper.OnResponseListener() {
                    @Override
                    public void onContent(HttpHelper.ResponseContent content) {
                        if (content == null){
                            return ;
                        }
                        if (content.statusCode() != HttpURLConnection.HTTP_OK){
                            String.format(Locale.getDefault(),"错误的Http状态码：%d!",content.statusCode());
                            model.onError(new NetworkException("网络连接失败，请检查您的网络设置"));
                        }else{
                            String data = content.contentData();
                            ResponseData<T> rData = model.onParse(data);
                            if (rData == null){
                                rData = GsonParser.getInstance().parseJsonString(data,new ParameterizedType(){
                                    @Override
                                    public Type[] getActualTypeArguments() {
                                        return ((ParameterizedType)(model.getClass().getGenericSuperclass())).getActualTypeArguments();
                                    }

                                    @Override
                                    public Type getOwnerType() {
                                        return null;
                                    }

                                    @Override
                                    public Type getRawType() {
                                        return ResponseData.class;
                                    }
                                });
                            }
                            if (rData == null){
                                model.onError(new JSONException("数据解析为空"));
                            }else{
                                Meta meta = rData.meta;
                                // Only 0, 2003 and 2004 get distinct outcomes here; all other
                                // nonzero codes become InvalidCodeException.
                                if (meta.getErrorCode() == 0){
                                    model.onData(rData.t);
                                }else if (meta.getErrorCode() == 2003) {
                                    model.onError(new NotNormalDeviceException());
                                }else if(meta.getErrorCode() == 2004){
                                    TokenManager.clearToken();
                                    model.onError(new AuthException(meta.getErrorMsg()));
                                }else{
                                    model.onError(new InvalidCodeException(meta.getErrorMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (Looper.myLooper() == Looper.getMainLooper()){
                            model.onError(e);
                        }else{
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    model.onError(e);
                                }
                            });
                        }
                    }
                });
    }
}
