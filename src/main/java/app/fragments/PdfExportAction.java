/*
 * Builds a PDF from one fragment and passes it, together with the host's display metrics, to a
 * callback on the host's UI thread. If the host has no activity, or is no longer added when the
 * UI-thread task runs, the document is closed instead of delivered.
 */
package app.fragments;

import android.app.Activity;
import android.graphics.pdf.PdfDocument;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PdfExportAction implements Function0 {
    public final GeneralFragment fragment;
    public final GeneralFragment host;
    public final Function2 callback;

    public PdfExportAction(GeneralFragment generalFragment, GeneralFragment generalFragment2, Function2 callback) {
        this.fragment = generalFragment;
        this.host = generalFragment2;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The document is built on the calling thread, before the activity check.
        PdfDocument document = this.fragment.createPdfDocument();
        // The host may have been detached by the time the document is ready.
        Activity activity = this.host.getActivity();
        if (activity == null) {
            if (document != null) document.close();
            return Unit.INSTANCE;
        }
        // The loading dialog is dismissed even when the document is null.
        activity.runOnUiThread(() -> {
            // The loading dialog is closed before the document is handed over.
            if (this.host.getLoadingDialog() != null) this.host.getLoadingDialog().dismiss();
            if (document != null) {
                // When invoked, the callback receives the open document, and this class does not
                // close it.
                if (this.host.isAdded()) this.callback.invoke(document, this.host.getResources().getDisplayMetrics());
                else document.close();
            }
        });
        return Unit.INSTANCE;
    }
}
