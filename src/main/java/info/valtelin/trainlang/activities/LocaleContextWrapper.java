package info.valtelin.trainlang.activities;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Gives every activity a base context whose resources use the app's locale, Japanese. */
public class LocaleContextWrapper {

    public static Context wrap(Context context) {
        // The configuration is copied, so the incoming context keeps its own; only the locale is
        // changed in the copy.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.JAPANESE);
        return context.createConfigurationContext(configuration);
    }
}
