package solvitix.project;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import palio.application.Home;

import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.prefs.PreferencesExchanger;

public class ProfileExchangerTest
{
    private static Preferences definedPreferences() throws Exception
    {
        Preferences p = PreferencesExchanger.getGlobalInstance().loadPreferencesMetaData(
            ProfileExchangerTest.class.getResourceAsStream("/solvitix/preferences-definition.xml")).createPreferences();
        Preferences.setGlobalInstance(p);
        return p;
    }

    @Test
    public void changeReachesListenerAndIsSavedAndLoaded() throws Exception
    {
        Home.setHomeDirectory(Files.createTempDirectory("home").toFile());
        Preferences features = definedPreferences().node("/gui/editor/features");
        assertEquals(false, features.getBoolean("line-numbering-enabled", true));

        final List<String> heard = new ArrayList<String>();
        features.addPreferenceChangeListener("line-numbering-enabled", new PreferenceChangeListener()
        {
            public void preferenceChange(PreferenceChangeEvent e)
            {
                heard.add(e.getKey());
            }
        });
        features.put("line-numbering-enabled", Boolean.TRUE);
        features.put("marker-color", Color.red);
        assertEquals("[line-numbering-enabled]", heard.toString());
        ProfileExchanger.saveProfile();

        features = definedPreferences().node("/gui/editor/features");
        ProfileExchanger.loadProfile();
        assertEquals(true, features.getBoolean("line-numbering-enabled", false));
        assertEquals(Color.red, features.get("marker-color"));
        assertEquals(Boolean.TRUE, features.get("highlight-matching-text-enabled"));
    }
}
