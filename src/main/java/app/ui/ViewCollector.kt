/*
 * One class plays several unrelated callback roles, and the constructor used decides what
 * `delegate` holds: a descriptor cache for kind 13, a one-count latch for other kinds, a flow
 * block, or any object passed in. Each member casts `delegate` to the type it needs, so it only
 * works on an instance built with that type and otherwise throws ClassCastException. `traverse`
 * gathers distinct visible root views from ViewRegistry and hands them, sorted by z, to a
 * ViewVisitor along with the ZOrderWalker in `delegate`. The three listener callbacks share one
 * latch, so the first task outcome releases any waiter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.pm.PackageManager
import android.view.View
import app.defaults.ViewTraversal
import app.defaults.ZOrderWalker
import app.registry.ViewRegistry
import app.results.WireSizeResult
import app.schema.SchemaKey
import app.walker.ViewVisitor
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import it.Bratatix.calcolielettrici.ui.pages.various.FragmentAbout
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONObject
import tasks.api.OnCanceledListener
import tasks.api.OnFailureListener2
import tasks.api.OnSuccessListener

/**
 * Shared callback; [delegate] holds the object that the member being used works on.
 */
class ViewCollector(
    var delegate: Any?
) : ViewTraversal, OnSuccessListener<Any?>, OnFailureListener2, OnCanceledListener, Flow<Any?>,
    OnCompleteListener<Any?> {

    // Kind 13 creates the descriptor cache, any other kind a single-count latch.
    constructor(kind: Int) : this(
        when (kind) {
            // Initial capacity 16; `lookup` reads this map.
            13 -> ConcurrentHashMap<SerialDescriptor, Map<SchemaKey, Any?>>(16)
            else -> CountDownLatch(1)
        }
    )

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block as Any?)

    constructor() : this(null as Any?)

    override fun traverse(
        root: View,
        decor: JSONObject,
        visitor: ViewVisitor,
        recursive: Boolean,
        sharedFlow: Boolean
    ) {
        // Root views of the tracked views that are attached, shown and not transparent, sorted by z.
        val visible = ArrayList<View>()
        // `root` and `recursive` are not read; the views come only from the registry, and an
        // absent registry means nothing is visited.
        val registry = ViewRegistry.instance
        if (registry != null) {
            val sessions = Collections.unmodifiableCollection(registry.sessions)
            // Roots are compared by identity, so several tracked views under one window contribute
            // that root once.
            val seenRoots = IdentityHashMap<View, View>(sessions.size * 2 + 3)
            sessions.forEach { trackedView ->
                val candidate = trackedView.viewRef.get()
                if (candidate == null) return@forEach
                if (!candidate.isAttachedToWindow || !candidate.isShown) return@forEach
                var transparent = false
                // Walks from the view up through every View ancestor; one ancestor with alpha 0
                // hides the whole view.
                var walker: View? = candidate
                while (walker != null) {
                    if (walker.alpha == 0f) {
                        transparent = true
                        break
                    }
                    walker = walker.parent as? View
                }
                if (transparent) return@forEach
                val rootView = candidate.rootView ?: return@forEach
                if (seenRoots.containsKey(rootView)) return@forEach
                seenRoots[rootView] = rootView

                val rootZ = rootView.z
                var index = visible.size
                // Insertion sort that steps back only past strictly higher z, so equal z keeps
                // arrival order. Example: roots with z 1, 0, 1 end up as 0, first 1, second 1.
                while (index > 0 && visible[index - 1].z > rootZ) index--
                visible.add(index, rootView)
            }
        }
        // `delegate` must be a ZOrderWalker here; it is the traversal passed on with each root.
        visible.forEach { visitor.visit(it, delegate as ZOrderWalker, decor, sharedFlow) }
    }

    fun lookup(descriptor: SerialDescriptor, key: SchemaKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val bucket = (delegate as ConcurrentHashMap<SerialDescriptor, Map<SchemaKey, Any?>>)[descriptor]
        // Returns null when either the descriptor or the key is absent.
        return bucket?.get(key)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionName(packageName: String): String {
        val manager = delegate as PackageManager
        // Throws NameNotFoundException for an unknown package; a null version name becomes an
        // empty string.
        val info = manager.getPackageInfo(packageName, 0)
        return info.versionName ?: ""
    }

    fun zoom(scale: Float, px: Float, py: Float) {
        val image = delegate as ZoomableImage
        val above = image.currentScale() < image.maxScale
        val shrinking = scale < 1f
        // Zoom-in is applied only while the current scale is below the maximum; zoom-out always
        // is. Example: with max 3 and current 3, a 1.1 step is ignored and a 0.9 step is applied
        // about (px, py).
        if (above || shrinking) {
            val matrix = image.matrix
            matrix.postScale(scale, scale, px, py)
            image.updateMatrix()
        }
    }

    /**
     * `content` is not read; the button is shown and the progress bar hidden, each only when the
     * binding exists.
     */
    fun showContent(content: WireSizeResult?) {
        val page = delegate as FragmentAbout
        val binding = page.binding
        if (binding != null) {
            binding.button.visibility = View.VISIBLE
        }
        val progressBinding = page.binding
        if (progressBinding != null) {
            progressBinding.progressBar.visibility = View.GONE
        }
    }

    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as CancellableContinuation<Any?>
        // The exception is checked first, because reading the result of a failed task throws.
        // Cancellation passes no cause.
        val error = task.exception
        if (error == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
            return
        }
        continuation.resumeWith(Result.failure(error))
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Runs the block with a SafeCollector bound to the caller's context; the finally releases
        // its intercepted continuation even when the block throws or is cancelled.
        val safe = SafeCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safe)
        } finally {
            safe.releaseIntercepted()
        }
    }

    override fun onSuccess(result: Any?) {
        // Success, failure and cancel each count down the same count-1 latch, so whichever comes
        // first releases waiters, and later calls change nothing.
        val latch = delegate as CountDownLatch
        latch.countDown()
    }

    override fun onFailure(ex: Exception) {
        val latch = delegate as CountDownLatch
        latch.countDown()
    }

    override fun onCanceled() {
        val latch = delegate as CountDownLatch
        latch.countDown()
    }

    companion object {
        fun deleteRecursive(file: File): Boolean {
            // Plain files and missing paths go straight to delete. A null listing (an I/O error)
            // returns false.
            if (!file.isDirectory) return file.delete()
            val entries = file.list() ?: return false
            for (name in entries) {
                val child = File(file, name)
                // Stops at the first child that cannot be deleted, leaving the remaining entries
                // and the directory in place.
                if (!deleteRecursive(child)) return false
            }
            // The directory is deleted last because a non-empty directory cannot be deleted.
            return file.delete()
        }
    }
}
