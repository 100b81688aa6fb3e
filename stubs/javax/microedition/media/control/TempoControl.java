/*
 * Stand-in for the MIDI tempo control of the phone's media API, which MicroEmulator lacks. Its
 * players hand out none, and SoundPlayer then skips tempo changes.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface TempoControl extends Control {
    int getTempo();

    int setTempo(int millitempo);
}
