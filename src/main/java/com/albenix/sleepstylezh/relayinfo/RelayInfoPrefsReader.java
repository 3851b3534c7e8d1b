/*
 * Reads the relay info stored as JSON text under one SharedPreferences key and maps it to
 * RelayInfo; read always returns a present value, falling back to RelayInfo.empty() when reading
 * fails.
 */
package com.albenix.sleepstylezh.relayinfo;

import android.content.SharedPreferences;
import android.util.Log;

import com.albenix.sleepstylezh.model2.SyncedRangeDto;
import com.albenix.sleepstylezh.l.f.prefs.BaseSharedPrefs;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.data.sync.ResponseMapper;
import com.google.common.base.Optional;

import org.json.JSONObject;

public class RelayInfoPrefsReader extends BaseSharedPrefs<RelayInfo>{

    /**
     * Preference key that holds this reader's JSON; a writer must use the same key for its values
     * to be read back.
     */
    private final String key;

    public RelayInfoPrefsReader(SharedPreferences sharedPreferences, String key) {
        super(sharedPreferences);
        this.key = key;
    }

    @Override
    public Optional<RelayInfo> read() {

        try {
            // Any failure from here on, whether reading, parsing or mapping, lands in the catch
            // below and yields the default.
            final String json = preferences.getString(key, null);

            JSONObject relayInfo = new JSONObject(json);
            return Optional.of(ResponseMapper.toRelayInfo(new SyncedRangeDto(relayInfo)));
        }
        catch(Exception e) {
            Log.d("RelayInfRetr", "No existing relay info for " + key + ", providing default");
            //nothing stored under this key yet, or the stored value could not be read
            return Optional.of(RelayInfo.empty());
        }
    }
}
