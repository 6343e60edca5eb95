/*
 * Tests the plug-in end to end by loading it into the stub Server, rooted in a temporary
 * directory, and checking only what it produces: broadcast lines, replies to a recording sender,
 * files under plugins/Broadcaster and the saved config.yml. A test first writes any config.yml or
 * message files it needs, then calls start(), which enables the plug-in so it reads those files.
 * It then advances time with run(ticks) and issues commands with type(). Every line the server
 * prints goes into one console list, and broadcasts are told apart from logged lines by their
 * leading section sign.
 */
package com.torvelia.broadcaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

class BroadcastTest {

	/**
	 * JUnit gives each test a fresh directory, which serves as the server root, so files and
	 * config written by one test never reach another.
	 */
	@TempDir
	File directory;

	/**
	 * Holds broadcasts and logger lines alike for the whole test; run() slices it by index to see
	 * only the newest lines.
	 */
	private final List<String> console = new ArrayList<>();
	/**
	 * Holds every permission, so its commands always reach the executor.
	 */
	private final Sender op = new Sender(true);
	private Server server;
	private File dataFolder;

	// Every engine on a one-second interval after a one-second delay, those named in enabled on
	private static String everySecond(String enabled) {
		String config = "";
		for (int engine = 1; engine <= 4; engine++) {
			// enabled.contains checks for each digit, so everySecond("12") turns on ENGINE1 and
			// ENGINE2 and sets 3 and 4 to false; each enabled engine then fires at tick 20, 40, 60
			// and so on.
			config += "ENGINE" + engine + ": {enabled: " + enabled.contains("" + engine)
					+ ", interval: 1, intervalType: SECONDS, broadcastDelay: 1, broadcastDelayType: SECONDS}\n";
		}
		return config;
	}

	private void write(String name, String text) throws IOException {
		// Puts files in the folder the plug-in will use as its data folder, and must run before
		// start(), because the config file is read when the plug-in first asks for it.
		File file = new File(directory, "plugins/Broadcaster/" + name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	private void start() throws Exception {
		// Building the server also replaces Bukkit's static server, and load() enables the plug-in
		// at once, so its tasks count ticks from zero.
		server = new Server(directory, console::add);
		server.load(getClass().getClassLoader());
		dataFolder = new File(directory, "plugins/Broadcaster");
	}

	private List<String> type(Sender sender, String line) {
		// The returned list is the sender's own list, so the next type() with the same sender
		// clears it; a caller must use it before typing again.
		sender.messages.clear();
		server.dispatch(sender, line);
		return sender.messages;
	}

	// The broadcasts, which all begin with a colour code, over the next ticks
	private List<String> run(int ticks) {
		// Only lines printed during these ticks count; the section-sign filter drops logged lines
		// such as "[WARNING] ...".
		int before = console.size();
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		return console.subList(before, console.size()).stream().filter(line -> line.startsWith("\u00a7")).collect(Collectors.toList());
	}

	// The engines that broadcast their default lines in the next second, such as "12"
	private String engines() {
		// Takes the character after the two-character colour code, which in the default lines is
		// the engine number (see "§a1 Message ..."); distinct keeps the order of first appearance,
		// so engines 1 and 2 give "12".
		return run(20).stream().map(line -> line.substring(2, 3)).distinct().collect(Collectors.joining());
	}

	private int ticksToBroadcast() {
		int ticks = 1;
		// Counts up to and including the tick that broadcasts, so a 3-second delay gives 60, and a
		// second call counts from the next tick and gives the interval; the cap stops the loop at
		// 100000 if nothing ever comes, and the assertion then fails.
		while (run(1).isEmpty() && ticks < 100000) {
			ticks++;
		}
		return ticks;
	}

	@SuppressWarnings("unchecked")
	private Object saved(String path) throws IOException {
		// Reads the file on disk rather than the plug-in's memory, so it checks what was saved; a
		// missing key in the middle of the path throws NullPointerException.
		Object value = new Yaml().load(Files.readString(new File(dataFolder, "config.yml").toPath()));
		for (String key : path.split("\\.")) {
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	@Test
	void enableWritesTheFilesAndSchedulesEngine1() throws Exception {
		start();
		for (String name : new String[] {"messages1.txt", "messages2.txt", "messages3.txt", "messages4.txt", "~FILES/README.txt", "~FILES/INFO.txt"}) {
			assertTrue(new File(dataFolder, name).isFile(), name);
		}
		assertEquals(true, saved("ENGINE1.enabled"));
		assertEquals(false, saved("ENGINE2.enabled"));
		assertEquals("MINUTES", saved("ENGINE4.broadcastDelayType"));
		assertEquals(false, saved("NO_ENGINE"));
		// With the default config the first engine-1 broadcast comes at tick 1200, one minute at
		// 20 ticks a second.
		assertEquals(List.of(), run(1199));
		assertEquals(List.of("\u00a7a1 Message will be sent each time it is executed"), run(1));
	}

	@Test
	void engine1BroadcastsEachLineInTurnAndStartsAgain() throws Exception {
		write("config.yml", everySecond("1"));
		write("messages1.txt", "&aone\n&lbold &rplain\n&9three");
		start();
		// 80 ticks cover broadcasts at ticks 20, 40, 60 and 80; each & code comes out as a section
		// sign, and the fourth broadcast wraps back to the first line.
		assertEquals(List.of("\u00a7aone", "\u00a7lbold \u00a7rplain", "\u00a79three", "\u00a7aone"), run(80));
	}

	@Test
	void engines2To4SendTheirNextLinesEachIntervalAndWrap() throws Exception {
		write("config.yml", everySecond("234"));
		write("messages2.txt", "&aA\n&aB\n&aC\n&aD");
		write("messages3.txt", "&bA\n&bB\n&bC\n&bD\n&bE\n&bF");
		write("messages4.txt", "&cA\n&cB\n&cC\n&cD\n&cE\n&cF\n&cG\n&cH");
		start();
		// Each second engine 2 sends 2 lines, engine 3 sends 3 and engine 4 sends 4, so files of
		// 4, 6 and 8 lines each take two seconds and the third second repeats the first.
		List<String> first = List.of("\u00a7aA", "\u00a7aB", "\u00a7bA", "\u00a7bB", "\u00a7bC", "\u00a7cA", "\u00a7cB", "\u00a7cC", "\u00a7cD");
		assertEquals(first, run(20));
		assertEquals(List.of("\u00a7aC", "\u00a7aD", "\u00a7bD", "\u00a7bE", "\u00a7bF", "\u00a7cE", "\u00a7cF", "\u00a7cG", "\u00a7cH"), run(20));
		assertEquals(first, run(20));
	}

	@Test
	void engines2To4StartAgainBeforeTheEndOfAnUnevenFile() throws Exception {
		write("config.yml", everySecond("234"));
		write("messages2.txt", "&aA\n&aB\n&aC");
		write("messages3.txt", "&bA\n&bB\n&bC\n&bD");
		write("messages4.txt", "&cA\n&cB\n&cC\n&cD\n&cE");
		start();
		assertEquals(List.of("\u00a7aA", "\u00a7aB", "\u00a7bA", "\u00a7bB", "\u00a7bC", "\u00a7cA", "\u00a7cB", "\u00a7cC", "\u00a7cD"), run(20));
		// The batch that reaches the last line goes on from the second line, not the first: engine
		// 2 with A, B, C sends A B, then C B.
		assertEquals(List.of("\u00a7aC", "\u00a7aB", "\u00a7bD", "\u00a7bB", "\u00a7bC", "\u00a7cE", "\u00a7cB", "\u00a7cC", "\u00a7cD"), run(20));
	}

	/**
	 * Unit names match in any case, and an unknown unit counts as seconds: 4 fortnights gives 80
	 * ticks and 2 days gives 40, while 500 milliseconds gives 10 and 1 hour gives 72000.
	 */
	@ParameterizedTest
	@CsvSource({
		"1, HOURS, 2, MINUTES, 72000, 2400",
		"3, seconds, 1, Hours, 60, 72000",
		"500, MilliSeconds, 4, fortnights, 10, 80",
		"2, days, 1500, MILLISECONDS, 40, 30"})
	void intervalAndDelayCountInTicksOfTheirType(int delay, String delayType, int interval, String intervalType, int first, int next) throws Exception {
		// Only ENGINE1 is written; the other engines keep the default, which leaves them off, so
		// only engine 1 broadcasts.
		write("config.yml", "ENGINE1: {interval: " + interval + ", intervalType: " + intervalType + ", broadcastDelay: " + delay + ", broadcastDelayType: " + delayType + "}\n");
		start();
		assertEquals(first, ticksToBroadcast());
		assertEquals(next, ticksToBroadcast());
	}

	@Test
	void infoNamesTheRunningEngines() throws Exception {
		start();
		type(op, "bctoggle on 3");
		// By default only engine 1 runs, so turning on 3 lists 1 and 3.
		assertEquals(List.of("\u00a7aBroadcaster 1 is currently running", "\u00a7aBroadcaster 3 is currently running"), type(op, "bcinfo"));
		type(op, "bctoggle disable");
		assertEquals(List.of("\u00a7cThere are no Broadcasters currently running"), type(op, "bcinfo"));
	}

	@Test
	void toggleSwitchesEnginesAndKeepsThemInConfig() throws Exception {
		write("config.yml", everySecond("1"));
		start();
		assertEquals("1", engines());
		assertEquals(List.of("\u00a7aTurning on broadcaster 2...", "\u00a7aBroadcaster 2 is now enabled."), type(op, "bctoggle on 2"));
		assertEquals(true, saved("ENGINE2.enabled"));
		assertEquals("12", engines());
		// Engine numbers are also accepted as words in any case, such as "One" or "THREE".
		assertEquals(List.of("\u00a7cTurning off broadcaster 1...", "\u00a7cBroadcaster 1 is now disabled."), type(op, "bctoggle OFF One"));
		assertEquals(false, saved("ENGINE1.enabled"));
		type(op, "bctoggle on THREE");
		type(op, "bctoggle on four");
		assertEquals("234", engines());
		type(op, "bctoggle off TWO");
		type(op, "bctoggle off 3");
		assertEquals("4", engines());
		// "d" works like disable: it sets NO_ENGINE to true and every engine's enabled flag to
		// false.
		assertEquals(List.of("\u00a7cTurning off all broadcasters...", "\u00a7cAll broadcasters are now off."), type(op, "bctoggle d"));
		assertEquals(true, saved("NO_ENGINE"));
		assertEquals(false, saved("ENGINE4.enabled"));
		assertEquals("", engines());
		// Turning any engine on clears NO_ENGINE again.
		type(op, "bctoggle on 4");
		assertEquals(false, saved("NO_ENGINE"));
		type(op, "bctoggle disable");
		assertEquals("", engines());
	}

	@Test
	void reloadRestoresFilesAndRestartsEnginesOnce() throws Exception {
		write("config.yml", everySecond("1"));
		start();
		type(op, "bctoggle on 2");
		new File(dataFolder, "messages1.txt").delete();
		new File(dataFolder, "~FILES/INFO.txt").delete();
		assertEquals(List.of("\u00a7aBroadcaster reloading...", "\u00a7aBroadcaster reloaded!"), type(op, "bcreload"));
		assertTrue(new File(dataFolder, "messages1.txt").isFile());
		assertTrue(new File(dataFolder, "~FILES/INFO.txt").isFile());
		// 3 lines in one second means 1 from engine 1 and 2 from engine 2; engines scheduled a
		// second time by the reload would give 6.
		assertEquals(3, run(20).size());
	}

	@Test
	void disableStopsEveryEngine() throws Exception {
		write("config.yml", everySecond("1"));
		start();
		type(op, "bctoggle on 4");
		server.stop();
		assertTrue(console.contains("[INFO] [Broadcaster] is now Disabled."));
		// The stub server only calls onDisable, so the silence over 100 ticks shows that the
		// plug-in cancels its own tasks.
		assertEquals(List.of(), run(100));
	}

	@Test
	void toggleAnswersWrongInputWithoutSwitching() throws Exception {
		write("config.yml", everySecond("1"));
		start();
		String usage = "/bctoggle [on/off/disable] <engine>";
		// The plain usage line is added by PluginCommand.execute when the executor returns false;
		// the "already on" and "already off" replies have no usage line, so those paths return
		// true.
		assertEquals(List.of("\u00a77" + usage, usage), type(op, "bctoggle"));
		assertEquals(List.of("\u00a77" + usage, usage), type(op, "bctoggle on"));
		assertEquals(List.of("\u00a7cBroadcaster \"5\" does not exsist!", usage), type(op, "bctoggle on 5"));
		assertEquals(List.of("\u00a7cBroadcaster toggle mode \"flip\" does not exsist!", usage), type(op, "bctoggle flip 1"));
		assertEquals(List.of("\u00a77Broadcaster 1 is already on!"), type(op, "bctoggle on 1"));
		assertEquals(List.of("\u00a77Broadcaster 2 is already off!"), type(op, "bctoggle off 2"));
		assertEquals("1", engines());
	}

	@Test
	void sendersWithoutPermissionAreRefused() throws Exception {
		write("config.yml", everySecond("1"));
		start();
		Sender player = new Sender(false);
		// bcinfo and bcreload refuse without a message of their own and return false, so the
		// player sees only the usage line.
		assertEquals(List.of("/bcinfo"), type(player, "bcinfo"));
		assertEquals(List.of("/bcreload"), type(player, "bcreload"));
		assertEquals(List.of("\u00a74You do not have permission to use this command!", "/bctoggle [on/off/disable] <engine>"), type(player, "bctoggle on 2"));
		assertEquals(false, saved("ENGINE2.enabled"));
		assertEquals("1", engines());
	}

	@Test
	void breakAtTheEndStartsNoLineAndAMissingLineIsLogged() throws Exception {
		write("config.yml", everySecond("12"));
		write("messages1.txt", "&aone\n");
		write("messages2.txt", "&btwo\n");
		start();
		// The trailing newline starts no extra line. Engine 2 sends two lines each interval, finds
		// no second line and logs a warning instead of broadcasting one; engine 1 sends one line a
		// second and so never logs.
		assertEquals(List.of("\u00a7aone", "\u00a7btwo"), run(20));
		assertEquals(List.of("\u00a7aone", "\u00a7btwo"), run(20));
		assertTrue(console.contains("[WARNING] [Broadcaster] LINE 1 OF FILE \"/messages2.txt\" IS NULL!"));
		assertFalse(console.stream().anyMatch(line -> line.contains("messages1.txt")));
	}

	/**
	 * Records every message it receives and answers every permission check with the value it was
	 * built with.
	 */
	private static class Sender implements CommandSender {
		final List<String> messages = new ArrayList<>();
		final boolean permitted;

		Sender(boolean permitted) {
			this.permitted = permitted;
		}

		@Override
		public void sendMessage(String message) {
			messages.add(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return permitted;
		}
	}
}
