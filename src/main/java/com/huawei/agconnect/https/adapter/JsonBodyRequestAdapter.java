/*
 * Builds a JSON request body from the first field carrying the Body annotation in a request
 * object. Method a scans the object's class and then its superclasses, passes the field it finds
 * to encodeFieldAsJson, and wraps the resulting text with the shared JSON media type.
 * encodeFieldAsJson makes the field readable and encodes its value with JSONEncodeUtil. Reflection
 * and JSON failures reach the caller as IOException with the original message appended.
 */
package com.huawei.agconnect.https.adapter;

import com.huawei.agconnect.https.Adapter;
import com.huawei.agconnect.https.annotation.Body;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class JsonBodyRequestAdapter<Request> implements Adapter<Request, RequestBody>
{
    /**
     * Parsed once and reused for every body this adapter creates.
     */
    public static final MediaType jsonMediaType;
    
    static {
        jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    }
    
    @Override
    public final RequestBody a(final Request request) throws IOException {
        try {
            final Class<?> clz = request.getClass();
            Class<?> clz2 = clz;
            boolean found = false;
            String encodeFieldAsJson = null;
            // Walk up the class hierarchy until the first @Body field is found
            while (true) {
                for (final Field field : clz2.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Body.class)) {
                        encodeFieldAsJson = this.encodeFieldAsJson(field, request);
                        found = true;
                        // Only the first annotated field is used, so a Body field in a subclass
                        // wins over one in a superclass, and later annotated fields are ignored.
                        break;
                    }
                }
                // The scan stops before Object; if no class up to that point declares a Body
                // field, encodeFieldAsJson stays null.
                if (!found) {
                    clz2 = clz2.getSuperclass();
                    if (clz2 != Object.class) {
                        continue;
                    }
                }
                break;
            }
            String obj;
            // A missing Body field and a Body field holding null both produce the empty object
            // "{}".
            if ((obj = encodeFieldAsJson) == null) {
                obj = "{}";
            }
            return RequestBody.create(JsonBodyRequestAdapter.jsonMediaType, obj);
        }
        catch (final IllegalAccessException ex) {
            throw new IOException("catch IllegalAccessException:" + ex.getMessage());
        }
        catch (final JSONException ex2) {
            throw new IOException("catch JSONException:" + ex2.getMessage());
        }
    }
    
    public final String encodeFieldAsJson(final Field obj, final Object o) throws IllegalAccessException, JSONException {
        if (!obj.isAccessible()) {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    obj.setAccessible(true);
                    return null;
                }
            });
        }
        // Reads the field's current value from the request instance.
        final Object value = obj.get(o);
        if (value == null) {
            return null;
        }
        // Non-null values are encoded by a JSONEncodeUtil built with false; its result is the body
        // text.
        return new JSONEncodeUtil(false).b(value);
    }
}
