/*
 * Base class for API clients that share one OkHttpClient, plus three Gson TypeAdapters that coerce
 * loosely typed JSON into Boolean, Number and String. Each adapter peeks at the next token,
 * consumes exactly one value and maps JSON null to Java null. Writing passes the value straight to
 * JsonWriter.
 */
package net.talretra.framework.http;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * Base of the API clients: one shared OkHttpClient and lenient Gson adapters for the loosely typed
 * values the server sends.
 */
public class HttpClient {

    /**
     * Static, so every client instance and subclass shares one client, with its connection pool
     * and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * Reads true/false, numbers (0 is false, any other is true) and strings ("true" and "1" are
     * true, any other is false). Serves both Boolean and boolean.
     */
    public static final TypeAdapter<Boolean> BOOLEAN_ADAPTER = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                // nextNull must consume the null token, or the reader would stay on it for the
                // next field.
                in.nextNull();
                return null;
            } else if (token == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            } else if (token == JsonToken.NUMBER) {
                // Example: 0 and 0.0 give false, while 2 and -1.5 give true.
                return in.nextDouble() != 0;
            }
            // Any other token is read as a string. Example: "TRUE" and "1" give true, while "0",
            // "yes" and "1.0" give false.
            String value = in.nextString();
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }
    };

    /**
     * Reads numbers and numeric strings; null and "" become null.
     */
    public static final TypeAdapter<Number> NUMBER_ADAPTER = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextString also accepts a number token and returns its literal text, so 12.50 and
            // "12.50" both arrive here as the same text.
            String value = in.nextString();
            // LazilyParsedNumber keeps the text and parses it only when intValue, doubleValue or a
            // similar method is called.
            return value.isEmpty() ? null : new LazilyParsedNumber(value);
        }
    };

    /**
     * Reads strings and any other value as text: numbers and booleans as written, objects and
     * arrays as their JSON; null stays null.
     */
    public static final TypeAdapter<String> STRING_ADAPTER = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else if (token == JsonToken.BOOLEAN) {
                // Gives "true" or "false".
                return Boolean.toString(in.nextBoolean());
            } else if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                // JsonParser consumes the whole object or array from the reader, and toString
                // gives compact JSON; for example {"a": 1} becomes {"a":1}.
                return new JsonParser().parse(in).toString();
            }
            // Strings, and numbers with their literal text: 3.0 stays "3.0" rather than becoming
            // "3".
            return in.nextString();
        }
    };
}
