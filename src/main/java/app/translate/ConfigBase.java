/*
 * Base for configuration types. Each instance builds a LocaleHelper from its context, and one
 * shared default phrase labelled "Default" is created when the class loads.
 */
package app.translate;

import android.content.Context;

public abstract class ConfigBase {
	public static final ConfigFactory Companion = new ConfigFactory();
	public static final LocalizedPhrase DEFAULT;
	public final LocaleHelper storage;

	static {
		DEFAULT = new LocalizedPhrase("Default", null);
	}

	public ConfigBase(Context context) {
		this.storage = new LocaleHelper(context);
	}
}
