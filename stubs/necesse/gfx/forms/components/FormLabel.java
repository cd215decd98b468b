// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.forms.components;

public class FormLabel extends FormComponent {
    private String text;

    public FormLabel(String text, int x, int y) {
        super(x, y);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
