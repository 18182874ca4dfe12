/*
 * Makes one blocking HTTP call when its Observable is subscribed and emits the parsed response
 * once. The Observable does no threading of its own, so the caller picks the scheduler, as
 * ServiceHandler does with io.
 */
package com.calvania.httpclient;

import com.calvania.helper.webservice.response.BaseWebApiResponse;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Sends the request with HttpURLConnection (a POST carries bodyParams as JSON) and reads the answer
 * with gson as responseType. An envelope whose Status is not Success ends in a ServerResponseError
 * with its Message; a connection failure in the IOException.
 */
public class GsonHttpRequest<T> extends HttpRequest<T> {

    public GsonHttpRequest(Method method, String url, HashMap<String, String> headers,
                           HashMap<String, Object> bodyParams, Type responseType) {
        super(method, url, headers, bodyParams, responseType);
    }

    @Override
    public Observable<T> execute() {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod(method.getValue());
                // A connect may take 15 seconds and each read 30; a timeout arrives as an
                // IOException, which ServiceHandler treats as no connection.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (headers != null)
                    for (Map.Entry<String, String> header : headers.entrySet())
                        connection.setRequestProperty(header.getKey(), header.getValue());
                if (method == Method.POST) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    // A POST always sends a JSON object, "{}" when there are no params.
                    out.write(new Gson().toJson(bodyParams != null ? bodyParams : new HashMap<>()).getBytes("UTF-8"));
                    out.close();
                }
                // Codes of 400 and above are read from the error stream, so a server's error
                // envelope is still parsed and its Message can reach the user.
                InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                T response = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), responseType);
                // Any Status other than "Success", null included, throws; response types outside
                // BaseWebApiResponse are not checked.
                if (response instanceof BaseWebApiResponse && !"Success".equals(((BaseWebApiResponse) response).getStatus()))
                    throw new ServerResponseError(((BaseWebApiResponse) response).getMessage());
                return response;
            } finally {
                // The connection is closed whether parsing succeeds or throws.
                connection.disconnect();
            }
        });
    }
}
