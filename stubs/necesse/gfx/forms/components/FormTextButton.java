// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.forms.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class FormTextButton extends FormComponent {
    public final String text;
    public final int width;
    private final List<Consumer<FormTextButton>> clickListeners = new ArrayList<>();

    public FormTextButton(String text, int x, int y, int width) {
        super(x, y);
        this.text = text;
        this.width = width;
    }

    public void onClicked(Consumer<FormTextButton> listener) {
        clickListeners.add(listener);
    }

    /** What the game's input does when the player clicks the button. */
    public void click() {
        for (Consumer<FormTextButton> listener : clickListeners) {
            listener.accept(this);
        }
    }
}
