/*
 * Static helpers: fixed-arity string joins, a two-entry map put, shortcuts for logging through a
 * measurement service or Log.e, and closeResource, which releases a resource according to its
 * type.
 */
package app.util;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.zzic;
import com.huawei.openalliance.ad.ppskit.uriaction.q;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public abstract class AppUtils {

    /**
     * A null first argument makes the StringBuilder constructor throw NullPointerException. Later
     * null arguments are appended as "null".
     */
    public static String concat4(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Appends to the caller's builder, so sb stays extended after the call.
     */
    public static String append4(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String append5(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Puts k1 -> v and i -> k2 into the raw map and returns the boxed i. If i equals k1, the
     * second put replaces v.
     */
    public static Integer putBothKeys(HashMap hashMap, Integer k1, String v, int i, String k2) {
        hashMap.put(k1, v);
        Integer i1 = Integer.valueOf(i);
        hashMap.put(i1, k2);
        return i1;
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Returns the builder itself rather than a string, so the caller can keep appending.
     */
    public static StringBuilder newBuilder5(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * logInfo and logWarning differ only in the middle call of the chain, zzb() here and zze() in
     * logWarning.
     */
    public static void logInfo(zzic measurementService, String str) {
        measurementService.zzaV().zzb().zza(str);
    }

    public static void logWarning(zzic measurementService, String str) {
        measurementService.zzaV().zze().zza(str);
    }

    /**
     * The exception message, or "null" if it has none, is appended to the caller's builder before
     * the whole builder is logged at error level under tag.
     */
    public static void logError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }

    public static void closeResource(AutoCloseable resource) throws Exception {
        // Any non-null argument is closed here through close(). A null argument fails every
        // instanceof test and ends in IllegalArgumentException.
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            q.w((ExecutorService) resource);
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
        } else if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            throw new IllegalArgumentException();
        }
    }
}
