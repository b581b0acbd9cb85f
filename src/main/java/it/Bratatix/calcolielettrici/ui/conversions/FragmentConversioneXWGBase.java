/*
 * Base for screens that are just a list. onCreateView calls prepareView, then builds a ListView
 * with no dividers and a transparent selector, filled through an ItemAdapter from the subclass's
 * createItems. onResume calls reloadActivity on every resume.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import adapter.ItemAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

import java.util.ArrayList;

public abstract class FragmentConversioneXWGBase extends GeneralFragmentCalcolo {

    /**
     * Called on each view creation; the returned list becomes the adapter's data.
     */
    public abstract ArrayList createItems();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        prepareView();

        Context context = getContext();
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setDividerHeight(0);
        list.setSelector(android.R.color.transparent);
        Context listContext = list.getContext();
        list.setAdapter(new ItemAdapter(listContext, createItems(), 1));

        return list;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }
}
