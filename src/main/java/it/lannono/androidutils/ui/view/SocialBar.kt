/*
 * A bar of social network icons that opens the matching page when one is tapped. The constructor
 * registers this view as the click listener of each icon, and onClick picks the page by view id.
 * Facebook first tries its app through a custom URI and falls back to the web page. Web pages open
 * through LegalLinkOpener.
 */
package it.lannono.androidutils.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import it.lannono.calcolielettrici.huawei.R
import links.LegalLinkOpener

class SocialBar : LinearLayout, View.OnClickListener {

    private val linkOpener = LegalLinkOpener(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is true, so the returned view is this bar. this@SocialBar is needed because
        // inside apply, this is typed as View rather than as a listener. A missing icon id throws
        // at !!.
        LayoutInflater.from(context).inflate(R.layout.social_bar, this, true).apply {
            findViewById<ImageView>(R.id.facebook_imageview)!!.setOnClickListener(this@SocialBar)
            findViewById<ImageView>(R.id.twitter_imageview)!!.setOnClickListener(this@SocialBar)
            findViewById<ImageView>(R.id.linkedin_imageview)!!.setOnClickListener(this@SocialBar)
            findViewById<ImageView>(R.id.youtube_imageview)!!.setOnClickListener(this@SocialBar)
            findViewById<ImageView>(R.id.instagram_imageview)!!.setOnClickListener(this@SocialBar)
            findViewById<ImageView>(R.id.tiktok_imageview)!!.setOnClickListener(this@SocialBar)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.facebook_imageview -> {
                // Without an app for the fb URI, startActivity throws ActivityNotFoundException,
                // and the catch turns it into the web link.
                try {
                    linkOpener.context.startActivity(
                            Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/ExampleCompany")
                            )
                    )
                } catch (e: Exception) {
                    linkOpener.openLink("https://www.facebook.com/ExampleCompany")
                }
            }

            R.id.twitter_imageview -> linkOpener.openLink("https://twitter.com/example_company")

            R.id.linkedin_imageview -> linkOpener.openLink("https://www.linkedin.com/company/examplecompany/")

            R.id.youtube_imageview -> linkOpener.openLink("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")

            R.id.instagram_imageview -> linkOpener.openLink("https://www.instagram.com/examplecompany/")

            R.id.tiktok_imageview -> linkOpener.openLink("https://www.tiktok.com/@example.company")
        }
    }
}
