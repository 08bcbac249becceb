/*
 * Stores two on/off settings in the activity's preferences. Each setter writes through one shared
 * editor and commits at once, and each getter returns true when its key is absent.
 */
package com.callador.worldwarII.settings;

import android.app.Activity;
import android.content.SharedPreferences;

public final class SettingsStore
{
    
    private  SharedPreferences prefs;
    
    private  SharedPreferences.Editor editor;
    
    public SettingsStore(Activity activity)
    {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = activity.getPreferences(0);
        this.editor = this.prefs.edit();
    }
    
    public void setSoundEnabled(boolean soundEnabled)
    {
        this.editor.putBoolean("soundEnabled", soundEnabled);
        // commit writes synchronously, so the value is stored before the setter returns.
        this.editor.commit();
    }
    
    public boolean isSoundEnabled()
    {
        return this.prefs.getBoolean("soundEnabled", 
                                     true);
    }
    
    public void setTipEnabled(boolean tipEnabled)
    {
        this.editor.putBoolean("tipEnabled", tipEnabled);
        this.editor.commit();
    }
    
    public boolean isTipEnabled()
    {
        return this.prefs.getBoolean("tipEnabled", 
                                     true);
    }
}
