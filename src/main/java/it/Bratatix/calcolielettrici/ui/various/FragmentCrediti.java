/*
 * Builds the credits screen by inflating fragment_crediti and adding one item_credito row for each
 * library listed in a CreditsBuilder. Two libraries are added, each with a name, a URL and a raw
 * license resource. The loop then shows each name, shows its URL as a link or as plain text
 * depending on showLinks, and adds a License label whose click goes to a LicenseClickListener, or
 * hides the label.
 */
package it.Bratatix.calcolielettrici.ui.various;

import H0.HtmlUtils;

import strings.StringUtils;

import Z0.LicenseClickListener;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.Bratatix.calcolielettrici.R;

import java.util.Iterator;

import z1.CreditLibrary;
import z1.CreditsBuilder;

public final class FragmentCrediti
        extends GeneralFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crediti, container, false);

        ViewGroup libraryLayout = (LinearLayout) view.findViewById(R.id.layout_librerie);

        Context context = requireContext();
        CreditsBuilder builder = new CreditsBuilder(context);
        builder.librerie.add(new CreditLibrary("Commons Net", "http://commons.apache.org",
                R.raw.licenza_apache_license_v2));
        builder.librerie.add(
                new CreditLibrary("Xits Math Font",
                        "https://ctan.org/pkg/xits",
                        R.raw.licenza_open_font_license_v1_1));

        // Rows are added in list order, so libraries appear in the order they were added above.
        Iterator it = builder.librerie.iterator();
        while (it.hasNext()) {
            CreditLibrary libreria = (CreditLibrary) it.next();
            Context context2 = builder.context;
            // Rows inflate with the builder's context and with attach set to false, so the addView
            // below adds each row exactly once.
            View view2 = LayoutInflater.from(context2).inflate(R.layout.item_credito,
                    libraryLayout, false);
            TextView textNomeLibreria = view2.findViewById(R.id.text_nome_libreria);
            textNomeLibreria.setText(StringUtils.getDisplayName(context2, libreria.name));

            TextView textUrlLibreria = view2.findViewById(R.id.text_url_libreria);
            if (builder.showLinks) {
                textUrlLibreria.setMovementMethod(LinkMovementMethod.getInstance());
                String linkText = libreria.linkText;
                // A null linkText falls back to the URL, so the anchor then shows the address
                // itself.
                if (linkText == null) {
                    linkText = libreria.url;
                }
                textUrlLibreria.setText(HtmlUtils.fromHtml(
                        String.format("<a href=\"%s\">%s</a>",
                                libreria.url, linkText)));
            } else {
                textUrlLibreria.setText(libreria.url);
            }

            TextView licenza = view2.findViewById(R.id.text_licenza_libreria);
            if (libreria.hasLicense) {
                SpannableString content = new SpannableString("License");
                // The span covers indices 0 to 7, which is exactly the seven characters of
                // License; changing the word needs a matching end index.
                content.setSpan(new UnderlineSpan(), 0, 7, 0);
                licenza.setText(content);
                licenza.setOnClickListener(new LicenseClickListener(6, builder, libreria));
            } else {
                // GONE takes the label out of the layout, so rows without a license leave no gap.
                licenza.setVisibility(View.GONE);
            }

            libraryLayout.addView(view2);
        }

        return view;
    }

}
