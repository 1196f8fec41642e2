/*
 * Looks up country records by code in string-array resources, one per initial letter, and caches
 * the parsed groups on the static coordinator until the app language changes. The coordinator must
 * be assigned before any lookup, and ensureInitialized throws if it is not. Each record is a
 * comma-split array whose fourth field holds the codes searched.
 */
package unnamed;

import android.text.TextUtils;

import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CountryCodes {

    /**
     * Shared state holder: findCountryByCode reads its context and writes its cached language and
     * country groups.
     */
    public static ShareCoordinator coordinator;

    public static void ensureInitialized() {
        if (coordinator == null) {
            throw new NullPointerException("Please call SMSSDK.initSDK(Context, String, String) before any action.");
        }
    }

    /**
     * Returns the first record, in A-to-Z group order, whose fourth field equals str or contains
     * it as one "|"-separated code; for example, a field "12|34" matches "34". A null or empty
     * str, or no match, returns null. The array returned is the cached one itself.
     */
    public static String[] findCountryByCode(String str) {
        ensureInitialized();
        ShareCoordinator coordinator = CountryCodes.coordinator;
        if (!TextUtils.isEmpty(str)) {
            String appLanguage = DeviceHelper.getInstance(coordinator.context).getAppLanguage();
            Logger.getInstance().d("appLanguage:" + appLanguage);
            // A changed app language drops the cache, so the groups are reread from resources
            // localized for that language.
            if (appLanguage != null && !appLanguage.equals(coordinator.appLanguage)) {
                coordinator.appLanguage = appLanguage;
                coordinator.countryGroups = null;
            }
            HashMap groups;
            // An empty cached map counts as missing and is rebuilt.
            if (coordinator.countryGroups != null && coordinator.countryGroups.size() > 0) {
                groups = coordinator.countryGroups;
            } else {
                LinkedHashMap map = null;
                for (char letter = 'A'; letter <= 'Z'; letter++) {
                    String groupName = "smssdk_country_group_" + Character.toLowerCase(letter);
                    int id = R.getStringArrayRes(coordinator.context, groupName);
                    // A resource id above zero means the group exists; letters with no resource,
                    // or with an empty array, get no map entry.
                    if (id > 0) {
                        String[] entries = coordinator.context.getResources().getStringArray(id);
                        ArrayList countries;
                        if (entries != null) {
                            countries = null;
                            for (String entry : entries) {
                                // split(",") drops trailing empty fields, so a record ending in
                                // blank fields can fall under the four-field check below.
                                String[] fields = entry.split(",");
                                if (countries == null) {
                                    countries = new ArrayList();
                                }
                                countries.add(fields);
                            }
                        } else {
                            countries = null;
                        }
                        if (countries != null) {
                            if (map == null) {
                                map = new LinkedHashMap();
                            }
                            map.put(Character.valueOf(letter), countries);
                        }
                    }
                }

                coordinator.countryGroups = map;
                groups = coordinator.countryGroups;
            }
            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                ArrayList countries = (ArrayList) entry.getValue();
                int count = countries == null ? 0 : countries.size();
                for (int i = 0; i < count; i++) {
                    String[] country = (String[]) countries.get(i);
                    if (country.length < 4) {
                        Logger.getInstance().d("MCC not found in the country: " + country[0]);
                    } else {
                        // the fourth field holds one or more "|"-separated codes
                        String codes = country[3];
                        if (codes.indexOf("|") >= 0) {
                            for (String code : codes.split("\\|")) {
                                if (str.equals(code)) {
                                    return country;
                                }
                            }
                        } else if (str.equals(codes)) {
                            return country;
                        }
                    }
                }
            }
        }
        return null;
    }

}
