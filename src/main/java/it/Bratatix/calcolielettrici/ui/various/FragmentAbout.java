/*
 * Builds the about screen. It binds its buttons, a privacy-policy link and an update row, then
 * sends every button click to a single onClick switch keyed by view id. UpdateInApp is created
 * together with the binding and is shared by two callers: onResume queries update info with a
 * success listener, and the update button queries it again with a failure listener as well.
 * binding is set in onCreateView and cleared in onDestroyView, so onClick and onResume rely on the
 * view still existing. On resume, the logo's 7th-touch listener is set to call
 * openBillingActivity, and the app name gets the pro string appended when isPremium is true.
 */
package it.Bratatix.calcolielettrici.ui.various;

import C1.UpdateCallback;
import C1.UpdateFailureListener;
import C1.UpdateInApp;
import C1.UpdateSuccessListener;

import androidx.core.text.HtmlCompat;

import binding.FragmentBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.Task;

import g1.DialogListener;
import g1.UpdateStateListener;

import it.Bratatix.calcolielettrici.R;
import it.lannono.androidutils.ui.view.TopAboutView;
import it.lannono.translatortool.activity.ActivityTranslatorMain;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;

import app.about.StoreSource;

import app.changelog.ChangelogDialog;

public final class FragmentAbout
        extends GeneralFragment
        implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;

    @Nullable
    public FragmentBinding binding;
    /**
     * Created in onCreateView with this fragment and given an UpdateStateListener; its
     * appUpdateManager serves both update queries.
     */
    public UpdateInApp updateInApp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Each required child is looked up in turn; at the first missing one, i still holds that
        // id, so the exception message names it.
        int i = R.id.changelog_button;
        Button changelogButton = ViewBindings.findChildViewById(view, i);
        if (changelogButton != null) {
            i = R.id.update_row;
            TableRow updateRow = ViewBindings.findChildViewById(view, i);
            if (updateRow != null) {
                i = R.id.dialog_button;
                Button dialogButton = ViewBindings.findChildViewById(view, i);
                if (dialogButton != null) {
                    i = R.id.privacy_policy_text;
                    TextView privacyPolicyText = ViewBindings.findChildViewById(view, i);
                    if (privacyPolicyText != null) {
                        // The root itself is the ScrollView, and it is passed twice: once as the
                        // root and once for another binding slot.
                        ScrollView scrollView = (ScrollView) view;
                        i = R.id.top_about_view;
                        TopAboutView aboutView = ViewBindings.findChildViewById(view, i);
                        if (aboutView != null) {
                            i = R.id.translator_button;
                            Button translatorButton = ViewBindings.findChildViewById(view, i);
                            if (translatorButton != null) {
                                i = R.id.update_button;
                                Button updateButton = ViewBindings.findChildViewById(view, i);
                                if (updateButton != null) {
                                    i = R.id.progress_bar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                                    if (progressBar != null) {
                                        i = R.id.rate_button;
                                        Button rateButton = ViewBindings.findChildViewById(view, i);
                                        if (rateButton != null) {
                                            binding = new FragmentBinding(scrollView, changelogButton, updateRow,
                                                    dialogButton, privacyPolicyText, scrollView, aboutView,
                                                    translatorButton, updateButton, progressBar, rateButton);
                                            // Created only after every view is found, so a failed
                                            // lookup leaves updateInApp unset.
                                            updateInApp = new UpdateInApp(this);
                                            updateInApp.stateListener = new UpdateStateListener(this);
                                            ScrollView root = binding.root;
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held; binding stays null until onCreateView runs
        // again.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((Button) binding.changelogButton).setOnClickListener(this);
        ((Button) binding.dialogButton).setOnClickListener(this);
        ((Button) binding.translatorButton).setOnClickListener(this);
        ((Button) binding.rateButton).setOnClickListener(this);
        ((Button) binding.updateButton).setOnClickListener(this);
        // LinkMovementMethod makes the anchor built by HtmlCompat respond to taps; without it the
        // link text would not react.
        binding.privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyPolicyText.setText(HtmlCompat.fromHtml(
                String.format("<a href=\"%s\">%s</a>",
                        "https://www.appmaker.example/privacy-policy/",
                        "Privacy Policy"), HtmlCompat.FROM_HTML_MODE_LEGACY));

        ((TableRow) binding.updateRow).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen queries update info again; only a
        // success listener is attached here.
        Task appUpdateInfo = updateInApp.appUpdateManager.getAppUpdateInfo();
        UpdateCallback callback = new UpdateCallback(updateInApp, 1);
        appUpdateInfo.addOnSuccessListener(new UpdateSuccessListener(0, callback));

        ((TopAboutView) binding.aboutView).setOn7thTouchLogoListener(() -> openBillingActivity());
        ((TopAboutView) binding.aboutView).setAppName(isPremium()
                ? String.format("%s %s", getString(R.string.app_name), getString(R.string.pro))
                : getString(R.string.app_name));
    }

    @Override
    public void onClick(View view) {
        // Branches by view id; an id with no case does nothing.
        int id = view.getId();
        if (id == R.id.changelog_button) {
            Context context = getContext();
            Dialog dialog = (new ChangelogDialog(context))
                    .createDialog(true);
            // createDialog can return null, and in that case nothing is shown.
            if (dialog != null)
                dialog.show();
        } else if (id == R.id.update_button) {
            ((Button) binding.updateButton).setVisibility(View.GONE);
            ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            // The update button has just hidden itself and shown the progress bar; this query also
            // attaches a failure listener.
            Task appUpdateInfo = updateInApp.appUpdateManager.getAppUpdateInfo();
            UpdateCallback callback = new UpdateCallback(updateInApp, 0);
            appUpdateInfo.addOnSuccessListener(new UpdateSuccessListener(1, callback));
            appUpdateInfo.addOnFailureListener(new UpdateFailureListener(updateInApp));
        } else if (id == R.id.translator_button) {
            Context context = getContext();
            startActivity(new Intent(context,
                    ActivityTranslatorMain.class));
        } else if (id == R.id.rate_button) {
            Context context = requireContext();
            // Opens the store page for this app's own package name.
            StoreSource storeOpener = new StoreSource(context, null, 0);
            String packageName = context.getPackageName();
            storeOpener.openStorePage(packageName);
        } else if (id == R.id.dialog_button) {
            // Shows the cambia_icona_messaggio prompt; add and remove go to DialogListener with
            // argument 0 or 1, and cancel only dismisses.
            Context context = requireContext();
            (new AlertDialog.Builder(context))
                    .setMessage(R.string.cambia_icona_messaggio)
                    .setPositiveButton(R.string.aggiungi, new DialogListener(this, 0))
                    .setNeutralButton(R.string.rimuovi, new DialogListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show();
        }
    }

}
