/*
 * Builds a form-encoded request body from every field carrying the Field annotation across the
 * request object's class and its superclasses up to Object. Method a adds one name/value pair per
 * annotated field to a FormBody.Builder. encodeFieldAsString turns each value into text according
 * to the field's declared type and supplies default text for nulls. Reflection and JSON failures
 * are rethrown as unchecked RuntimeException.
 */
package com.huawei.agconnect.https.adapter;

import com.huawei.agconnect.https.Adapter;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;

public class StringRequestAdapter<HttpsRequest> implements Adapter<HttpsRequest, RequestBody>
{
    @Override
    public final RequestBody a(final HttpsRequest obj) {
        final FormBody.Builder builder = new FormBody.Builder();
        Class<?> clz = obj.getClass();
        // The object's own class is scanned first, so its fields come before inherited ones in the
        // form; the loop ends before Object's fields are read.
        do {
            final Field[] declaredFields = clz.getDeclaredFields();
            if (declaredFields.length > 0) {
                final Field[] array = declaredFields;
                for (int length = array.length, i = 0; i < length; ++i) {
                    final Field field = array[i];
                    if (field.isAnnotationPresent(com.huawei.agconnect.https.annotation.Field.class)) {
                        try {
                            String name = field.getAnnotation(com.huawei.agconnect.https.annotation.Field.class)
                                    .value();
                            // An empty annotation value falls back to the Java field name, e.g. a
                            // field userId annotated with an empty value is sent as userId.
                            if (name == null || name.isEmpty()) {
                                name = field.getName();
                            }
                            // addEncoded treats name and value as already percent-encoded, so
                            // existing %xx sequences are kept rather than escaped again.
                            builder.addEncoded(name, this.encodeFieldAsString(field, obj));
                        }
                        catch (final IllegalAccessException cause) {
                            throw new RuntimeException(cause);
                        }
                        catch (final JSONException cause2) {
                            throw new RuntimeException(cause2);
                        }
                    }
                }
            }
            clz = clz.getSuperclass();
        } while (clz != Object.class);
        return builder.build();
    }
    
    public final String encodeFieldAsString(final Field obj, final Object o) throws IllegalAccessException, JSONException {
        if (!obj.isAccessible()) {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    obj.setAccessible(true);
                    return null;
                }
            });
        }
        final Class<?> type = obj.getType();
        final Object value = obj.get(o);
        // Chooses the text by declared type, boxed or primitive: numbers and booleans use
        // String.valueOf, String uses its value, and any other type is JSON-encoded.
        if (type != Integer.TYPE && type != Integer.class) {
            if (type != Double.TYPE && type != Double.class && type != Float.TYPE && type != Float.class) {
                if (type != Boolean.TYPE && type != Boolean.class) {
                    if (type == Long.TYPE || type == Long.class) {
                        if (value != null) {
                            return String.valueOf(value);
                        }
                    }
                    else {
                        if (type != String.class) {
                            // Every type other than the numeric, boolean and String types handled
                            // above is passed to JSONEncodeUtil; the field is read again here for
                            // that call.
                            return new JSONEncodeUtil().b(obj.get(o));
                        }
                        // A null String field is sent as the literal text null.
                        if (value == null) {
                            return "null";
                        }
                        return String.valueOf(value);
                    }
                }
                else {
                    // A null Boolean field is sent as false, e.g. Boolean flag = null gives
                    // flag=false.
                    if (value == null) {
                        return "false";
                    }
                    return String.valueOf(value);
                }
            }
            else if (value != null) {
                return String.valueOf(value);
            }
        }
        else if (value != null) {
            return String.valueOf(value);
        }
        // Null Integer, Long, Double or Float fields reach this point and are sent as 0; for
        // example a null Double gives 0, while 1.5 gives 1.5 above.
        return "0";
    }
}
