/*
 * Listens to a media player and, when playback reaches the end of its media, reapplies the stored
 * tempo to the sound player's tempo control if one exists.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MusicEndListener
  implements PlayerListener
{
  MusicEndListener(SoundPlayer musicPlayer)
  {
    music = musicPlayer;
  }

  public final void playerUpdate(Player p, String s, Object data)
  {
    if (s.equals(END_OF_MEDIA) && SoundPlayer.getTempoControl(music) != null)
    {
      SoundPlayer.getTempoControl(music).setTempo(SoundPlayer.getTempo(music));
    }
  }

  private SoundPlayer music;
}
