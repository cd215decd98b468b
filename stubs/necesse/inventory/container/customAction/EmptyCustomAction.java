// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.container.customAction;

/** A container action without content. There is no network here, so it runs once, where it is called. */
public abstract class EmptyCustomAction {
    protected abstract void run();

    public void runAndSend() {
        run();
    }
}
