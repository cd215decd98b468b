// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.forms;

import java.util.ArrayList;
import java.util.List;

import necesse.gfx.forms.components.FormComponent;

public class Form {
    public final int width;
    public final int height;
    private final List<FormComponent> components = new ArrayList<>();

    public Form(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public <T extends FormComponent> T addComponent(T component) {
        components.add(component);
        return component;
    }

    /** Called by the game every frame the form is shown; the stand-in renders nothing. */
    public void draw() {
    }
}
