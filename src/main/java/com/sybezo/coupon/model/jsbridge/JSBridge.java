/*
 * Dispatches prompt messages from page JavaScript to registered Java handlers. register must run
 * first: it scans a handler class for methods of the bridge shape and stores them under a name.
 * callJava then parses each message, finds the method and invokes it with the stored activity.
 * Every registration shares the one activity field.
 */
package com.sybezo.coupon.model.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets page JavaScript call Java through prompt(). A page sends
 * {@code JSBridge://<name>:<port>/<method>?<json>}; the method is looked up among the public static
 * methods of shape (Activity, WebView, JSONObject, Callback) of the class registered under
 * name, and called with the activity given at registration, the page's WebView, the json and a
 * Callback on that port.
 */
public class JSBridge {

    private static final String SCHEME = "JSBridge://";

    /**
     * Maps exposed name to method name to Method; a later register under the same name replaces
     * that name's whole inner map.
     */
    private final Map<String, Map<String, Method>> exposedMethods = new HashMap<>();
    /**
     * Overwritten by every register call, so all names use the activity of the latest
     * registration.
     */
    private Activity activity;

    public JSBridge() {
    }

    public void register(Activity activity, String exposedName, Class<? extends IBridge> clazz) {
        this.activity = activity;
        Map<String, Method> methods = new HashMap<>();
        // getDeclaredMethods sees only the methods declared in clazz itself, so handler methods
        // inherited from a superclass are never registered.
        for (Method method : clazz.getDeclaredMethods()) {
            int modifiers = method.getModifiers();
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && types.length == 4
                    && types[0] == Activity.class && types[1] == WebView.class
                    && types[2] == JSONObject.class && types[3] == Callback.class) {
                methods.put(method.getName(), method);
            }
        }
        exposedMethods.put(exposedName, methods);
    }

    /**
     * Returns what the called method returns, as text, or "" when it returns nothing or the
     * message names no registered method.
     */
    public String callJava(WebView webView, String promptMessage) {
        if (promptMessage == null || !promptMessage.startsWith(SCHEME)) {
            return "";
        }
        String rest = promptMessage.substring(SCHEME.length());
        // A message with no query, or with nothing after the '?', calls the method with an empty
        // object.
        String json = "{}";
        int query = rest.indexOf('?');
        if (query >= 0) {
            if (query + 1 < rest.length()) {
                json = rest.substring(query + 1);
            }
            rest = rest.substring(0, query);
        }
        // Only the first slash splits, so bridge:3/a/b asks for a method named a/b, which no Java
        // method can match.
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return "";
        }
        String authority = rest.substring(0, slash);
        String methodName = rest.substring(slash + 1);
        String name = authority;
        String port = "";
        int colon = authority.indexOf(':');
        if (colon >= 0) {
            name = authority.substring(0, colon);
            port = authority.substring(colon + 1);
        }

        Map<String, Method> methods = exposedMethods.get(name);
        Method method = methods == null ? null : methods.get(methodName);
        if (method == null) {
            return "";
        }
        try {
            // A null receiver works because only static methods were stored. The Callback is built
            // for each call, so each answer goes to this call's port.
            Object result = method.invoke(null, activity, webView, new JSONObject(json), new Callback(webView, port));
            return result == null ? "" : String.valueOf(result);
        } catch (JSONException | IllegalAccessException | InvocationTargetException e) {
            // Malformed json, an access failure and an exception thrown inside the handler all end
            // here and give the page an empty answer.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Forgets every registration and the activity.
     */
    public void logoutRegister() {
        exposedMethods.clear();
        activity = null;
    }
}
