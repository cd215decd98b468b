// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine;

public class Settings {
    public static final BooleanSetting craftingUseNearby = new BooleanSetting(false);

    public static class BooleanSetting {
        private boolean value;

        public BooleanSetting(boolean value) {
            this.value = value;
        }

        public Boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
