package o1

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.about.StoreSource
import app.changelog.StoreType
import it.lannono.calcolielettrici.huawei.R

/**
 * Asks for a review of the app: through Google Play's in-app review where the store is Google
 * Play, else with the rating dialog. Both wait [minLaunches] launches and [minDays] days.
 */
class ReviewRequester(val activity: Activity, val storeLauncher: StoreSource) {
    var forceShow = false
    var isDestroyed = false
    val useInAppReview: Boolean = storeLauncher.getStore() == StoreType.GOOGLE
    val prefs: SharedPreferences = activity.getSharedPreferences("in_app_review", Context.MODE_PRIVATE)
    val minLaunches: Int = activity.resources.getInteger(R.integer.appirater_launches_until_prompt)
    val minDays: Int = activity.resources.getInteger(R.integer.appirater_days_until_prompt)
}
