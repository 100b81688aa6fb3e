/*
 * Holds global flags: training and music start enabled, and gameOver starts false.
 */
package unnamed;

public final class GameSettings
{
  public GameSettings()
  {
  }

  public static boolean training = true;
  public static boolean musicEnabled = true;
  public static boolean gameOver;

}
