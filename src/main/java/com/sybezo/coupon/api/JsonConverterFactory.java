/*
 * Converts HTTP bodies for Retrofit with a supplied Gson. Responses are read whole as text and
 * first parsed into a CernoHttpCommonResponse envelope to check session validity, error code 3001
 * and the OK flag. Only accepted envelopes are parsed again with the typed adapter for the
 * method's declared return type. Rejected ones become exceptions that Retrofit passes to the
 * Observable as onError. Requests are written as UTF-8 JSON.
 */
package com.sybezo.coupon.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

import net.talretra.framework.exception.IgnoreRunTimeError;
import net.talretra.framework.rx.model.BaseModel;
import net.talretra.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 文 件 名: JsonConverterFactory
 **/
public class JsonConverterFactory extends Converter.Factory {
    /**
     * Content type given to every request body that RequestConverter builds.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Charset used when the response has no content type, and always used when writing requests.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Retrofit calls the factory's converter methods once per service method, and each call gets a
     * new converter holding the adapter for that type.
     */
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private final Gson gson;

    /**
     * Rejects a null Gson at once, so the converters never run without one.
     */
    private JsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looks up the adapter for the full declared type, such as
        // CernoHttpCommonResponse<GoodListModel>, so the typed parse can keep the generic result
        // type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonConverterFactory.ResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Requests use the same Gson, so bodies are written with the same registered adapters.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonConverterFactory.RequestConverter<>(gson, adapter);
    }


    final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // Reads the whole body into a String. The stream can only be read once, so the success
            // path later re-encodes this text.
            String response = value.string();
            // An empty body is rejected before any JSON parsing takes place.
            if (TextUtils.isEmpty(response)) {
                value.close();
                throw new RuntimeException("后台返回数异常(为空)");
            } else {
                // Untyped parse, used only for the envelope checks that follow.
                CernoHttpCommonResponse responseObject = gson.fromJson(response, CernoHttpCommonResponse.class);
                // An envelope flagged as not valid is thrown as IgnoreRunTimeError rather than a
                // plain RuntimeException.
                if (responseObject.isNotValidity()) {
                    value.close();
                    throw new IgnoreRunTimeError("用户数据已过期，请重新登录");
                }
                //判断商品是否下架
                if (responseObject.getErrCode() == 3001) {
                    // Error code 3001 ends the call with a RuntimeException carrying a fixed
                    // message, before the OK check runs.
                    throw new RuntimeException("商品已下架");
                }
                if (!responseObject.isResponseOK()) {
                    value.close();

                    // Parses the text again with a new default Gson, so the adapters registered in
                    // CouponApi do not apply while the error message is being extracted.
                    CernoHttpCommonResponse pageListResponse = new Gson().fromJson(response, CernoHttpCommonResponse.class);

                    BaseModel baseModel = new BaseModel();
                    // For an array result, only its first element is read as a BaseModel. An empty
                    // array, or a null result, leaves the default BaseModel.
                    if (pageListResponse.getResult() instanceof List) {
                        List list = (List) pageListResponse.getResult();
                        if (list.size() > 0) {
                            // Serializing and re-parsing turns Gson's generic map into a typed
                            // BaseModel.
                            String json = new Gson().toJson(list.get(0));
                            baseModel = new Gson().fromJson(json, BaseModel.class);
                        }
                    } else if (pageListResponse.getResult() instanceof Object) {
                        String json = new Gson().toJson(pageListResponse.getResult());
                        if (!TextUtils.isEmpty(json)) {
                            baseModel = new Gson().fromJson(json, BaseModel.class);
                        }
                    }
                    // Net effect of the three checks: a non-empty errDesc becomes the message;
                    // otherwise the BaseModel's msgDetail is used.
                    String errMsg = responseObject.getErrDesc();
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = "";
                    }
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = responseObject.getErrDesc();
                    }
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = baseModel.getMsgDetail();
                    }
                    // A failed envelope always ends in a RuntimeException, even when no message
                    // was found.
                    throw new RuntimeException(errMsg);
                } else {
                    MediaType contentType = value.contentType();
                    // Uses the response's declared charset, or UTF-8 when none is declared.
                    Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
                    // Turns the already-read text back into bytes so the typed adapter can stream
                    // over it.
                    InputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
                    Reader reader = new InputStreamReader(inputStream, charset);
                    JsonReader jsonReader = gson.newJsonReader(reader);
                    try {
                        return adapter.read(jsonReader);
                    } finally {
                        // The body is closed whether or not the typed parse throws.
                        value.close();
                    }
                }
            }
        }
    }

    final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The JSON text is encoded as UTF-8 into an okio Buffer.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the writer flushes the buffered text into the Buffer before its bytes are
            // taken.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
