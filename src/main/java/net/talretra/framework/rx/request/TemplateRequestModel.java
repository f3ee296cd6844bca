/*
 * Generic request holding one payload; toRequestBody uses Gson to write {"object": payload} as a
 * UTF-8 JSON OkHttp body. With Gson's defaults a null payload is omitted, which gives {}.
 */
package net.talretra.framework.rx.request;

import com.google.gson.Gson;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TemplateRequestModel<T> implements Serializable {

    private T object;

    public RequestBody toRequestBody() {

        String json = new Gson().toJson(this);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

}
