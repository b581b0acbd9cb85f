/*
 * Holds the list view and toolbar of a list screen, taken from the constructor's second and third
 * arguments.
 */
package screens;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

public final class ListScreenViews {
	public final ListView listView;
	public final Toolbar toolbar;

	public ListScreenViews(LinearLayout primaryView, ListView secondaryView, Toolbar actionView) {
		this.listView = secondaryView;
		this.toolbar = actionView;
	}
}
