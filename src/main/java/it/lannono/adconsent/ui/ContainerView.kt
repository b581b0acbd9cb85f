/*
 * Builds the ad consent dialog, where a container's content area shows one page at a time. It
 * starts with a welcome page inflated into a MainView. That page is filled with the app name and
 * has a tappable phrase. The allow button reports choice 2 to closeListener. The options button
 * swaps in an OpzioniView, which reports through the same listener and goes back through
 * showMainView. The container registers itself as mainView's listener so that page can also swap
 * content through showContent.
 */
package it.lannono.adconsent.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import functions.BillingErrorHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import consentbinding.AdConsentDialogContainerBinding
import consentview.ConsentListener
import it.lannono.calcolielettrici.huawei.R
import app.ui.links.ActionLinkSpan

class ContainerView(
   context: Context
) : FrameLayout(context, null), ConsentListener {
   
   var fornitori: List<String>? = null
   
   /**
    * Read only when a button is clicked; while null, the allow button does nothing. The options
    * page copies whatever value it holds at the moment its button is pressed.
    */
   var closeListener: BillingErrorHandler? = null
   
   private val mainView: MainView = MainView(getContext(), null)
   private val binding: AdConsentDialogContainerBinding
   
   init {
      val v = LayoutInflater.from(getContext()).inflate(R.layout.ad_consent_dialog_main, mainView, false)
      mainView.addView(v)
      
      // Fails fast with the resource name if the inflated layout lacks an expected view.
      fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(v, id)
         ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
      
      val messaggio = requireView<TextView>(R.id.benvenuto_messaggio_textview)
      val titolo = requireView<TextView>(R.id.benvenuto_titolo_textview)
      val consentiButton = requireView<Button>(R.id.consenti_button)
      requireView<FloatingActionButton>(R.id.floatingActionButton)
      val gestisciOpzioniButton = requireView<Button>(R.id.gestisci_opzioni_button)
      val scopriDiPiuTextView = requireView<TextView>(R.id.scopri_di_piu_textview)
      
      val appName = mainView.context.getString(R.string.app_name)
      titolo.text = mainView.context.getString(R.string.ad_consent_benvenuto_titolo, appName)
      messaggio.text = mainView.context.getString(R.string.ad_consent_benvenuto_messaggio, appName)
      
      // Rende cliccabile la parte del testo che nomina i fornitori terzi
      val scopriDiPiu = mainView.context.getString(R.string.ad_consent_scopri_di_piu)
      val fornitoriTerzi = mainView.context.getString(R.string.ad_consent_fornitori_terzi)
      val builder = SpannableStringBuilder(scopriDiPiu)
      val span = ActionLinkSpan(mainView, 1)
      // The phrase must occur inside the full text, because a -1 from indexOf gives setSpan an
      // invalid range and it throws. With the phrase at index 10 and length 12, the span covers 10
      // up to 22, exclusive.
      val start = scopriDiPiu.indexOf(fornitoriTerzi)
      builder.setSpan(span, start, fornitoriTerzi.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      scopriDiPiuTextView.text = builder
      // LinkMovementMethod is what routes touches on the text to its clickable spans.
      scopriDiPiuTextView.movementMethod = LinkMovementMethod.getInstance()
      
      // Allowing gives personalised ads (2); the options page hands its own choice to the same close listener.
      consentiButton.setOnClickListener { closeListener?.invoke(2) }
      gestisciOpzioniButton.setOnClickListener {
         showContent(OpzioniView(context).apply { backListener = { showMainView() }; choiceListener = closeListener })
      }
      
      val root = LayoutInflater.from(context).inflate(R.layout.ad_consent_dialog_container, this, false)
      addView(root)
      binding = AdConsentDialogContainerBinding(root as FrameLayout)
      // Must come after the binding assignment, since showContent reads binding.content.
      showContent(mainView)
      mainView.listener = this
   }
   
   /**
    * Mostra la vista indicata al posto del contenuto attuale.
    */
   override fun showContent(view: View) {
      (binding.content as FrameLayout).removeAllViews()
      (binding.content as FrameLayout).addView(view)
   }

   /** Shows the first consent page again. */
   fun showMainView() = showContent(mainView)
}
