/*
 * Broadcasts two lines of "/messages2.txt" on each run, one from each of two counters that start
 * at indices 0 and 1 and advance by 2. Both methods share the file name and the Broadcast
 * instance, but each owns one counter, and the counters persist between runs. run always calls
 * broadcastMessage1 before broadcastMessage2, which fixes the order in which the two lines reach
 * players. A null line is logged as a warning instead of sent, and the counter still advances past
 * it.
 */
package com.torvelia.broadcaster.broadcast;

import com.torvelia.broadcaster.Broadcast;

import java.io.IOException;

import org.bukkit.scheduler.BukkitRunnable;

public class Broadcaster2 extends BukkitRunnable {
	
	Broadcast broadcast;
	
	private String FILE_NAME = "/messages2.txt";
	// Each counter walks every second line, starting at its own offset
	private int CURRENT_LINE1 = 0, CURRENT_LINE2 = 1;
	
    public Broadcaster2(Broadcast broadcast)
    {
    	this.broadcast = broadcast;
    }
    
    @Override
    public void run()
    {
        // Even-index line first, then the odd-index one.
        broadcastMessage1();
        broadcastMessage2();
    }
    
    private void broadcastMessage1() {
        try
        {
        	// lastLine is fetched on every call rather than cached, so the wrap point follows
        	// whatever getLastLineNumber returns at that moment.
        	int lastLine = broadcast.getLastLineNumber(FILE_NAME);
        	
        	for (int i = 0; i < CURRENT_LINE1; i++)
        	{
        		broadcast.readLine(FILE_NAME, CURRENT_LINE1);
        	}
        	
            String line = broadcast.readLine(FILE_NAME, CURRENT_LINE1);
            line = broadcast.replaceLines(line);
            
            if (line != null)
            {
            	broadcast.getServer().broadcastMessage(line);
            } else if (line == null)
            {
            	broadcast.logWarning("LINE " + CURRENT_LINE1 + " OF FILE \"" + FILE_NAME + "\" IS NULL!");
            	broadcast.logWarning("NOTE: TO STOP THIS ERROR FROM OCCURRING, EITHER REPLACE ALL NULL LINES WITH SPACES OR DELETE THEM!");
            }
            
            // The test subtracts 1 to allow for the step of 2: with lastLine 4 this counter goes
            // 0, 2, 4, then back to 0.
            if (CURRENT_LINE1 >= lastLine - 1)
            {
            	CURRENT_LINE1 = 0;
            }
            else
            {
            	CURRENT_LINE1 += 2;
            }
        }
        catch (final IOException e)
        {
        	e.printStackTrace();
        }
    }
    
    private void broadcastMessage2() {
        try
        {
        	int lastLine = broadcast.getLastLineNumber(FILE_NAME);
        	
        	for (int i = 0; i < CURRENT_LINE2; i++)
        	{
        		broadcast.readLine(FILE_NAME, CURRENT_LINE2);
        	}
        	
            String line = broadcast.readLine(FILE_NAME, CURRENT_LINE2);
            line = broadcast.replaceLines(line);
            
            if (line != null)
            {
            	broadcast.getServer().broadcastMessage(line);
            } else if (line == null)
            {
            	broadcast.logWarning("LINE " + CURRENT_LINE2 + " OF FILE \"" + FILE_NAME + "\" IS NULL!");
            	broadcast.logWarning("NOTE: TO STOP THIS ERROR FROM OCCURRING, EITHER REPLACE ALL NULL LINES WITH SPACES OR DELETE THEM!");
            }
            
            // The reset is to 1, not 0, so this counter stays on odd indices; with lastLine 4 it
            // goes 1, 3, then back to 1. The two counters wrap independently, so their cycles can
            // differ in length.
            if (CURRENT_LINE2 >= lastLine - 1)
            {
            	CURRENT_LINE2 = 1;
            }
            else
            {
            	CURRENT_LINE2 += 2;
            }
        }
        catch (final IOException e)
        {
        	e.printStackTrace();
        }
    }
}
