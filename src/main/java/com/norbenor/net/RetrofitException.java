/*
 * Turns any Throwable from a Retrofit call into a ResponeThrowable that carries a category code
 * from ERROR and a message for the user. retrofitException tests the exception type in a fixed
 * order, returns on the first match, and falls back to UNKNOWN. Every branch goes through the same
 * constructor, which first sets a generic message that the branch then overwrites.
 */
package com.norbenor.net;

import com.norbenor.R;
import com.norbenor.base.BaseApp;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RetrofitException {

    /**
     * HTTP status codes compared with HttpException.code(); only 401 gets its own message, and
     * every other status takes the default branch.
     */
    private final static int UNAUTHORIZED = 401;            //未认证，认证出错
    private final static int FORBIDDEN = 403;               //服务器拒绝连接
    private final static int NOT_FOUND = 404;               //服务器找不到请求资源
    private final static int REQUEST_TIMEOUT = 408;
    private final static int INTERNAL_SERVER_ERROR = 500;
    private final static int BAD_GATEWAY = 502;
    private final static int SERVICE_UNAVAILABLE = 503;     //服务器正忙
    private final static int GATEWAY_TIMEOUT = 504;

    /**
     * Category codes stored in ResponeThrowable.code. They are kept apart from HTTP statuses, so a
     * caller can tell 1003 (any HTTP error) from 1002 (no connection).
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 请求出错
         */
        public static final int REQUEST_ERROR = 1006;
    }

    public static ResponeThrowable retrofitException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e,ERROR.HTTP_ERROR);
            // Example: a 401 becomes code 1003 with the token_error_per text plus " 401"; a 404
            // becomes code 1003 with the http_request_failed text plus " 404".
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex.errorMsg = BaseApp.getInstance().getString(R.string.token_error_per) + " " + httpException.code();
                    break;
                default:
                    ex.errorMsg = BaseApp.getInstance().getString(R.string.http_request_failed) + " " + httpException.code();
                    break;
            }
            return ex;
        } else if (e instanceof JsonSyntaxException) {
            // Gson's JsonSyntaxException is a subclass of JsonParseException, so this branch must
            // stay ahead of the parse-error test or malformed JSON would be reported as
            // PARSE_ERROR.
            ex = new ResponeThrowable(e,ERROR.REQUEST_ERROR);
            ex.errorMsg = BaseApp.getInstance().getString(R.string.http_request_not);
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponeThrowable(e,ERROR.PARSE_ERROR);
            ex.errorMsg = BaseApp.getInstance().getString(R.string.http_request_prase_error);
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            // Refused connections, socket timeouts and failed host lookups all map to
            // NETWORD_ERROR with one shared message.
            ex = new ResponeThrowable(e,ERROR.NETWORD_ERROR);
            ex.errorMsg = BaseApp.getInstance().getString(R.string.http_request_connection_error);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e,ERROR.SSL_ERROR);
            ex.errorMsg = BaseApp.getInstance().getString(R.string.http_request_ssl_error);
            return ex;
        } else {
            // Anything unmatched, including a null e, ends here as UNKNOWN with the generic
            // failed-request text.
            ex = new ResponeThrowable(e,ERROR.UNKNOWN);
            ex.errorMsg = BaseApp.getInstance().getString(R.string.http_request_failed);
            return ex;
        }
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        public String errorMsg;

        /**
         * errorMsg is not passed to super, so getMessage() reports the wrapped cause's toString();
         * read errorMsg for the display text.
         */
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.errorMsg = BaseApp.getInstance().getString(R.string.http_request_failed);
            this.code = code;
        }
    }
}
