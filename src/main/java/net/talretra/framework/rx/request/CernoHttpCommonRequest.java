/*
 * Builds a JSON request body from one of three sources, picked in toRequestBody: a Request
 * wrapping a BaseModel; else one value wrapped under the key "object"; else the key/value pairs
 * gathered by the put overloads. Each put writes into the shared JSONObject and returns this for
 * chaining. When org.json rejects a pair, the stack trace is printed and the pair is skipped.
 */
package net.talretra.framework.rx.request;

import java.io.Serializable;

import net.talretra.framework.rx.model.BaseModel;
import net.talretra.framework.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CernoHttpCommonRequest extends JsonBodyRequest implements Serializable {

    /**
     * Collects the put pairs; it is used only when neither request nor object is set.
     */
    private JSONObject jsonObject;

    private Object object;

    /**
     * When set, it takes precedence over both other sources.
     */
    private Request request;

    public Object getObject() {
        return object;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public CernoHttpCommonRequest() {
        this.jsonObject = new JSONObject();
    }

    public CernoHttpCommonRequest put(String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public CernoHttpCommonRequest put(String key, int value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    public CernoHttpCommonRequest put(String key, boolean value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * org.json rejects NaN and infinite doubles with a JSONException, so such a key is not added.
     */
    public CernoHttpCommonRequest put(String key, double value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public CernoHttpCommonRequest put(String key, long value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public CernoHttpCommonRequest put(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A null value is stored as an empty string, so toRequestBody still takes the object branch
     * and sends {"object":""}.
     */
    public CernoHttpCommonRequest putObject(Object value) {

        if (value == null) {
            this.object = "";
        } else {
            this.object = value;
        }

        return this;
    }

    /**
     * This makes any earlier put or putObject calls irrelevant to the body.
     */
    public CernoHttpCommonRequest putRequest(BaseModel data) {
        this.request = new Request(data);
        return this;
    }

    /**
     * Example: after putRequest(m) followed by put("a", 1), the body is m wrapped under "object",
     * and "a" is not sent.
     */
    @Override
    public RequestBody toRequestBody() {

        String json;

        if (request != null) {
            json = request.toString();
        } else {
            try {
                // A fresh object, so the pairs collected by put are not mixed into the wrapped
                // value.
                JSONObject jsonObject = new JSONObject();
                if (this.object != null) {
                    jsonObject.put("object", this.object);
                    json = jsonObject.toString();
                } else
                    json = this.jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // A value org.json rejects is dropped, as put() drops it, leaving an empty body.
                json = "{}";
            }
        }

        Logger.debug("request:" + json);
        // Every branch, including the fallback, reaches this point with non-null json.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}
