/*
 * Counts one event on its FlakeRow; once the count reaches the row's active count, it sets the
 * respawn timer to 20 plus nextInt(30).
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class SpawnTimerAction extends Action {
  SpawnTimerAction(FlakeRow row) {
    owner = row;
  }

  public final void run() {
    FlakeRow.setCounter(owner, FlakeRow.getCounter(owner) + 1);
    if (FlakeRow.getActiveCount(owner) <= FlakeRow.getCounter(owner)) {
      FlakeRow.setRespawnTimer(owner, PlayScreen.random.nextInt(30) + 20);
    }
  }

  private FlakeRow owner;
}
