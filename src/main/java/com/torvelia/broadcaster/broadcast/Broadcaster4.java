/*
 * Broadcasts four lines of "/messages4.txt" on each run, one from each of four counters that start
 * at indices 0 to 3 and advance by 4. The four broadcastMessage methods share the file name and
 * the Broadcast instance, but each reads and advances only its own counter, and the counters
 * persist between runs. run always calls them in the order 1 to 4, which fixes the order in which
 * players see the lines of one run. A null line produces two warnings instead of a broadcast, and
 * its counter still advances.
 */
package com.torvelia.broadcaster.broadcast;

import com.torvelia.broadcaster.Broadcast;

import java.io.IOException;

import org.bukkit.scheduler.BukkitRunnable;

public class Broadcaster4 extends BukkitRunnable {
	
	 Broadcast broadcast;
	
	private String FILE_NAME = "/messages4.txt";
	// Each counter walks every fourth line, starting at its own offset
	private int CURRENT_LINE1 = 0, CURRENT_LINE2 = 1, CURRENT_LINE3 = 2, CURRENT_LINE4 = 3;
	
    public Broadcaster4(Broadcast broadcast)
    {
    	this.broadcast = broadcast;
    }
    
    @Override
    public void run()
    {
        // Calls run in this fixed order, so counter 1's line is always sent first in a run.
        broadcastMessage1();
        broadcastMessage2();
        broadcastMessage3();
        broadcastMessage4();
    }
    
    private void broadcastMessage1() {
        try
        {
        	// lastLine is fetched on every call rather than cached, so each wrap test uses the
        	// value getLastLineNumber returns at that moment.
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
            
            // The test subtracts 3 to allow for the step of 4: with lastLine 7 the threshold is 4,
            // so this counter goes 0, 4, then back to 0.
            if (CURRENT_LINE1 >= lastLine - 3)
            {
            	CURRENT_LINE1 = 0;
            }
            else
            {
            	CURRENT_LINE1 += 4;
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
            
            // The reset is to 1, keeping this counter on its offset: with lastLine 7 it goes 1, 5,
            // then back to 1.
            if (CURRENT_LINE2 >= lastLine - 3)
            {
            	CURRENT_LINE2 = 1;
            }
            else
            {
            	CURRENT_LINE2 += 4;
            }
        }
        catch (final IOException e)
        {
        	e.printStackTrace();
        }
    }
    
    private void broadcastMessage3() {
        try
        {
        	int lastLine = broadcast.getLastLineNumber(FILE_NAME);
        	
        	for (int i = 0; i < CURRENT_LINE3; i++)
        	{
        		broadcast.readLine(FILE_NAME, CURRENT_LINE3);
        	}
        	
            String line = broadcast.readLine(FILE_NAME, CURRENT_LINE3);
            line = broadcast.replaceLines(line);
            
            if (line != null)
            {
            	broadcast.getServer().broadcastMessage(line);
            } else if (line == null)
            {
            	broadcast.logWarning("LINE " + CURRENT_LINE3 + " OF FILE \"" + FILE_NAME + "\" IS NULL!");
            	broadcast.logWarning("NOTE: TO STOP THIS ERROR FROM OCCURRING, EITHER REPLACE ALL NULL LINES WITH SPACES OR DELETE THEM!");
            }
            
            // Reset to 2: with lastLine 7 this counter goes 2, 6, then back to 2.
            if (CURRENT_LINE3 >= lastLine - 3)
            {
            	CURRENT_LINE3 = 2;
            }
            else
            {
            	CURRENT_LINE3 += 4;
            }
        }
        catch (final IOException e)
        {
        	e.printStackTrace();
        }
    }
    
    private void broadcastMessage4() {
        try
        {
        	int lastLine = broadcast.getLastLineNumber(FILE_NAME);
        	
        	for (int i = 0; i < CURRENT_LINE4; i++)
        	{
        		broadcast.readLine(FILE_NAME, CURRENT_LINE4);
        	}
        	
            String line = broadcast.readLine(FILE_NAME, CURRENT_LINE4);
            line = broadcast.replaceLines(line);
            
            if (line != null)
            {
            	broadcast.getServer().broadcastMessage(line);
            } else if (line == null)
            {
            	broadcast.logWarning("LINE " + CURRENT_LINE4 + " OF FILE \"" + FILE_NAME + "\" IS NULL!");
            	broadcast.logWarning("NOTE: TO STOP THIS ERROR FROM OCCURRING, EITHER REPLACE ALL NULL LINES WITH SPACES OR DELETE THEM!");
            }
            
            // Reset to 3: with lastLine 7 this counter goes 3, then 7, which equals lastLine, then
            // back to 3. Each counter wraps on its own test, so with other values of lastLine the
            // four cycles can differ in length.
            if (CURRENT_LINE4 >= lastLine - 3)
            {
            	CURRENT_LINE4 = 3;
            }
            else
            {
            	CURRENT_LINE4 += 4;
            }
        }
        catch (final IOException e)
        {
        	e.printStackTrace();
        }
    }
}
