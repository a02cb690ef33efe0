/*
 * Runs the plug-in end to end in the stub server: each test feeds console lines to Server.main
 * through standard input and checks the captured output for combat, heart and timeout messages.
 * Before each test the config file is reset to a 30-second timeout, so a timeout saved in one test
 * lasts only for that test's later runs.
 */
package me.welvotec.lifestealcombatlog;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class LifestealCombatLogTest {

    static final Path CONFIG = Path.of("plugins/LifestealCombatLog/config.yml");

    @Before
    public void timeout30() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "timeout: 30");
    }

    static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // With no stop line, end of input ends the loop in main, and onDisable still runs.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(new PrintStream(out, true, UTF_8));
        Server.main(new String[] {"target/classes"});
        System.setOut(console);
        // Strips each section sign and its code letter, as the stub ChatColor prints them, so
        // assertions see plain text.
        return out.toString(UTF_8).replaceAll("\u00A7.", "");
    }

    @Test
    public void enableReadsConfigAndDisables() throws Exception {
        Files.writeString(CONFIG, "timeout: 7");
        assertTrue(run("settimeout").contains("Loaded successfully! \nCurrent timeout is 7.\n[Lifesteal Combat Log] Shutdown"));
    }

    @Test
    public void hitTagsBothAndAFurtherHitResetsTheTimer() throws Exception {
        // Hits at 0 s and 20 s, end at 49 s: 30 s have passed since the first hit but not since
        // the second, so no end message may appear.
        assertTrue(run("join a", "join b", "hit a b", "wait 20", "hit b a", "wait 29").contains(
                "[a] You are now in combat with b!\n[b] You are now in combat with a!\n[Life"));
    }

    @Test
    public void timerEndsTheTag() throws Exception {
        assertTrue(run("join a", "join b", "hit a b", "wait 29", "health a", "wait 1", "hit b a").contains("a max health:"
                +" 20.0\n[a] You are no longer in combat with b.\n[b] You are no longer in combat with a.\n[b] You are now"));
    }

    @Test
    public void taggedDeathStealsAHeartUntaggedDoesNot() throws Exception {
        // Only b dies tagged, so a gains 2 max health and b loses 2; c keeps 20.
        assertTrue(run("join a", "join b", "join c", "hit a b", "kill c", "kill b", "health a", "health b", "health c",
                "wait 30").contains("[a] You are no longer in combat with b.\na max health: 22.0\nb max health: 18.0\nc max health: 20.0\n[Life"));
    }

    @Test
    public void taggedQuitStealsAHeartAndDropsTheInventoryUntaggedDoesNot() throws Exception {
        String out = run("join a", "join b", "join c", "give b DIRT 5", "give b BREAD 2", "give c DIRT 1", "quit c",
                "hit a b", "quit b", "health a");
        assertTrue(out.contains("b.\nDropped ItemStack[type=DIRT, amount=5] at Location[x=0.0, y=64.0, z=0.0]\n"
                +"Dropped ItemStack[type=BREAD, amount=2] at Location[x=0.0, y=64.0, z=0.0]\na max health: 22.0"));
        assertFalse(out.contains("amount=1"));
    }

    @Test
    public void setTimeoutSavesAndNewTagsUseIt() throws Exception {
        assertTrue(run("settimeout 3", "join a", "join b", "hit a b", "wait 3").contains(
                "Changed timeout to 3.\n[a] You are now in combat with b!\n[b] You are now in combat with a!\n[a] You are no"));
        // A new run reads 3 back from the file.
        assertTrue(run("settimeout").contains("Current timeout is 3."));
    }

    @Test
    public void setTimeoutRejectsNonNumbersAndNonOps() throws Exception {
        // The a: prefix runs the command as player a, who is not op.
        assertTrue(run("settimeout x", "join a", "a: settimeout 5", "settimeout").contains("/settimeout [seconds]"
                +"\n[a] You must do not have permission to use this command.\nCurrent timeout is 30."));
    }
}
