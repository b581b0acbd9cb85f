package app.fragments;

import android.graphics.pdf.PdfDocument;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;

import com.google.firebase.crashlytics.internal.common.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import x6.k;

/**
 * Builds the PDF on the calling thread, then passes the document and callback to the UI thread
 * through the host's activity.
 */
public final class PdfExportAction implements Function0 {
    public final GeneralFragment fragment;
    public final GeneralFragment host;
    public final k callback;

    public PdfExportAction(GeneralFragment generalFragment, GeneralFragment generalFragment2, k callback) {
        this.fragment = generalFragment;
        this.host = generalFragment2;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        PdfDocument document = this.fragment.createPdfDocument();
        // requireActivity throws if the host has been detached by the time the document is ready.
        this.host.requireActivity().runOnUiThread(new g(this.host, this.callback, document, 4));
        return Unit.INSTANCE;
    }
}
