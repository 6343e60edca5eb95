/*
 * Creates the plugin's default text files on disk: a ~FILES folder holding a README and a
 * configuration guide (INFO), plus four messages files in the data folder itself. The constructor
 * runs load(), which creates everything in one pass when the folder is absent, or re-creates only
 * the missing files when it exists. Each create method checks existence itself before writing, so
 * a file that is already there is never overwritten. The INFO text is chosen by a lowercased
 * os.name check done once per class load, and the Windows, Mac and fallback branches differ only
 * in the line separators embedded inside the longer strings.
 */
package com.torvelia.broadcaster.files;

import com.torvelia.broadcaster.Broadcast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class BroadcasterFiles
{
	/**
	 * Owning plugin object; it supplies the data folder every path is built from and the logInfo
	 * sink for the success messages.
	 */
	Broadcast broadcast;
	/**
	 * Read once when the class loads and lowercased so the substring checks below ignore case; for
	 * example, an os.name of "Windows 10" becomes "windows 10", which contains "win".
	 */
	private static String OS = System.getProperty("os.name").toLowerCase();
	/**
	 * This field and the six below hold resolved paths. load() sets all seven, and each create
	 * method resets its own, so the value is the same whichever of the two ran last.
	 */
	private File DIRECTORY;
	private File README;
	private File INFO;
	private File MESSAGES1;
	private File MESSAGES2;
	private File MESSAGES3;
	private File MESSAGES4;
	/**
	 * Constructing the object performs the file setup right away. load() is public, so it can also
	 * be called later to restore files deleted in the meantime.
	 */
	public BroadcasterFiles(Broadcast broadcast)
	{
		this.broadcast = broadcast;
		this.load();
	}
	/**
	 * Chooses between a full first-time setup and a per-file repair, based only on whether the
	 * ~FILES folder exists. Both paths end with every file present, unless a write fails.
	 */
	public void load() 
	{
		// README and INFO live inside ~FILES, so that folder must exist before either can be
		// written.
		DIRECTORY = new File(broadcast.getDataFolder(), "/~FILES");
		README = new File(broadcast.getDataFolder(), "/~FILES/README.txt");
		INFO = new File(broadcast.getDataFolder(), "/~FILES/INFO.txt");
		// The four messages files sit directly in the data folder, not inside ~FILES, so their
		// presence does not affect which branch below is taken.
		MESSAGES1 = new File(broadcast.getDataFolder(), "/messages1.txt");
		MESSAGES2 = new File(broadcast.getDataFolder(), "/messages2.txt");
		MESSAGES3 = new File(broadcast.getDataFolder(), "/messages3.txt");
		MESSAGES4 = new File(broadcast.getDataFolder(), "/messages4.txt");
		
		// A missing ~FILES folder is treated as a fresh install. Because every create method skips
		// files that already exist, messages files left over from an earlier run survive this
		// branch unchanged.
		if(!DIRECTORY.exists())
		{
			// Both log lines bracket the whole batch. Individual failures inside it are caught by
			// the create methods, so the second line is still reached.
			broadcast.logInfo("No files were found; Creating new files...");
			createDefaultFiles();
			broadcast.logInfo("All files were created successfully!");
		}
		else if(DIRECTORY.exists())
		{
			// The folder is present, so each file is checked on its own and only the missing ones
			// are rebuilt. For example, if only messages3.txt was deleted, just createMessages3
			// runs and the other five files are left as they are.
			if(!README.exists()) 
			{
				createReadMe();
			}
			
			if(!INFO.exists()) 
			{
				createInfo();
			}
			
			if(!MESSAGES1.exists())
			{
				createMessages1();
			}
			
			if(!MESSAGES2.exists())
			{
				createMessages2();
			}
			
			if(!MESSAGES3.exists())
			{
				createMessages3();
			}
			
			if(!MESSAGES4.exists())
			{
				createMessages4();
			}
		}	
	}
	
	/**
	 * createDir must run first, because FileWriter cannot create a missing parent folder, and
	 * README and INFO are written inside ~FILES.
	 */
	private void createDefaultFiles()
	{
		createDir();
		createReadMe();
		createInfo();
		createMessages1();
		createMessages2();
		createMessages3();
		createMessages4();
	}
	
	/**
	 * Creates the ~FILES folder only when it is absent.
	 */
	private void createDir()
	{
		DIRECTORY = new File(broadcast.getDataFolder(), "/~FILES");
		if(!DIRECTORY.exists())
		{
			DIRECTORY.mkdir();
			// mkdirs also creates any missing parent folders, including the data folder itself,
			// which the messages files written afterwards rely on.
			DIRECTORY.mkdirs();
		}
	}
	
	/**
	 * Writes a short four-line note into ~FILES explaining that the folder can hold spare messages
	 * files.
	 */
	private void createReadMe() 
	{
		README = new File(broadcast.getDataFolder(), "/~FILES/README.txt");
		try
		{
			// Re-checked here as well as in load(), so the method is also a no-op when called
			// through createDefaultFiles on an existing file.
			if(!README.exists())
			{
				// FileWriter creates the file, or truncates it; the exists check above is what
				// prevents truncating user edits.
				BufferedWriter writer = new BufferedWriter(new FileWriter(README));
				writer.write("You may use this folder to drop any other \"messages#.txt\" file");
				writer.newLine();
				writer.write("that you wish to keep or use later on. Please also feel free to");
				writer.newLine();
				writer.write("create any other files as you wish. Plug-in created solely by \"ExampleAuthor\"");
				writer.newLine();
				writer.write("Copyrights (c) Sample Works 2013");
				// Closing flushes the BufferedWriter. The success line below is logged only if
				// every write and the close finished without an IOException.
				writer.close();
				broadcast.logInfo("/~FILES/README.txt file created successfully.");
			}
		}
		catch(IOException e)
		{
			// On failure the stack trace is printed and the method returns normally, so load()
			// carries on with the remaining files.
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the configuration guide: on/off examples, interval examples, the four time-unit names
	 * and the command list. Exactly one of three platform branches runs; if none of their
	 * conditions holds, no INFO file is written and nothing is logged.
	 */
	private void createInfo() 
	{
		INFO = new File(broadcast.getDataFolder(), "/~FILES/INFO.txt");
		
		// Windows Create info file
		if(isWindows())
		{
			// Windows branch. The text matches the other two branches; only the separators
			// embedded inside the multi-line strings differ.
			try
			{
				if(!INFO.exists())
				{
					// The newLine() calls between writes use the JVM's line.separator. The
					// separators embedded in the strings below are fixed by this branch instead.
					BufferedWriter writer = new BufferedWriter(new FileWriter(INFO));
					writer.write("# Configuration Guide for the Broadcaster \"config.yml\" file");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 1 || Examples of turning an engine on / off   ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Correct way(s) to turn an engine on / off: (In config.yml)");
					writer.newLine();
					// Each "\n\r\n" embedded here sits between the lines of one example, so
					// "ENGINE1:" and "  enabled: true" land on separate lines with the two-space
					// indent kept.
					writer.write("ENGINE1:" + "\n\r\n" + "  enabled: true" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled: false" + "\n\r\n" + "true == on, false == off.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Incorrect way(s) to turn an engine on / off: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\n\r\n" + "  enabled:true" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled: tRuE" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled: off" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled: disable" + "\n\r\n" + "etc..");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 2 || Changing the speed / interval of an engine   ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Correct way(s) to change the speed / interval: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval: 5" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval: 100" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval: 9999999 (LARGER NUMBERS LIKE THOSE ARE NOT SUGGESTED!)");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Incorrect way(s) to change the speed / delay: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval: five" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval:100" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval:     100" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval: 50 * 2" + "\n\r\n\n\r\n" + "ENGINE1:" + "\n\r\n" + "  enabled:false" + "\n\r\n" + "  interval: 3.14" + "\n\r\n" + "etc..");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 3 || Changing the interval and delay types  ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					// One write() spanning two lines via an embedded separator, followed by a
					// newLine(); the Mac and fallback branches repeat this with "\r" and "\n".
					writer.write("When changing the interval and delay types, there are four fields that will work." + "\n\r\n" + "These fields are not case-sensitive but it is suggested to use all capitals.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Four fields (Strings):");
					writer.newLine();
					writer.write("\"MILLISECONDS\" - equivilent to 1 millisecond.");
					writer.newLine();
					writer.write("\"SECONDS\" - equivilent to 1 second.");
					writer.newLine();
					writer.write("\"MINUTES\" - equivilent to 1 minute.");
					writer.newLine();
					writer.write("\"HOURS\" - equivilent to 1 hour.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("#####     LIST OF COMMANDS     #####");
					writer.newLine();
					writer.write("/bcinfo - Lists all the current broadcasters running; if there aren't any, it will say there are no broadcasters running.");
					writer.newLine();
					writer.write("/bcreload - Reloads the Broadcaster plug-in only, it will refresh anything within the plug-in and will re-create missing / corrupted files.");
					writer.newLine();
					writer.write("/bctoggle [on/off/disable(d)] <broadcaster #> - Availible toggle modes are: on, off, disable (d).");
					writer.newLine();
					writer.write("List of broadcasters: (NOT CASE-SENSITIVE)");
					writer.newLine();
					writer.write("1, 2, 3, 4; one, two, three, four.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Need help? Please make a post here on the main plug-in page: \"http://dev.bukkit.org/server-mods/broadcast-easier/\"");
					writer.newLine();
					writer.write("Copyrights (c) Sample Works 2013");
					// The close must come before the log call, so a failed flush skips the success
					// message.
					writer.close();
					// The logged name reads INFO.text, while the file written is INFO.txt.
					broadcast.logInfo("/~FILES/INFO.text file created successfully.");
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			
		}
		else if(isMac())
		{
			// Mac Create info file
			try
			{
				// Mac branch. Same guard and same text as the Windows branch.
				if(!INFO.exists())
				{
					BufferedWriter writer = new BufferedWriter(new FileWriter(INFO));
					writer.write("# Configuration Guide for the Broadcaster \"config.yml\" file");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 1 || Examples of turning an engine on / off   ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Correct way(s) to turn an engine on / off: (In config.yml)");
					writer.newLine();
					// Here each embedded break is a single "\r". For example, "ENGINE1:" + "\r
					// enabled: true" gives two lines: the key, then the indented value.
					writer.write("ENGINE1:" + "\r  enabled: true" + "\r\rENGINE1:" + "\r  enabled: false" + "\rtrue == on, false == off.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Incorrect way(s) to turn an engine on / off: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\r  enabled:true" + "\r\rENGINE1:" + "\r  enabled: tRuE" + "\r\rENGINE1:" + "\r  enabled: off" + "\r\rENGINE1:" + "\r  enabled: disable" + "\retc..");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 2 || Changing the speed / interval of an engine   ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Correct way(s) to change the speed / interval: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\r  enabled:false" + "\r  interval: 5" + "\r\rENGINE1:" + "\r  enabled:false" + "\r  interval: 100" + "\r\rENGINE1:" + "\r  enabled:false" + "\r  interval: 9999999 (LARGER NUMBERS LIKE THOSE ARE NOT SUGGESTED!)");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Incorrect way(s) to change the speed / delay: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\r  enabled:false" + "\r  interval: five" + "\r\rENGINE1:" + "\r  enabled:false" + "\r  interval:100" + "\r\rENGINE1:" + "\r  enabled:false" + "\r  interval:     100" + "\r\rENGINE1:" + "\r  enabled:false" + "\r  interval: 50 * 2" + "\r\rENGINE1:" + "\r  enabled:false" + "\r  interval: 3.14" + "\retc..");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 3 || Changing the interval and delay types  ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("When changing the interval and delay types, there are four fields that will work." + "\r" + "These fields are not case-sensitive but it is suggested to use all capitals.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Four fields (Strings):");
					writer.newLine();
					writer.write("\"MILLISECONDS\" - equivilent to 1 millisecond.");
					writer.newLine();
					writer.write("\"SECONDS\" - equivilent to 1 second.");
					writer.newLine();
					writer.write("\"MINUTES\" - equivilent to 1 minute.");
					writer.newLine();
					writer.write("\"HOURS\" - equivilent to 1 hour.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("#####     LIST OF COMMANDS     #####");
					writer.newLine();
					writer.write("/bcinfo - Lists all the current broadcasters running; if there aren't any, it will say there are no broadcasters running.");
					writer.newLine();
					writer.write("/bcreload - Reloads the Broadcaster plug-in only, it will refresh anything within the plug-in and will re-create missing / corrupted files.");
					writer.newLine();
					writer.write("/bctoggle [on/off/disable(d)] <broadcaster #> - Availible toggle modes are: on, off, disable (d).");
					writer.newLine();
					writer.write("List of broadcasters: (NOT CASE-SENSITIVE)");
					writer.newLine();
					writer.write("1, 2, 3, 4; one, two, three, four.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Need help? Please make a post here on the main plug-in page: \"http://dev.bukkit.org/server-mods/broadcast-easier/\"");
					writer.newLine();
					writer.write("Copyrights (c) Sample Works 2013");
					writer.close();
					broadcast.logInfo("/~FILES/INFO.text file created successfully.");
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			
		}
		else if(isUnix() || isSolaris() || isNotAny())
		{
			// Unix / Solaris / Not Any create info file
			try
			{
				// Fallback branch. It is taken for Unix-like or Solaris names, and also whenever
				// isNotAny() is true.
				if(!INFO.exists())
				{
					BufferedWriter writer = new BufferedWriter(new FileWriter(INFO));
					writer.write("# Configuration Guide for the Broadcaster \"config.yml\" file");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 1 || Examples of turning an engine on / off   ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Correct way(s) to turn an engine on / off: (In config.yml)");
					writer.newLine();
					// Embedded breaks here are single "\n" characters, giving the same layout as
					// the other two branches. The blank line between examples comes from "\n\n".
					writer.write("ENGINE1:" + "\n  enabled: true" + "\n\nENGINE1:" + "\n  enabled: false" + "\ntrue == on, false == off.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Incorrect way(s) to turn an engine on / off: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\n  enabled:true" + "\n\nENGINE1:" + "\n  enabled: tRuE" + "\n\nENGINE1:" + "\n  enabled: off" + "\n\nENGINE1:" + "\n  enabled: disable" + "\netc..");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 2 || Changing the speed / interval of an engine   ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Correct way(s) to change the speed / interval: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\n  enabled:false" + "\n  interval: 5" + "\n\nENGINE1:" + "\n  enabled:false" + "\n  interval: 100" + "\n\nENGINE1:" + "\n  enabled:false" + "\n  interval: 9999999 (LARGER NUMBERS LIKE THOSE ARE NOT SUGGESTED!)");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Incorrect way(s) to change the speed / delay: (In config.yml)");
					writer.newLine();
					writer.write("ENGINE1:" + "\n  enabled:false" + "\n  interval: five" + "\n\nENGINE1:" + "\n  enabled:false" + "\n  interval:100" + "\n\nENGINE1:" + "\n  enabled:false" + "\n  interval:     100" + "\n\nENGINE1:" + "\n  enabled:false" + "\n  interval: 50 * 2" + "\n\nENGINE1:" + "\n  enabled:false" + "\n  interval: 3.14" + "\netc..");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("###   Section 3 || Changing the interval and delay types  ###");
					writer.newLine();
					writer.write("");
					writer.newLine();
					// The two sentences of this paragraph are split by an embedded "\n", with
					// newLine() ending the second.
					writer.write("When changing the interval and delay types, there are four fields that will work." + "\n" + "These fields are not case-sensitive but it is suggested to use all capitals.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Four fields (Strings):");
					writer.newLine();
					writer.write("\"MILLISECONDS\" - equivilent to 1 millisecond.");
					writer.newLine();
					writer.write("\"SECONDS\" - equivilent to 1 second.");
					writer.newLine();
					writer.write("\"MINUTES\" - equivilent to 1 minute.");
					writer.newLine();
					writer.write("\"HOURS\" - equivilent to 1 hour.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("#####     LIST OF COMMANDS     #####");
					writer.newLine();
					writer.write("/bcinfo - Lists all the current broadcasters running; if there aren't any, it will say there are no broadcasters running.");
					writer.newLine();
					writer.write("/bcreload - Reloads the Broadcaster plug-in only, it will refresh anything within the plug-in and will re-create missing / corrupted files.");
					writer.newLine();
					writer.write("/bctoggle [on/off/disable(d)] <broadcaster #> - Availible toggle modes are: on, off, disable (d).");
					writer.newLine();
					writer.write("List of broadcasters: (NOT CASE-SENSITIVE)");
					writer.newLine();
					writer.write("1, 2, 3, 4; one, two, three, four.");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("");
					writer.newLine();
					writer.write("Need help? Please make a post here on the main plug-in page: \"http://dev.bukkit.org/server-mods/broadcast-easier/\"");
					writer.newLine();
					writer.write("Copyrights (c) Sample Works 2013");
					// Releases the file handle and flushes the buffered text before the success
					// message is logged.
					writer.close();
					broadcast.logInfo("/~FILES/INFO.text file created successfully.");
				}
			}
			catch(IOException e)
			{
				// As in the other branches, the error is only printed, so the caller continues
				// with the messages files.
				e.printStackTrace();
			}
			
		}
	}
	
	
	/**
	 * Writes messages1.txt with a single line. Because no newLine() follows the only write, the
	 * file ends without a trailing line break.
	 */
	private void createMessages1() 
	{
		MESSAGES1 = new File(broadcast.getDataFolder(), "/messages1.txt");
		try
		{
			if(!MESSAGES1.exists())
			{
				BufferedWriter writer = new BufferedWriter(new FileWriter(MESSAGES1));
				// The leading character and digit of each sample line are written literally as
				// shown.
				writer.write("&a1 Message will be sent each time it is executed");
				writer.close();
				broadcast.logInfo("messages1.txt file created successfully.");
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * File N gets N sample lines, joined by N-1 newLine() calls, so this one has two lines and one
	 * separator.
	 */
	private void createMessages2() 
	{
		MESSAGES2 = new File(broadcast.getDataFolder(), "/messages2.txt");
		try
		{
			if(!MESSAGES2.exists())
			{
				BufferedWriter writer = new BufferedWriter(new FileWriter(MESSAGES2));
				writer.write("&a2 Messages will be sent each time it is executed");
				// Separates the two sample lines. Nothing is written after the last one, matching
				// the other messages files.
				writer.newLine();
				writer.write("&b2 Messages will be sent each time it is executed");
				writer.close();
				broadcast.logInfo("messages2.txt file created successfully.");
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Three sample lines joined by two newLine() calls, with no break after the last.
	 */
	private void createMessages3() 
	{
		MESSAGES3 = new File(broadcast.getDataFolder(), "/messages3.txt");
		try
		{
			if(!MESSAGES3.exists())
			{
				BufferedWriter writer = new BufferedWriter(new FileWriter(MESSAGES3));
				writer.write("&a3 Messages will be sent each time it is executed");
				writer.newLine();
				writer.write("&b3 Messages will be sent each time it is executed");
				writer.newLine();
				writer.write("&c3 Messages will be sent each time it is executed");
				writer.close();
				broadcast.logInfo("messages3.txt file created successfully.");
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Four sample lines joined by three newLine() calls. The guard, the write, then close-and-log
	 * follow the same order as the other create methods.
	 */
	private void createMessages4() 
	{
		MESSAGES4 = new File(broadcast.getDataFolder(), "/messages4.txt");
		try
		{
			if(!MESSAGES4.exists())
			{
				BufferedWriter writer = new BufferedWriter(new FileWriter(MESSAGES4));
				writer.write("&a4 Messages will be sent each time it is executed");
				writer.newLine();
				writer.write("&b4 Messages will be sent each time it is executed");
				writer.newLine();
				writer.write("&c4 Messages will be sent each time it is executed");
				writer.newLine();
				writer.write("&d4 Messages will be sent each time it is executed");
				// As in the other create methods, closing comes before logging, so the success
				// message means the text reached the file.
				writer.close();
				broadcast.logInfo("messages4.txt file created successfully.");
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	// Below are checks to see what OS the server is running
	
	private boolean isWindows() 
	{
		// A substring match on the lowercased name; for example, "windows server 2019" matches
		// because "win" starts at index 0.
		if (OS.indexOf("win") >= 0) 
		{		
			return true;
		}
		return false;
	}
 
	private boolean isMac() 
	{
		// For example, "Mac OS X" lowercased to "mac os x" matches at index 0. createInfo tests
		// isWindows first, so a name matching both checks takes the Windows branch.
		if (OS.indexOf("mac") >= 0) 
		{		
			return true;
		}
		return false;
	}
 
	private boolean isUnix() 
	{
		// The result is true when the lowercased name contains "nix" or "nux"; "linux" matches
		// through "nux".
		if (OS.indexOf("nix") < 0 && OS.indexOf("nux") < 0 && OS.indexOf("aix") <= 0) 
		{		
			return false;
		}
		return true;
	}
	
	private boolean isSolaris()
	{
		// Matches names containing "sunos". Such names take the same fallback branch of createInfo
		// as Unix-like ones.
		if (OS.indexOf("sunos") >= 0) 
		{		
			return true;
		}
		return false;
	}
	
	/**
	 * The result is false only when all four platform checks are true together. Any other
	 * combination returns true, which lets the fallback branch of createInfo handle names none of
	 * the other checks recognise.
	 */
	private boolean isNotAny() 
	{
		if (isWindows() == true && isMac() == true && isUnix() == true && isSolaris() == true) 
		{		
			return false;
		}
		return true;
	}	
}
