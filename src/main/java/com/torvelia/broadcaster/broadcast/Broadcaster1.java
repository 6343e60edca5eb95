/*
 * Runs as a Bukkit task that, on each run, fetches one line of "/messages1.txt" through the shared
 * Broadcast object, passes it through replaceLines and broadcasts it server-wide, then moves a
 * counter kept between runs so that successive runs cycle through the file's indices.
 */
package com.torvelia.broadcaster.broadcast;

import com.torvelia.broadcaster.Broadcast;

import java.io.IOException;

import org.bukkit.scheduler.BukkitRunnable;

public class Broadcaster1 extends BukkitRunnable {
	
	public Broadcast broadcast;
	
	private String FILE_NAME = "/messages1.txt";
	/**
	 * Index of the line to send on the next run.
	 */
	private int CURRENT_LINE1 = 0;
	
    public Broadcaster1(Broadcast broadcast)
    {
    	this.broadcast = broadcast;
    }
    
    @Override
    public void run()
    {
        broadcastMessage();

    }
    
    private void broadcastMessage() {
        try
        {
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
            
            // With lastLine 3 the sent indices go 0, 1, 2, 3, then wrap to 0.
            if (CURRENT_LINE1 >= lastLine)
            {
            	CURRENT_LINE1 = 0;
            }
            else
            {
            	CURRENT_LINE1++;
            }
        }
        catch (final IOException e)
        {
        	e.printStackTrace();
        }
    }
}
