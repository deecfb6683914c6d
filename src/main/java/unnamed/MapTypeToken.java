/*
 * Gson type token that captures Map<String, ClickRecord>, so the map's generic types are kept when
 * it is read from JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, ClickRecord>> {
    MapTypeToken(AdInstallTracker this0) {
    }

}
