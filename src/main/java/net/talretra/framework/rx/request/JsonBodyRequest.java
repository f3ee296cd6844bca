/*
 * Serializes the whole object, including subclass fields, to JSON with Gson and wraps it as an
 * OkHttp request body with a UTF-8 JSON media type.
 */
package net.talretra.framework.rx.request;

import com.google.gson.Gson;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class JsonBodyRequest extends BaseRequestModel implements Serializable {

    public RequestBody toRequestBody() {
        //将对应的Json字符串转换成RequestBody进行上报
        String json = new Gson().toJson(this);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
