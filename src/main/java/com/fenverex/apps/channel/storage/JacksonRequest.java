/*
 * Volley request whose response body Jackson maps into an instance of the given class, which goes
 * to the success listener. Callers supply either a raw body, sent as is, or a params map that
 * Volley encodes when no body is given. The headers always declare JSON.
 */
package com.fenverex.apps.channel.storage;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描    述:使用Jackson转换的请求
 */
public class JacksonRequest<T> extends Request<T>{

    /**
     * Target type for readValue, which must be a class Jackson can build from the response JSON.
     */
    private Class<T> clazz;
    private final Response.Listener<T> listener;
    private ObjectMapper objectMapper;
    private HashMap<String, String> params;
    private byte[] body;

    public JacksonRequest(int method, String url, HashMap<String, String> params, byte[] body, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Each request gets its own ObjectMapper, so nothing is shared between requests.
        this.objectMapper = new ObjectMapper();
        this.params = params;
        this.body = body;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            T obj;
            // The charset comes from the Content-Type response header, and Volley falls back to
            // ISO-8859-1 when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            obj = objectMapper.readValue(json, clazz);
            result = Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonMappingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            result = Response.error(new ParseError(e));
        } catch (IOException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body falls back to Volley's default, which form-encodes getParams and returns
        // null when the params are null or empty.
        return body == null ? super.getBody() : body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");

        return headers;
    }
}
