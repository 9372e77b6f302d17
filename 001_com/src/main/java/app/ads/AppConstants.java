/*
 * Holds one constant read from ZdzAppUtils.getConfigValue() when the class initializes.
 */
package app.ads;

import com.garvinex.zdzutils.ZdzAppUtils;

public class AppConstants {

    public static final String utilsValue = ZdzAppUtils.getConfigValue();

}
