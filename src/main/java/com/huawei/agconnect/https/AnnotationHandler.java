/*
 * Keeps one shared instance of three of the nested annotation handlers, built in the static
 * initializer, plus a helper that makes a reflected field readable. Each nested subclass pairs an
 * annotation type with the builder it targets: header annotations with the OkHttp request builder,
 * query and url annotations with the HttpUrl builder. UrlHandler gets no shared instance.
 */
package com.huawei.agconnect.https;

import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.HeaderMap;
import com.huawei.agconnect.https.annotation.Query;
import com.huawei.agconnect.https.annotation.Url;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

import okhttp3.HttpUrl;
import okhttp3.Request;

abstract class AnnotationHandler<Annotation, Builder> {
    public static final HeaderMapHandler headerMapHandler;
    public static final HeaderHandler headerHandler;
    public static final QueryHandler queryHandler;

    public AnnotationHandler() {}
    
    /**
     * Skips the privileged call when the field is already accessible; otherwise setAccessible runs
     * inside doPrivileged so any permission check is made against this code's own permissions.
     */
    public static void makeAccessible(final Field obj) {
        if (!obj.isAccessible()) {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    obj.setAccessible(true);
                    return null;
                }
            });
        }
    }
    
    static {
        // The shared handlers are created once, when the class is first initialized.
        queryHandler = new QueryHandler();
        headerMapHandler = new HeaderMapHandler();
        headerHandler = new HeaderHandler();
    }
    
    public static class HeaderMapHandler extends AnnotationHandler<HeaderMap, Request.Builder>
    {
    }
    
    public static final class UrlHandler extends AnnotationHandler<Url, HttpUrl.Builder>
    {
    }
    
    public static final class QueryHandler extends AnnotationHandler<Query, HttpUrl.Builder>
    {
    }
    
    public static class HeaderHandler extends AnnotationHandler<Header, Request.Builder>
    {
    }
}
