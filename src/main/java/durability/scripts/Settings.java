package durability.scripts;

import necesse.engine.modLoader.ModSettings;

/**
 * The mod's settings object handed to the loader. The mod has no settings yet.
 */
public class Settings extends ModSettings {
}
