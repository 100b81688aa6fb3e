/*
 * A TextRenderer that only sets the inherited colour, in its constructor.
 */
package unnamed;

/**
 * White text.
 */
public final class TextListener extends TextRenderer {
    public TextListener() {
        color = 0xFFFFFF;
    }
}
