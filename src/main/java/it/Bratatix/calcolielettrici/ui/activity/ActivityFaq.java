/*
 * Builds an FAQ screen entirely in code. onCreate creates FaqManager with 1 when LocaleHelper
 * reports Italian and with 0 otherwise, then fills in its store listener, translation URL and mail
 * sender. A switch on manager.language appends FaqItems whose question and answer text depends on
 * the store name and store type from the store manager. The resulting listaFaq feeds a FaqAdapter
 * on a ListView that becomes the content view. The options menu inherited from the base activity
 * is reused without its help entry.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import menu.MenuItemsProvider;

import export.PdfExporter;

import S0.d_2;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import it.Bratatix.calcolielettrici.R;
import app.translate.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import store.FaqManager;
import store.FaqStoreListener;

import spans.MailLinkSpan;

import store.StoreManager;
import storemanager.StoreUtils;

import app.ui.links.FaqAdapter;
import app.ui.links.FaqItem;
import faq.StoreLinkSpan;


public final class ActivityFaq extends GeneralActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar bar = getSupportActionBar();
        if (bar != null)
            bar.setTitle(R.string.faq);
        // The ListView is created without a layout resource and is only set as the content view at
        // the end, after its adapter is attached.
        ListView view = new ListView(this);

        FaqManager manager;
        // This is the only language check; the switch below reads manager.language rather than
        // querying LocaleHelper again.
        if (new LocaleHelper(this).isLanguage("it"))
            manager = new FaqManager(1);
        else manager = new FaqManager(0);
        // storeManager has to be set before the switch, because every store-related answer reads
        // the store type and name from it.
        manager.storeManager = new FaqStoreListener(this);
        String pkg = getString(R.string.pkg_eck_h);
        d_2.P(pkg, "context.getString(R.string.pkg_eck_h)");
        manager.urlTranslate = "https://www.softwarehouse.example/android_apps/electrical_calculations/translate/";
        // The mail sender is built from the email string resource and tagged with the premium
        // state; its email field is later embedded in the translation answer and wrapped in a
        // MailLinkSpan.
        MenuItemsProvider provider = new MenuItemsProvider(this, R.string.email_app_errate_domande);
        provider.setPremium(isPremium());
        manager.mailSender = provider;

        String vuota = "";
        // 0: English FAQ, any other value: Italian FAQ
        switch (manager.language) {
            case 0: {
                StoreManager storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                // The extra payment sentence is appended only for store type 1. For example, type
                // 1 gives "... account. In some countries ..." and any other type ends the answer
                // at "account.".
                String risposta1 = new StringBuilder("To make the purchase, you must associate a credit card or a prepaid card to your ")
                        .append(StoreUtils.getStoreName(storeManager.getStoreType())).append(" account.")
                        .append(storeManager.getStoreType() == 1 ? " In some countries you can also pay with phone credit and PayPal."
                        : "").toString();
                manager.addFaq(new FaqItem("How can I make the purchase?", risposta1, new ClickableSpan[0]));

                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                String nomeStore = StoreUtils.getStoreName(storeManager.getStoreType());
                // Answers are HTML-style strings; links are written as anchor tags around URLs
                // returned by StoreUtils for the current store type.
                String linkPagamenti = "<a href=\"" + StoreUtils.getPaymentMethodsUrl(storeManager.getStoreType()) + "\">full list</a>";
                String risposta2 = "Payment methods accepted by the " + nomeStore + ": " + linkPagamenti;
                manager.addFaq(new FaqItem("What are the accepted payment methods?", risposta2, new ClickableSpan[0]));

                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                // For store type 1 the availability answer gets an extra paragraph pointing to an
                // alternative store; otherwise the empty string vuota is appended.
                String risposta3 = new StringBuilder("Unfortunately, ").append(StoreUtils.getStoreName(storeManager.getStoreType()))
                        .append(" does not manage sales in some countries.<br>Verify if your country is not in this list:<br>")
                        .append("<a href=\"" + StoreUtils.getAvailabilityUrl(storeManager.getStoreType()) + "\">Paid app availability</a>")
                        .append(storeManager.getStoreType() == 1
                        ? "<br><br>If the purchase is not available in your country, you can also find the app on the alternative <u>Huawei AppGallery</u> store (also available for non-Huawei devices)."
                        : vuota).toString();
                // This is the only item built with a StoreLinkSpan; all other items except the
                // translation one get an empty span array.
                manager.addFaq(new FaqItem("The Store does not support purchases in my country", risposta3,
                        new ClickableSpan[]{new StoreLinkSpan()}));

                // The field is read again before each item, but nothing reassigns it inside the
                // switch, so each item uses the same store manager.
                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                String risposta4 = "To restore the subscription on the new device you must be logged in to "
                        + StoreUtils.getStoreName(storeManager.getStoreType())
                        + " with the same account (email address) used for the purchase.<br>Finally, go to the app settings and select the \"Restore purchase\" option.<br><br>It is not possible to restore a purchase made with another account or using a different Store.";
                manager.addFaq(new FaqItem("How can I restore the purchased subscription after resetting the device? How can I use the purchased subscription on a second device?",
                        risposta4, new ClickableSpan[0]));

                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                String domanda5 = "I purchased the license on the " + StoreUtils.getStoreName(storeManager.getStoreType()) + ", I can transfer it on an iPhone?";
                String risposta5 = "No, you can't transfer the license.<br>The app is distributed by two different Stores: "
                        + StoreUtils.getStoreName(storeManager.getStoreType())
                        + " for Android and Apple App Store for iOS.<br>In this case you must purchase a new license.";
                manager.addFaq(new FaqItem(domanda5, risposta5, new ClickableSpan[0]));

                String urlTranslate = manager.urlTranslate;
                d_2.P(urlTranslate, "urlTranslate");
                MenuItemsProvider mailSender = manager.mailSender;
                d_2.P(mailSender, "mailSender");
                // The translation answer combines a link to urlTranslate with the mail sender's
                // address, which is underlined and then joined with the closing warning by
                // PdfExporter.appendAll.
                StringBuilder builder = new StringBuilder("To translate the application go to ")
                        .append("<a href=\"" + urlTranslate + "\">translation page</a>")
                        .append(". Updates existing languages or make a new translation: download translation file, translate it and send it to  ");
                String email = mailSender.email;
                d_2.checkNotNullParameter(email, "testo");
                String risposta6 = PdfExporter.appendAll(builder, "<u>" + email + "</u>",
                        ". <br>IMPORTANT: translate only if you know the language, do not use Google Translator.");
                manager.addFaq(new FaqItem("How do I translate the application into another language?", risposta6,
                        new ClickableSpan[]{new MailLinkSpan(mailSender, 1)}));
                break;
            }
            // Every language value other than 0 reaches this branch. It adds five items, one fewer
            // than the English branch, because it has no question about purchases being
            // unavailable in a country.
            default: {
                StoreManager storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                // The same store-type-1 rule applies here: the extra sentence about phone credit
                // is added only for that type, and otherwise the empty string vuota is appended.
                String risposta1 = new StringBuilder("Per effettuare l'acquisto, bisogna associare una carta di credito o una carta prepagata all'account ")
                        .append(StoreUtils.getStoreName(storeManager.getStoreType())).append('.')
                        .append(storeManager.getStoreType() == 1
                        ? " In alcuni Paesi \u00e8 possibile pagare con credito telefonico o PayPal." : vuota)
                        .toString();
                manager.addFaq(new FaqItem("Come posso effettuare l'acquisto?", risposta1, new ClickableSpan[0]));

                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                String nomeStore = StoreUtils.getStoreName(storeManager.getStoreType());
                String linkPagamenti = "<a href=\"" + StoreUtils.getPaymentMethodsUrl(storeManager.getStoreType()) + "\">lista completa</a>";
                String risposta2 = "Metodi di pagamento accettati dal " + nomeStore + ": " + linkPagamenti;
                manager.addFaq(new FaqItem("Quali sono i metodi di pagamento accettati?", risposta2, new ClickableSpan[0]));

                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                // Same restore-purchase content as the English fourth item, with the store name
                // from the current store type.
                String risposta3 = "Per ripristinare l'abbonamento sul nuovo dispositivo \u00e8 necessario essere loggati al "
                        + StoreUtils.getStoreName(storeManager.getStoreType())
                        + " con lo stesso account (indirizzo email) usato per l'acquisto.<br>Infine recarsi sulle impostazioni dell'app e selezionare l'opzione \"Ripristina acquisto\".<br><br>Non \u00e8 possibile ripristinare un acquisto effettuato con un altro account o usando uno Store differente.";
                manager.addFaq(new FaqItem("Come posso ripristinare l'abbonamento acquistato dopo aver resettato il dispositivo? Come posso utilizzare l'abbonamento acquistato su un secondo dispositivo?",
                        risposta3, new ClickableSpan[0]));

                storeManager = manager.storeManager;
                d_2.P(storeManager, "storeManager");
                String domanda4 = "Ho acquistato la licenza su " + StoreUtils.getStoreName(storeManager.getStoreType())
                        + ", \u00e8 possibile trasferirla su un iPhone?";
                String risposta4 = "No, non \u00e8 possibile trasferire la licenza.<br>L'app \u00e8 distribuita da due Stores differenti: "
                        + StoreUtils.getStoreName(storeManager.getStoreType())
                        + " per Android e Apple App Store per iOS.<br>In questo caso \u00e8 necessario acquistare una nuova licenza.";
                manager.addFaq(new FaqItem(domanda4, risposta4, new ClickableSpan[0]));

                String urlTranslate = manager.urlTranslate;
                d_2.P(urlTranslate, "urlTranslate");
                MenuItemsProvider mailSender = manager.mailSender;
                d_2.P(mailSender, "mailSender");
                // Same structure as the English translation answer: link to urlTranslate, then the
                // underlined email, then the closing warning.
                StringBuilder builder = new StringBuilder("Per tradurre l'applicazione visita la ")
                        .append("<a href=\"" + urlTranslate + "\">pagina di traduzione</a>")
                        .append(". Aggiorna una lingua esistente o crea una nuova traduzione: scarica il file di traduzione, traducilo e invialo a ");
                String email = mailSender.email;
                d_2.checkNotNullParameter(email, "testo");
                String risposta5 = PdfExporter.appendAll(builder, "<u>" + email + "</u>",
                        ". <br>IMPORTANTE: traduci solo se conosci la lingua, non usare Google Translator.");
                manager.addFaq(new FaqItem("Come posso tradurre l'applicazione in un'altra lingua?", risposta5,
                        new ClickableSpan[]{new MailLinkSpan(mailSender, 1)}));
                break;
            }
        }

        ArrayList list = manager.listaFaq;
        d_2.P(list, "faqManager.listaFaq");
        // The adapter receives the list that the addFaq calls above have filled.
        FaqAdapter adapter = new FaqAdapter(this, list);
        view.setAdapter(adapter);
        setContentView(view);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        d_2.checkNotNullParameter(menu, "menu");
        // super builds the shared menu first; the help item is removed from it afterwards, and
        // returning true keeps the menu shown.
        super.onCreateOptionsMenu(menu);
        menu.removeItem(R.id.help_menu);
        return true;
    }

}
