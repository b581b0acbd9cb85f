/*
 * Shows a screen inflated from fragment_calcolo_spostato, with an image and a text built from
 * spostata_a formatted with calcolo. Tapping the image goes to an ImageClickListener. A
 * MenuItemsProvider is added to the activity, tied to the view's lifecycle at RESUMED.
 */
package it.Bratatix.calcolielettrici.ui.various;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

import menu.MenuItemsProvider;

import f1.ImageClickListener;

import it.Bratatix.calcolielettrici.R;

import databinding.FragmentConnessioniMotoreBinding;

public final class FragmentCalcoloSpostato
        extends GeneralFragmentCalcolo {

    public static final int DEFAULT_POSITION = 0;

    public FragmentConnessioniMotoreBinding binding;
    /**
     * Constructed with 4; a single instance per fragment, reused each time the view is created.
     */
    public final MenuItemsProvider menuProvider3 = new MenuItemsProvider(4);

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calcolo_spostato, container, false);
        // When a lookup fails, i holds the missing id, and the exception message names it.
        int i = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                binding = new FragmentConnessioniMotoreBinding((FrameLayout) view, imageView, textView, 2);
                FrameLayout root = (FrameLayout) binding.rootView;
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding the provider to the view lifecycle owner at RESUMED adds its items only while
        // the view is resumed and removes them when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider3, getViewLifecycleOwner(),
                Lifecycle.State.RESUMED);

        ((TextView) binding.secondView).setText(getString(R.string.spostata_a, getString(R.string.calcolo)));
        ((ImageView) binding.firstView).setOnClickListener(new ImageClickListener(this, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the destroyed views are not held; binding stays null until
        // onCreateView runs again.
        binding = null;
    }

}
