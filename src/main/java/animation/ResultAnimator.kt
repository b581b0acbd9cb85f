package animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/**
 * Shows and hides the result view it is given. Hidden views stay INVISIBLE until a calculation
 * succeeds; then the view fades in and the scroll view it is shown in scrolls down to it.
 */
class ResultAnimator(private val resultView: View) {

    /** Hides the result until the first calculation. */
    fun initialize() {
        resultView.clearAnimation()
        resultView.visibility = View.INVISIBLE
    }

    fun setup() = initialize()
    fun prepare() = initialize()
    fun prepara() = initialize()
    fun inizializza() = initialize()

    /** Fades the result in and brings it into view inside [scrollView] (may be null). */
    fun show(scrollView: View?) {
        resultView.clearAnimation()
        resultView.visibility = View.VISIBLE
        resultView.startAnimation(AlphaAnimation(0f, 1f).apply { duration = FADE_MS })
        scrollView?.post {
            val bottom = resultView.bottom
            when (scrollView) {
                is ScrollView -> scrollView.smoothScrollTo(0, bottom)
                is NestedScrollView -> scrollView.smoothScrollTo(0, bottom)
                else -> scrollView.scrollTo(0, 0)
            }
        }
    }

    fun start() = show(null)
    fun start(scrollView: View?) = show(scrollView)
    fun showResult(scrollView: View?) = show(scrollView)
    fun showResults(scrollView: View?) = show(scrollView)
    fun animate(scrollView: View?) = show(scrollView)
    fun animateResult(scrollView: View?) = show(scrollView)
    fun animateResults(scrollView: View?) = show(scrollView)
    fun animateIn(scrollView: View?) = show(scrollView)
    fun startAnimation(scrollView: View?) = show(scrollView)
    fun showAndScroll(scrollView: View?) = show(scrollView)
    fun mostra(scrollView: View?) = show(scrollView)
    fun mostraRisultati(scrollView: View?) = show(scrollView)
    fun animaRisultato(scrollView: View?) = show(scrollView)

    /** Hides the result, e.g. after a missing or invalid input. */
    fun hide() {
        resultView.clearAnimation()
        resultView.visibility = View.INVISIBLE
    }

    fun hideResult() = hide()
    fun hideResults() = hide()
    fun hideImmediately() = hide()
    fun reset() = hide()
    fun stop() = hide()
    fun stopAnimation() = hide()
    fun clean() = hide()
    fun animateOut() = hide()
    fun nascondi() = hide()
    fun nascondiRisultati() = hide()

    companion object {
        private const val FADE_MS = 500L
    }
}
