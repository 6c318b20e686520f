package app.cy.fufu.http;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, kept in the order they were put. HttpClient2 posts exactly
 * these fields, form-encoded. The Context is the one the request is made from; HttpClient2 uses it
 * for the session id and the server setting.
 */
public class RequestParams {

    private final Context context;
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    public RequestParams(Context context) {
        this.context = context;
    }

    /**
     * Sets the field, replacing an earlier value under the same key.
     */
    public RequestParams put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /**
     * Same as put.
     */
    public RequestParams add(String key, String value) {
        return put(key, value);
    }

    public RequestParams remove(String key) {
        fields.remove(key);
        return this;
    }

    public String get(String key) {
        return fields.get(key);
    }

    /**
     * Starts the chain afresh: drops every field.
     */
    public RequestParams init() {
        fields.clear();
        return this;
    }

    /**
     * Ends a chain of puts; the params are ready to send as they are.
     */
    public RequestParams build() {
        return this;
    }

    /**
     * A copy to put the fields of one request on, leaving these params as they are.
     */
    public RequestParams builder() {
        return copy();
    }

    /**
     * A new RequestParams with the same Context and fields.
     */
    public RequestParams copy() {
        RequestParams copy = new RequestParams(context);
        copy.fields.putAll(fields);
        return copy;
    }

    Context getContext() {
        return context;
    }

    /**
     * The fields as an application/x-www-form-urlencoded body in UTF-8; a null value is sent empty.
     */
    String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Iterator<Map.Entry<String, String>> it = fields.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return encode();
    }
}
