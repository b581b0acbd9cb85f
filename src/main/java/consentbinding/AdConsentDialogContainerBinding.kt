package consentbinding

import android.widget.FrameLayout

/** The consent dialog's container layout: its root frame is where the shown consent page goes. */
class AdConsentDialogContainerBinding(val content: FrameLayout)
