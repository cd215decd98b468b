// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.forms.components;

public abstract class FormComponent {
    public final int x;
    public final int y;

    protected FormComponent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
