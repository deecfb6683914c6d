/*
 * Keeps the profile as a JSON string in its own MMKV store. getProfile parses it on every call and
 * returns an empty object when nothing is saved or the stored text is not valid JSON.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的用户属性 (profile), 随每个事件一起上报
 */
public class ProfileCache {
    private static final String KEY_PROFILE = "profile";
    private final MMKV store = MMKV.mmkvWithID("sensors_profile_cache");

    public JSONObject getProfile() {
        String cached = store.decodeString(KEY_PROFILE, null);
        if (cached != null) {
            try {
                return new JSONObject(cached);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    public void saveProfile(JSONObject profile) {
        // Replaces the whole stored profile; nothing is merged with the previous one.
        store.encode(KEY_PROFILE, profile.toString());
    }
}
