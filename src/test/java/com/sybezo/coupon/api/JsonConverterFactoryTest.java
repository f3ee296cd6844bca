/*
 * Tests the rules that JsonConverterFactory applies when it unwraps a CernoHttpCommonResponse
 * body. convert builds the factory with the same Gson adapters and leniency that CouponApi uses,
 * and decodes a string body to a given type. assertFailsWith expects a RuntimeException with an
 * exact message. The cases are a decoded success, the three sources of an error message, the
 * special code 3001 and an empty body.
 */
package com.sybezo.coupon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import net.talretra.framework.http.HttpClient;
import net.talretra.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The response rules of JsonConverterFactory over the CernoHttpCommonResponse envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonConverterFactoryTest {

    /**
     * The content type given to every body. UTF-8 is needed because the bodies and the expected
     * messages contain Chinese text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * A TypeToken subclass keeps the full generic type, so the converter decodes result as a List
     * of Goods and not as raw maps.
     */
    private static final Type GOODS_LIST = new TypeToken<CernoHttpCommonResponse<List<Goods>>>() {}.getType();

    /**
     * Gson fills these fields by name from "goodsId" and "actualPrice".
     */
    static class Goods {
        String goodsId;
        double actualPrice;
    }

    /** Built as CouponApi builds it. */
    private Object convert(Type type, String body) throws IOException {
        JsonConverterFactory factory = JsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(Boolean.class, HttpClient.BOOLEAN_ADAPTER)
                .registerTypeAdapter(Boolean.TYPE, HttpClient.BOOLEAN_ADAPTER)
                .registerTypeAdapter(Number.class, HttpClient.NUMBER_ADAPTER)
                .registerTypeAdapter(String.class, HttpClient.STRING_ADAPTER)
                .setLenient().create());
        // The converter is taken straight from the factory, with no annotations and no Retrofit
        // instance, and is applied to a body built in memory.
        return factory.responseBodyConverter(type, new Annotation[0], null).convert(ResponseBody.create(JSON, body));
    }

    private void assertFailsWith(String message, String body) {
        // Any RuntimeException passes, and the message must match exactly.
        RuntimeException e = assertThrows(RuntimeException.class, () -> convert(GOODS_LIST, body));
        assertEquals(message, e.getMessage());
    }

    @Test
    public void successDecodesResultOfDeclaredType() throws IOException {
        CernoHttpCommonResponse<List<Goods>> response = (CernoHttpCommonResponse<List<Goods>>) convert(GOODS_LIST,
                "{\"errCode\":0,\"errDesc\":\"\",\"result\":[{\"goodsId\":\"g1\",\"actualPrice\":9.9},"
                        + "{\"goodsId\":\"g2\",\"actualPrice\":20}]}");

        List<Goods> goods = response.getResult();
        assertEquals(2, goods.size());
        assertEquals("g1", goods.get(0).goodsId);
        // The delta is 0.0, so 9.9 must decode to exactly the double 9.9. The integer 20 of the
        // second goods is also decoded into a double.
        assertEquals(9.9, goods.get(0).actualPrice, 0.0);
        assertEquals("g2", goods.get(1).goodsId);
    }

    @Test
    public void errorCodeFailsWithErrDescOrElseResultMessage() {
        assertFailsWith("签名错误", "{\"errCode\":1,\"errDesc\":\"签名错误\",\"result\":null}");
        // With no errDesc, the first result's msg/sub_msg is the message.
        assertFailsWith("参数缺失", "{\"errCode\":1,\"errDesc\":\"\",\"result\":[{\"msg\":\"参数缺失\"}]}");
        // Here result is a single object and not an array, and errDesc is missing altogether.
        assertFailsWith("余额不足", "{\"errCode\":2,\"result\":{\"sub_msg\":\"余额不足\"}}");
    }

    @Test
    public void errCode3001FailsAsGoodsRemoved() {
        assertFailsWith("商品已下架", "{\"errCode\":3001,\"errDesc\":\"\",\"result\":null}");
        // Code 3001 gives its own message even when errDesc is not empty.
        assertFailsWith("商品已下架", "{\"errCode\":3001,\"errDesc\":\"not found\",\"result\":null}");
    }

    @Test
    public void emptyBodyFails() {
        // A body of zero bytes fails with its own message instead of a parse error.
        assertFailsWith("后台返回数异常(为空)", "");
    }
}
