/*
 * Draws a one-pixel star that either flickers between colors or twinkles through growing cross
 * shapes, advancing its state as it paints. Also offers a static reader for the first record of a
 * record store.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SparkEffect
{

    public SparkEffect()
    {
    }

    /**
     * Opens the named record store, creating it if it is absent, and returns record 1 if the store
     * holds any records. It returns null when the store is empty or a record store error is
     * caught.
     */
    public static byte[] readRecord(String s)
    {
        byte data[] = null;
        try
        {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(s, true);
            int numRecords = store.getNumRecords();
            if(numRecords > 0)
                data = store.getRecord(1);
            store.closeRecordStore();
        }
        catch(javax.microedition.rms.RecordStoreFullException recordstorefullexception)
        {
            recordstorefullexception.printStackTrace();
        }
        catch(javax.microedition.rms.RecordStoreNotFoundException recordstorenotfoundexception)
        {
            recordstorenotfoundexception.printStackTrace();
        }
        catch(javax.microedition.rms.RecordStoreException recordstoreexception)
        {
            recordstoreexception.printStackTrace();
        }
        return data;
    }

    public SparkEffect(int x, int y, int state)
    {
        // Velocity starts at -1 and period at 3, so a twinkling star grows first.
        velocity = -1;
        counter = 0;
        period = 3;
        this.x = x;
        this.y = y;
        this.state = state;
        counter = 0;
    }

    public void paint(Graphics g)
    {
        // counter rises before the period checks, so with period 3 the first step happens on the
        // third paint.
        counter++;
        int i;
        // States 0 to 3 flicker: 0 is a steady white dot, 1 blue, 2 green, and 3 draws nothing.
        if(state == 0)
        {
            g.setColor(0xffffff);
            g.fillRect(x, y, 1, 1);
            return;
        }
        if(state == 1)
        {
            g.setColor(0xff);
            g.fillRect(x, y, 1, 1);
            // A random value with a magnitude below 3 jumps to state 1, 2 or 3, so the color
            // changes at random moments.
            i = PlayScreen.randomInt(10);
            if(i < 0)
                i = -i;
            if(i < 3)
            {
                state = i + 1;
                return;
            }
        } else
        if(state == 2)
        {
            g.setColor(65280);
            g.fillRect(x, y, 1, 1);
            i = PlayScreen.randomInt(10);
            if(i < 0)
                i = -i;
            if(i < 3)
            {
                state = i + 1;
                return;
            }
        } else
        if(state == 3)
        {
            i = PlayScreen.randomInt(10);
            if(i < 0)
                i = -i;
            if(i < 3)
            {
                state = i + 1;
                return;
            }
        } else
        if(state == -1)
        {
            // Negative states twinkle: on every period-th paint the state moves by velocity.
            // Velocity turns negative at -1 and positive at -4, giving the sequence -1, -2, -3,
            // -4, -3, -2, -1 and so on.
            g.setColor(0xffffff);
            g.fillRect(x, y, 1, 1);
            if(counter % period == 0)
            {
                if(velocity > 0)
                    velocity = -velocity;
                state = state + velocity;
                return;
            }
        } else
        if(state == -2)
        {
            g.setColor(0xffffff);
            // The cross grows taller with each step, 3 pixels at -2, 5 at -3 and 7 at -4, and
            // stays 3 pixels wide.
            g.fillRect(x - 1, y, 3, 1);
            g.fillRect(x, y - 1, 1, 3);
            if(counter % period != 0)
                return;
            state = state + velocity;
            return;
        }
        if(state == -3)
        {
            g.setColor(0xffffff);
            g.fillRect(x - 1, y, 3, 1);
            g.fillRect(x, y - 2, 1, 5);
            if(counter % period != 0)
                return;
            state = state + velocity;
            return;
        }
        if(state == -4)
        {
            g.setColor(0xffffff);
            g.fillRect(x - 1, y, 3, 1);
            g.fillRect(x, y - 3, 1, 7);
            if(counter % period != 0)
                return;
            if(velocity < 0)
                velocity = -velocity;
            state = state + velocity;
            return;
        }
    }

    /**
     * A zero period throws in the twinkle states, which take counter modulo the period.
     */
    public void setPeriod(int i)
    {
        period = i;
    }

    private int state;
    private int x;
    private int y;
    private int counter;
    private int velocity;
    private int period;
}
