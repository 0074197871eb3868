/*
 * Robolectric tests of how CountryUtils picks the user's country. With a ready SIM it takes the
 * SIM country, lower-cased and saved so later calls return it; otherwise it takes the locale's
 * country, which the config sets to GB.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class CountryUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));

    @Before
    public void clear() throws Exception {
        // Drops the CountryPrefs singleton so that no country saved by an earlier test carries
        // over.
        TestSupport.clearSingletons();
    }

    @Test
    public void theSimCountryIsTakenAndSavedThenTheSavedOneWins() {
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimCountryIso("FR");
        assertEquals("fr", CountryUtils.getCountry(app));
        // A new SIM country is ignored once fr has been saved.
        telephony.setSimCountryIso("de");
        assertEquals("fr", CountryUtils.getCountry(app));
    }

    @Test
    public void withoutASimTheLocaleCountryIsUsedAndNotSaved() {
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        telephony.setSimCountryIso("fr");
        // With no SIM, GB comes from the en-rGB qualifier and is lower-cased, and nothing is
        // saved.
        assertEquals("gb", CountryUtils.getCountry(app));
        assertEquals("", CountryPrefs.getInstance(app).getSpCountry());
    }
}
