/*
 * Keeps one lazily created MMAPI Player that loops a MIDI track from the /audio resources and
 * remembers the track's name. play either restarts the same track without loading it again or
 * closes the old player before building a new one. When a TempoControl exists, play saves its
 * starting tempo, so speedUpTempo can raise it and resetTempo can restore it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.TempoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * This class is a singleton used to play sound.
 *
 */
public final class SoundPlayer {

    private Player player;
    private static SoundPlayer instance;
    private String currentTrack = "";
    private TempoControl tempoControl;
    private int baseTempo;
    private int tempo;

    protected SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }

        return instance;
    }

    /**
     * Play a MIDI file.
     * @param name
     */
    public static void play(String name, int type) throws IOException, MediaException {
        SoundPlayer instance = getInstance();
        int loopCount = 500;

        // With music disabled nothing is stopped or loaded, so a track that is already playing
        // keeps playing.
        if (!GameSettings.musicEnabled) {
            return;
        }

        // In MMAPI, stop followed by start resumes from the stopped position and does not reload
        // the file.
        if (instance.currentTrack.equals(name)) {
            instance.player.stop();
            instance.player.start();
            return;
        }

        if (instance.player != null) {
            instance.player.stop();
            instance.player.close();
        }

        instance.player = Manager.createPlayer("".getClass().getResourceAsStream("/audio/" + name + ".mid"), "audio/midi");
        instance.player.realize();

        instance.player.prefetch();
        instance.player.setLoopCount(loopCount);
        instance.player.start();

        VolumeControl volumeControl = (VolumeControl) instance.player.getControl("VolumeControl");
        // MMAPI volume levels run from 0 to 100, so this sets full volume.
        volumeControl.setLevel(100);

        instance.currentTrack = name;

        instance.tempoControl = (TempoControl) instance.player.getControl("TempoControl");
        if (instance.tempoControl != null) {
            instance.baseTempo = instance.tempoControl.getTempo();
            instance.tempo = instance.baseTempo;
        }
        instance.player.addPlayerListener(new MusicEndListener(instance));
    }

    public final void resetTempo() {
        if (tempoControl != null) {
            tempo = baseTempo;
            tempoControl.setTempo(tempo);
        }
    }

    public final void speedUpTempo(int multiple) {
        if (tempoControl != null) {
            // TempoControl works in milli-beats per minute, so each call adds 15 beats per minute:
            // 120000 becomes 135000, then 150000.
            tempo += 15000;
            tempoControl.setTempo(tempo);
        }
    }

    /**
     * These give classes in the package read access to the private tempo fields.
     */
    static TempoControl getTempoControl(SoundPlayer instance) {
        return instance.tempoControl;
    }

    static int getTempo(SoundPlayer instance) {
        return instance.tempo;
    }
}
