package unnamed;

/**
 * Text in the accent colour of the dialog frames.
 */
public final class TextHandler extends TextRenderer {
    public TextHandler() {
        // The same 0xRRGGBB form as the white 0xFFFFFF of TextListener.
        color = 0xFDCD77;
    }
}
