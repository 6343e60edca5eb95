/*
 * Runs up to four repeating chat-broadcast tasks on a Bukkit server, one per config section named
 * ENGINE1 to ENGINE4. onEnable prepares the plugin's files and config defaults, binds three
 * commands, then calls init, which schedules a task for each engine whose enabled flag is set.
 * Each task's delay and interval are read in a configured unit, turned into milliseconds, then
 * divided into scheduler ticks. The scheduler ids are kept in fields so that the disable methods
 * and cancelAllTasks can stop those tasks. A NO_ENGINE flag in the config is set whenever no
 * engine is enabled. The class also offers helpers for colour codes, for reading one line of a
 * file in the data folder and for counting its lines.
 */
package com.torvelia.broadcaster;

import com.torvelia.broadcaster.broadcast.Broadcaster1;
import com.torvelia.broadcaster.broadcast.Broadcaster2;
import com.torvelia.broadcaster.broadcast.Broadcaster3;
import com.torvelia.broadcaster.broadcast.Broadcaster4;
import com.torvelia.broadcaster.cmd.CMDInfo;
import com.torvelia.broadcaster.cmd.CMDReload;
import com.torvelia.broadcaster.cmd.CMDToggle;
import com.torvelia.broadcaster.files.BroadcasterFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Broadcast extends JavaPlugin {

	/*
	 * === Some variables
	 */
		
	// Intervals and delays last read from the config
	public int INTERVAL1 = 0;
	public int INTERVAL2 = 0;
	public int INTERVAL3 = 0;
	public int INTERVAL4 = 0;
	public int DELAY1 = 0;
	public int DELAY2 = 0;
	public int DELAY3 = 0;
	public int DELAY4 = 0;
	
	// Tasks
	private int TASK1 = 0;
	private int TASK2 = 0;
	private int TASK3 = 0;
	private int TASK4 = 0;
	
	// Milliseconds per time unit, and per tick of the scheduler
	private final int MILLISECONDS = 1;
	private final int SECONDS = 1000;
	private final int MINUTES = 60000;
	private final int HOURS = 3600000;
	/**
	 * One scheduler tick is 50 ms at 20 ticks per second, so a millisecond count divided by this
	 * gives ticks.
	 */
	private final int TICK = 50;
	
	/*
	 * === Broadcasters
	 */
	public Broadcaster1 broadcaster1;
	public Broadcaster2 broadcaster2;
	public Broadcaster3 broadcaster3;
	public Broadcaster4 broadcaster4;
	
	public void onEnable() {
		// The object is built only for what its constructor does with this plugin; no reference to
		// it is kept.
		new BroadcasterFiles(this);
		// With copyDefaults on, default values are written into the config file when the config is
		// saved.
		getConfig().options().copyDefaults(true);
		getCommand("bcinfo").setExecutor(new CMDInfo(this));
		getCommand("bcreload").setExecutor(new CMDReload(this));
		getCommand("bctoggle").setExecutor(new CMDToggle(this));
		
		getLogger().info("is now Enabled.");
		// Commands are bound before init, so they are in place even when no engine gets scheduled.
		init();
	}
	public void onDisable() {
		// Only the tasks are cancelled; the enabled flags stay in the config, so the same engines
		// start again on the next init.
		cancelAllTasks();
		getLogger().info("is now Disabled.");
	}
	public void reload(){
		onDisable();
		onEnable();
	}
	
	public void init() {	
		// If no engine is enabled and NO_ENGINE is still false, this sets NO_ENGINE, so the branch
		// below runs.
		checkForNoEngines();
		
		// While NO_ENGINE is true, noEngine clears every engine flag, so none of the checks below
		// schedules anything.
		if(isEngineMode0())	{
			noEngine();
		}
		
		if(isEngineMode1()) {
			enableEngine1();
		}
		
		if(isEngineMode2()) {
			enableEngine2();
		}
		
		if(isEngineMode3()) {
			enableEngine3();
		}
		
		if(isEngineMode4()) {
			enableEngine4();
		}
		
		checkForNoEngines();
	}
	
	/**
	 * A null line is returned as null. replaceAll takes a regex, but none of these codes holds a
	 * metacharacter, so each matches literally. For example, "&cHi" becomes the red colour code
	 * followed by "Hi". Codes not listed, such as "&o", are left as they are.
	 */
	public String replaceLines(String line) {
		if(line != null) {
			line = line.replaceAll("&1", ChatColor.DARK_BLUE + "");
			line = line.replaceAll("&2", ChatColor.DARK_GREEN + "");
			line = line.replaceAll("&3", ChatColor.DARK_AQUA + "");
			line = line.replaceAll("&4", ChatColor.DARK_RED + "");
			line = line.replaceAll("&5", ChatColor.DARK_PURPLE + "");
			line = line.replaceAll("&6", ChatColor.GOLD + "");
			line = line.replaceAll("&7", ChatColor.GRAY + "");
			line = line.replaceAll("&8", ChatColor.DARK_GRAY + "");
			line = line.replaceAll("&9", ChatColor.BLUE + "");
			line = line.replaceAll("&0", ChatColor.BLACK + "");
			line = line.replaceAll("&a", ChatColor.GREEN + "");
			line = line.replaceAll("&b", ChatColor.AQUA + "");
			line = line.replaceAll("&c", ChatColor.RED + "");
			line = line.replaceAll("&d", ChatColor.LIGHT_PURPLE + "");
			line = line.replaceAll("&e", ChatColor.YELLOW + "");
			line = line.replaceAll("&f", ChatColor.WHITE + "");
			line = line.replaceAll("&l", ChatColor.BOLD + "");
			line = line.replaceAll("&k", ChatColor.MAGIC + "");
			line = line.replaceAll("&n", ChatColor.UNDERLINE + "");
			line = line.replaceAll("&r", ChatColor.RESET + "");
		}
		return line;
	}
	public String readLine(String fileLocation, int lineNumber) throws IOException {
		// The path is the data folder's text joined directly to fileLocation, so fileLocation has
		// to begin with a separator.
		File file = new File(getDataFolder() + fileLocation);
			
		if(!file.exists())
		{
			// A missing file turns off every engine, not only the one that asked for it.
			noEngine();
			return null;
		}
		if(file.exists()) {
			FileInputStream inputStream = new FileInputStream(file);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
				// lineNumber counts from 0. Reading past the end gives null, and a negative number
				// returns the first line.
				for(int i = 0; i < lineNumber; i++) {
					reader.readLine();
				}
				return reader.readLine();
			}
		}
		
		return null;
	}
	public int getLastLineNumber(String fileLocation) throws IOException {
		File file = new File(getDataFolder() + fileLocation);
		if(!file.exists())
		{
			// A missing file also returns 0, the same result as a file with one line; an empty
			// file gives -1.
			noEngine();
			return 0;
		}
		// The bytes are decoded with the platform's default charset. For example, "a\nb\n" gives
		// two lines, so the result is 1.
		String text = new String(Files.readAllBytes(file.toPath()));
		// The lines counted as readLine reads them, a break at the end starting none: the last line's number from 0
		return (int) text.lines().count() - 1;
	}
		
	public void noEngine() {
		// NO_ENGINE is set before the disables. Because of that, the checkForNoEngines call inside
		// each disable sees mode 0 and does not call noEngine again.
		getConfig().set("NO_ENGINE", true);
		saveConfig();
		
		disableEngine1();
		disableEngine2();
		disableEngine3();
		disableEngine4();
	}
	public void enableEngine1() {
		getConfig().set("NO_ENGINE", false);
		getConfig().set("ENGINE1.enabled", true);
		saveConfig();
		// The cast makes the multiplication use long arithmetic. For example, an interval of 30
		// SECONDS gives 30*1000/50 = 600 ticks, and a delay of 500 MILLISECONDS gives 10 ticks.
		// Integer division rounds down, so 30 ms gives 0 ticks.
		TASK1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Broadcaster1(this), (long) getDelay(1)*getDelayType(1)/TICK, (long) getInterval(1)*getIntervalType(1)/TICK);
	}
	public void enableEngine2() {
		getConfig().set("NO_ENGINE", false);
		getConfig().set("ENGINE2.enabled", true);
		saveConfig();
		TASK2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Broadcaster2(this), (long) getDelay(2)*getDelayType(2)/TICK, (long) getInterval(2)*getIntervalType(2)/TICK);
	}
	public void enableEngine3() {
		getConfig().set("NO_ENGINE", false);
		getConfig().set("ENGINE3.enabled", true);
		saveConfig();
		TASK3 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Broadcaster3(this), (long) getDelay(3)*getDelayType(3)/TICK, (long) getInterval(3)*getIntervalType(3)/TICK);
	}
	public void enableEngine4() {
		getConfig().set("NO_ENGINE", false);
		getConfig().set("ENGINE4.enabled", true);
		saveConfig();
		TASK4 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Broadcaster4(this), (long) getDelay(4)*getDelayType(4)/TICK, (long) getInterval(4)*getIntervalType(4)/TICK);
	}
	
	public void disableEngine1() {
		Bukkit.getServer().getScheduler().cancelTask(TASK1);
		getConfig().set("ENGINE1.enabled", false);
		saveConfig();
		// If this was the last enabled engine, checkForNoEngines sets NO_ENGINE and runs noEngine
		// over all four engines.
		checkForNoEngines();
	}
	public void disableEngine2() {
		Bukkit.getServer().getScheduler().cancelTask(TASK2);
		getConfig().set("ENGINE2.enabled", false);
		saveConfig();
		checkForNoEngines();
	}
	public void disableEngine3() {
		Bukkit.getServer().getScheduler().cancelTask(TASK3);
		getConfig().set("ENGINE3.enabled", false);
		saveConfig();
		checkForNoEngines();
	}
	public void disableEngine4() {
		Bukkit.getServer().getScheduler().cancelTask(TASK4);
		getConfig().set("ENGINE4.enabled", false);
		saveConfig();
		checkForNoEngines();
	}
	
	public void cancelAllTasks() {
		// Every stored id is cancelled whether or not its engine was running. The config is not
		// changed.
		Bukkit.getServer().getScheduler().cancelTask(TASK1);
		Bukkit.getServer().getScheduler().cancelTask(TASK2);
		Bukkit.getServer().getScheduler().cancelTask(TASK3);
		Bukkit.getServer().getScheduler().cancelTask(TASK4);
	}
	
	/*
	 * === Enabled checks
	 */
	public boolean isStringValue(String field, String requiredValue) {
    	// The comparison ignores case, so "seconds" in the config matches "SECONDS".
    	String actualValue = getConfig().getString(field);
    	if(actualValue.equalsIgnoreCase(requiredValue)) {
    		return true;
    	}
    	return false;
	}
	public void checkForNoEngines() {
		// NO_ENGINE counts as a mode, so once it is set, this check does nothing until an engine
		// is enabled again.
		if(!isEngineMode0() && !isEngineMode1() && !isEngineMode2() && !isEngineMode3() && !isEngineMode4()) {
			noEngine();
		}
	}
	
	public boolean isEngineMode0() {
		// getBoolean gives false for a missing key, so an absent flag reads as off.
		if(getConfig().getBoolean("NO_ENGINE")){
			return true;
		}
		return false;
	}
	public boolean isEngineMode1() {
		if(getConfig().getBoolean("ENGINE1.enabled")) {
			return true;
		}
		return false;
	}
	public boolean isEngineMode2() {
		if(getConfig().getBoolean("ENGINE2.enabled")) {
			return true;
		}
		return false;
	}
	public boolean isEngineMode3() {
		if(getConfig().getBoolean("ENGINE3.enabled")) {
			return true;
		}
		return false;
	}
	public boolean isEngineMode4() {
		if(getConfig().getBoolean("ENGINE4.enabled")) {
			return true;
		}
		return false;
	}
	
	public boolean isIntervalMilliseconds(int engine) {
		// Each unit check builds its key from the engine number, for example
		// "ENGINE2.intervalType".
		if(this.isStringValue("ENGINE"+engine+".intervalType", "MILLISECONDS")) {
			return true;
		}
		return false;
	}
	public boolean isIntervalSeconds(int engine) {
		if(this.isStringValue("ENGINE"+engine+".intervalType", "SECONDS")) {
			return true;
		}
		return false;
	}
	public boolean isIntervalMinutes(int engine) {
		if(this.isStringValue("ENGINE"+engine+".intervalType", "MINUTES")) {
			return true;
		}
		return false;
	}
	public boolean isIntervalHours(int engine) {
		if(this.isStringValue("ENGINE"+engine+".intervalType", "HOURS")) {
			return true;
		}
		return false;
	}
	
	public boolean isDelayMilliseconds(int engine) {
		if(this.isStringValue("ENGINE"+engine+".broadcastDelayType", "MILLISECONDS")) {
			return true;
		}
		return false;
	}
	public boolean isDelaySeconds(int engine) {
		if(this.isStringValue("ENGINE"+engine+".broadcastDelayType", "SECONDS")) {
			return true;
		}
		return false;
	}
	public boolean isDelayMinutes(int engine) {
		if(this.isStringValue("ENGINE"+engine+".broadcastDelayType", "MINUTES")) {
			return true;
		}
		return false;
	}
	public boolean isDelayHours(int engine) {
		if(this.isStringValue("ENGINE"+engine+".broadcastDelayType", "HOURS")) {
			return true;
		}
		return false;
	}
	
	public int getInterval(int engine) {
		switch(engine) {
			case 1:
				// The value read is also stored in the matching public field before it is
				// returned. An engine number outside 1 to 4 returns 0 and leaves every field as it
				// was.
				return INTERVAL1 = getConfig().getInt("ENGINE"+engine+".interval");
			case 2:
				return INTERVAL2 = getConfig().getInt("ENGINE"+engine+".interval");
			case 3:
				return INTERVAL3 = getConfig().getInt("ENGINE"+engine+".interval");
			case 4:
				return INTERVAL4 = getConfig().getInt("ENGINE"+engine+".interval");
		}
		return 0;
	}
	public int getDelay(int engine) {
		switch(engine) {
			case 1:
				// Like getInterval, this stores the value it reads in the matching DELAY field.
				return DELAY1 = getConfig().getInt("ENGINE"+engine+".broadcastDelay");
			case 2:
				return DELAY2 = getConfig().getInt("ENGINE"+engine+".broadcastDelay");
			case 3:
				return DELAY3 = getConfig().getInt("ENGINE"+engine+".broadcastDelay");
			case 4:
				return DELAY4 = getConfig().getInt("ENGINE"+engine+".broadcastDelay");
		}
		return 0;
	}
	public int getIntervalType(int engine) {
		// Checks run from the smallest unit to the largest. The result is the number of
		// milliseconds in one unit.
		if(isIntervalMilliseconds(engine))
		{
			return MILLISECONDS;
		}
		if(isIntervalSeconds(engine))
		{
			return SECONDS;
		}
		if(isIntervalMinutes(engine))
		{
			return MINUTES;
		}
		if(isIntervalHours(engine))
		{
			return HOURS;
		}
		
		// Any text that matches none of the four units falls back to seconds.
		return SECONDS;
	}
	public int getDelayType(int engine) {
		if(isDelayMilliseconds(engine))
		{
			return MILLISECONDS;
		}
		if(isDelaySeconds(engine))
		{
			return SECONDS;
		}
		if(isDelayMinutes(engine))
		{
			return MINUTES;
		}
		if(isDelayHours(engine))
		{
			return HOURS;
		}
		
		// As with intervals, an unrecognised delay unit is treated as seconds.
		return SECONDS;
	}
	
	/*
	 * === Logger stuff
	 */
	public void logInfo(String message) {
		// These wrap the plugin's own logger, which tags each message with the plugin name.
		getLogger().info(message);
	}
	public void logWarning(String message) {
		getLogger().warning(message);
	}
	public void logSevere(String message) {
		getLogger().severe(message);
	}
}
