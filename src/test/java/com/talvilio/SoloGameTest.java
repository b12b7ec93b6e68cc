/*
 * Tests the solo number-crossword game in MainActivity1 from the level menu through whole levels:
 * building the board, placing numbers into slots, the rules that refuse a number, the three tools
 * and their stored counts, finishing, saving on back, and the time labels on level tiles. Each
 * test wraps the opened activity in a Board, selects a slot and clicks a number tile, then reads
 * private fields by name, the latest notice, the player row or the history table. The board layout
 * is random, so several tests loop over fresh boards or keep filling slots until the case they
 * need appears, returning once it is checked.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;

public class SoloGameTest extends GameTest {

    private Board level1() {
        return level(1);
    }

    @Test
    public void firstOpeningShowsOneLevelAndCreatesThePlayer() {
        // A first opening with an empty history shows one level tile, and the player row is
        // created with 3 of each tool and clev1 set to 1.
        MainActivity1 game = soloGame();
        List<View> lev = field(game, "lev");
        assertEquals(1, lev.size());
        List<String> texts = Start.texts(game.getWindow().getDecorView());
        assertTrue(texts.contains(string(R.string.data_5)));
        assertTrue(texts.contains(string(R.string.bonus_1)));
        // bonus_2 is given 5, the level at which the next bonus is due.
        assertTrue(texts.contains(string(R.string.bonus_2, "5")));
        HashMap<String, String> p = player();
        assertEquals("3", p.get("helper"));
        assertEquals("3", p.get("frozen"));
        assertEquals("3", p.get("hati"));
        assertEquals("1", p.get("clev1"));
    }

    @Test
    public void level1BuildsAFiveByFiveBoardWithGroupedNumbersAndARunningTimer() throws Exception {
        Board b = level1();
        // Level 1 is stored as mainLev 10 and is a 5 by 5 grid; every headdigit label is a count
        // followed by " Digits".
        assertEquals(10, (int) field(b.game, "mainLev"));
        assertEquals(5, (int) field(b.game, "jbar"));
        assertEquals(5, (int) field(b.game, "jkol"));
        List<TextView> heads = b.list("headdigit");
        assertFalse(heads.isEmpty());
        for (TextView h : heads) assertTrue(h.getText().toString().matches("\\d+ Digits"));
        List<TextView> tools = b.list("tbantuan");
        assertEquals("3", tools.get(0).getText().toString());
        assertEquals("3", tools.get(1).getText().toString());
        assertEquals("3", tools.get(2).getText().toString());
        // Some slots are already filled before the player makes any move.
        int prefilled = 0;
        for (int s = 0; s < b.slots(); s++) if (b.filled(s)) prefilled++;
        assertTrue(prefilled > 0);
        // After 2.2 seconds the timer must read 1 to 9 seconds under the LEV-1 line.
        waitSeconds(2.2);
        TextView timer = field(b.game, "DisplayTimer");
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("LEV-1\n00:00:0[1-9]"));
    }

    @Test
    public void tappingACellSelectsItsSlotAndItsNumberFillsIt() {
        Board b = level1();
        int s = b.emptySlot();
        b.select(s);
        View highlight = field(b.game, "pilih");
        assertEquals(View.VISIBLE, highlight.getVisibility());
        // tileFor finds the tile holding the slot's answer. Clicking it writes each digit into the
        // matching cell, disables the tile and raises no notice.
        int t = b.tileFor(b.answer(s));
        b.tile(t).performClick();
        for (int k = 0; k < b.answer(s).length(); k++) {
            assertEquals(b.answer(s).substring(k, k + 1), b.shown(b.cell(s, k)));
        }
        assertFalse(b.tile(t).isEnabled());
        assertNull(notice());
    }

    @Test
    public void aNumberOfTheWrongLengthOrWithNoSlotIsRefused() {
        while (true) {
            Board b = level1();
            // With no slot selected, clicking any tile gives alert_2, which is dismissed before
            // the length case is tried.
            int any = b.tileFor(b.answer(b.emptySlot()));
            b.tile(any).performClick();
            assertEquals(string(R.string.alert_2), notice());
            notif.pros.performClick();
            for (int s = 0; s < b.slots(); s++) {
                for (int t = 0; t < b.list("tigadigit").size() && !b.filled(s); t++) {
                    // A still-enabled tile whose length differs from the selected slot's answer is
                    // refused with alert_1, and the slot stays empty.
                    if (b.tile(t).isEnabled() && b.tile(t).getText().length() != b.answer(s).length()) {
                        b.select(s);
                        b.tile(t).performClick();
                        assertEquals(string(R.string.alert_1), notice());
                        assertFalse(b.filled(s));
                        return;
                    }
                }
            }
            // every number left has the length of every empty slot: try another board
        }
    }

    @Test
    public void aNumberThatClashesWithTheBoardIsRefused() {
        Board b = level1();
        // fill slots until an empty one has a digit on the board that a number of its length lacks
        while (true) {
            for (int s = 0; s < b.slots(); s++) {
                if (b.filled(s)) continue;
                for (int k = 0; k < b.answer(s).length(); k++) {
                    String digit = b.shown(b.cell(s, k));
                    List<TextView> tiles = b.list("tigadigit");
                    // "-1" is what shown returns for a cell with no digit, and such a cell cannot
                    // clash, so it is skipped.
                    for (int t = 0; t < tiles.size() && !digit.equals("-1"); t++) {
                        String n = tiles.get(t).getText().toString();
                        // A same-length tile whose digit at position k differs from the digit
                        // already on the board there is refused with alert_4, and the slot stays
                        // empty while the tile stays usable.
                        if (tiles.get(t).isEnabled() && n.length() == b.answer(s).length()
                                && !n.substring(k, k + 1).equals(digit)) {
                            b.select(s);
                            tiles.get(t).performClick();
                            assertEquals(string(R.string.alert_4), notice());
                            assertFalse(b.filled(s));
                            assertTrue(tiles.get(t).isEnabled());
                            return;
                        }
                    }
                }
            }
            // No clash is possible yet, so one slot is filled with its answer to put more digits
            // on the board, and the search repeats.
            b.fill(b.emptySlot());
        }
    }

    @Test
    public void anotherNumberForAFilledSlotAsksToReplaceItAndTheEraserClearsIt() {
        Board b = level1();
        int s = -1, other = -1;
        // This picks the first empty slot whose answer tile is still free, plus another tile of
        // the same length for the later replace attempt.
        for (int c = 0; c < b.slots() && other < 0; c++) {
            if (!b.filled(c) && b.tileFor(b.answer(c)) >= 0) {
                s = c;
                other = b.otherTile(b.answer(c).length(), b.answer(c));
            }
        }
        b.fill(s);
        View eraser = field(b.game, "ichapus");
        assertTrue(eraser.isEnabled());
        // The eraser empties slot s and makes its answer tile available again.
        eraser.performClick();
        assertFalse(b.filled(s));
        assertTrue(b.tileFor(b.answer(s)) >= 0);

        b.fill(s);
        b.select(s);
        // A different number for a filled slot asks conf_ctn1; the negative button keeps the old
        // number and leaves the other tile unused.
        b.tile(other).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals(string(R.string.conf_ctn1), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(b.filled(s));
        assertTrue(b.tile(other).isEnabled());
    }

    /**
     * Only a key-down is delivered, straight to onKeyDown, with no key-up.
     */
    private static void back(android.app.Activity a) {
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theKeyShowsTheAnswersForFiveSeconds() throws Exception {
        Board b = level1();
        int s = b.emptySlot();
        List<View> answers = b.list("tpapan1");
        List<View> tools = b.list("bantuan");
        // The first tool shows the answer layer tpapan1 and lowers its count from 3 to 2. Seven
        // seconds is a margin over the five-second display, after which the answers are hidden
        // again.
        tools.get(0).performClick();
        assertEquals(View.VISIBLE, answers.get(b.cell(s, 0)).getVisibility());
        assertEquals("2", text((View) b.list("tbantuan").get(0)));
        waitSeconds(7);
        assertEquals(View.INVISIBLE, answers.get(b.cell(s, 0)).getVisibility());
    }

    @Test
    public void theCheckMarksWrongCellsRed() {
        while (true) {
            Board b = level1();
            List<View> tools = b.list("bantuan");
            // Before any number is placed, the check reports no_mistake, yet that click still
            // costs one use.
            tools.get(1).performClick();
            assertEquals(string(R.string.no_mistake), notice());
            notif.pros.performClick();
            // a wrong number that fits an empty slot without a clash
            for (int s = 0; s < b.slots(); s++) {
                if (b.filled(s)) continue;
                for (int t = 0; t < b.list("tigadigit").size(); t++) {
                    String n = text(b.tile(t));
                    // A tile fits when it is enabled, has the slot's length, is not the answer,
                    // and agrees with every digit already shown in the slot. Fitting avoids
                    // alert_4, so the wrong number really gets placed.
                    boolean fits = b.tile(t).isEnabled() && n.length() == b.answer(s).length() && !n.equals(b.answer(s));
                    for (int k = 0; fits && k < n.length(); k++) {
                        String shown = b.shown(b.cell(s, k));
                        fits = shown.equals("-1") || shown.equals(n.substring(k, k + 1));
                    }
                    if (!fits) continue;
                    b.select(s);
                    b.tile(t).performClick();
                    // The second check reports with_mistake and turns red each cell whose digit
                    // differs from the answer. Two clicks take the count from 3 to 2 to 1.
                    tools.get(1).performClick();
                    assertEquals(string(R.string.with_mistake), notice());
                    int wrong = 0;
                    for (int k = 0; k < n.length(); k++) {
                        if (!n.substring(k, k + 1).equals(b.answer(s).substring(k, k + 1))) {
                            assertEquals(Color.RED, ((TextView) b.list("tpapan").get(b.cell(s, k))).getCurrentTextColor());
                            wrong++;
                        }
                    }
                    assertTrue(wrong > 0);
                    assertEquals("1", text((View) b.list("tbantuan").get(1)));
                    return;
                }
            }
        }
    }

    @Test
    public void autoFillPutsTheAnswerInTheChosenSlotAndTheCountsAreStored() {
        Board b = level1();
        List<View> tools = b.list("bantuan");
        // With no slot selected, auto-fill gives alert_2 and is not charged, so its count stays 3.
        tools.get(2).performClick();
        assertEquals(string(R.string.alert_2), notice());
        notif.pros.performClick();
        assertEquals("3", text((View) b.list("tbantuan").get(2)));

        int s = b.emptySlot();
        b.select(s);
        // With a slot selected, auto-fill writes the answer into every cell and costs one use (3
        // to 2). A second click on the now-answered slot gives curr_answer and costs nothing.
        tools.get(2).performClick();
        for (int k = 0; k < b.answer(s).length(); k++) {
            assertEquals(b.answer(s).substring(k, k + 1), b.shown(b.cell(s, k)));
        }
        assertEquals("2", text((View) b.list("tbantuan").get(2)));
        tools.get(2).performClick();
        assertEquals(string(R.string.curr_answer), notice());
        notif.pros.performClick();
        assertEquals("2", text((View) b.list("tbantuan").get(2)));

        // Using the key once and then backing out stores the counts: helper 2 after the key,
        // frozen 3 untouched by the unused check, and hati 2 after the one auto-fill.
        tools.get(0).performClick();
        back(b.game);
        notif.pros.performClick();
        HashMap<String, String> p = player();
        assertEquals("2", p.get("helper"));
        assertEquals("3", p.get("frozen"));
        assertEquals("2", p.get("hati"));
    }

    @Test
    public void finishingALevelRecordsItUnlocksTheNextAndOffersMenuReplayNext() throws Exception {
        Board b = level1();
        waitSeconds(1.2);
        // After solving, stateSaveRestore holds 1000000 and the result panel rlLayout8 has five
        // children.
        b.solve();
        assertEquals(1000000, (int) field(b.game, "stateSaveRestore"));
        android.view.ViewGroup result = field(b.game, "rlLayout8");
        assertEquals(3 + 2, result.getChildCount());
        // One history row is written for level 1 with a time of at least 1 after the 1.2-second
        // wait, and clev1 moves to 2, unlocking the next level.
        List<HashMap<String, String>> hist = new DBSQLite(RuntimeEnvironment.getApplication()).showHist();
        assertEquals(1, hist.size());
        assertEquals("1", hist.get(0).get("lev1"));
        assertTrue(Integer.parseInt(hist.get(0).get("nilai1")) >= 1);
        assertEquals("2", player().get("clev1"));

        // The three finish choices appear 1.5 seconds later. Index 2 goes on to mainLev 11, a 5 by
        // 6 grid.
        waitSeconds(1.5);
        List<View> choices = b.list("selesai");
        assertEquals(3, choices.size());
        choices.get(2).performClick();
        assertEquals(11, (int) field(b.game, "mainLev"));
        assertEquals(5, (int) field(b.game, "jbar"));
        assertEquals(6, (int) field(b.game, "jkol"));

        // Index 1 replays mainLev 11 with a fresh board, and index 0 closes the game.
        finish(b).get(1).performClick();
        assertEquals(11, (int) field(b.game, "mainLev"));
        assertNotEquals(0, b.slots());

        finish(b).get(0).performClick();
        assertTrue(b.game.isFinishing());

        MainActivity1 again = soloGame();
        List<View> lev = field(again, "lev");
        // Levels 1 and 2 have both been finished by now, so three tiles show, and the first label
        // gives nilai1 through time_1, the seconds format.
        assertEquals(3, lev.size());
        List<TextView> labels = field(field(again, "menu"), "tlev");
        assertEquals(string(R.string.time_1, hist.get(0).get("nilai1")), labels.get(0).getText().toString());
    }

    @Test
    public void backSavesTheBoardAndTheLevelMenuOffersTheSavedGame() throws Exception {
        Board b = level1();
        // Level 1 is finished first, so the game that is saved is mainLev 11.
        List<View> choices = finish(b);
        assertEquals(3, choices.size());
        choices.get(2).performClick();
        b.fill(b.emptySlot());
        waitSeconds(1.2);
        List<String> numbers = new java.util.ArrayList<>(b.<String>list("strdigit"));
        List<String> cells = new java.util.ArrayList<>();
        for (Object t : b.list("tpapan")) cells.add(((TextView) t).getText().toString());
        // Numbers, cell texts and the timer value are kept to compare against the restored board.
        long time = field(b.game, "currTimer");

        back(b.game);
        // Back raises ntf20, and confirming it closes the game.
        assertEquals(string(R.string.ntf20), notice());
        notif.pros.performClick();
        assertTrue(b.game.isFinishing());

        MainActivity1 again = soloGame();
        List<TextView> labels = field(field(again, "menu"), "tlev");
        // The saved level's tile now reads data_6. Clicking it asks conf_ttl, and after the
        // negative answer the saved board is loaded.
        assertEquals(string(R.string.data_6), labels.get(1).getText().toString());
        ((List<View>) field(again, "lev")).get(1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.conf_ttl), shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        Board saved = new Board(again);
        assertEquals(numbers, saved.list("strdigit"));
        List<String> restored = new java.util.ArrayList<>();
        for (Object t : saved.list("tpapan")) restored.add(((TextView) t).getText().toString());
        assertEquals(cells, restored);
        waitSeconds(1.2);
        // The restored timer keeps running from the saved value instead of starting again.
        assertTrue((long) field(again, "currTimer") > time);
    }

    @Test
    public void theOptionsMenuHoldsTheSettingsItem() {
        MainActivity1 game = soloGame();
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(game);
        // The options menu must contain action_settings, and selecting that item must report it as
        // handled.
        assertTrue(game.onCreateOptionsMenu(menu));
        android.view.MenuItem settings = menu.findItem(R.id.action_settings);
        assertTrue(game.onOptionsItemSelected(settings));
    }

    @Test
    public void aCrossingWordCompletedByItsNeighboursIsMatchedByItself() {
        // Filling one slot can complete a crossing slot whose cells were all placed by its
        // neighbours. totalisi then drops by 2 instead of 1, and that slot's cells turn black.
        // Boards without this case are rebuilt.
        while (true) {
            Board b = level1();
            for (int s = b.emptySlot(); s >= 0; s = b.emptySlot()) {
                // before records which slots were empty before this fill, so a slot completed by
                // it can be told apart.
                boolean[] before = new boolean[b.slots()];
                for (int x = 0; x < b.slots(); x++) before[x] = b.filled(x);
                int left = field(b.game, "totalisi");
                b.fill(s);
                for (int x = 0; x < b.slots(); x++) {
                    if (x != s && !before[x] && b.filled(x)) {
                        assertEquals(left - 2, (int) field(b.game, "totalisi"));
                        for (int k = 0; k < b.answer(x).length(); k++) {
                            assertEquals(Color.BLACK, ((TextView) b.list("tpapan").get(b.cell(x, k))).getCurrentTextColor());
                        }
                        return;
                    }
                }
            }
        }
    }

    @Test
    public void levelTilesShowTheirTimeInSecondsMinutesOrHours() {
        DBSQLite db = new DBSQLite(RuntimeEnvironment.getApplication());
        // 999 seconds shows as 999 (time_1). 1000 shows as 1000/60 = 16.6 minutes (time_2). 6000
        // and 36000 show as 1.66 and 10.0 hours (time_3), cut to three digits rather than rounded.
        // The fifth tile has no history and shows data_5.
        int[] seconds = {999, 1000, 6000, 36000};
        for (int i = 0; i < seconds.length; i++) db.addHist(1, i + 1, 0, seconds[i], 0, 0, 0);
        MainActivity1 game = soloGame();
        List<TextView> labels = field(field(game, "menu"), "tlev");
        assertEquals(string(R.string.time_1, "999"), labels.get(0).getText().toString());
        assertEquals(string(R.string.time_2, "16.6"), labels.get(1).getText().toString());
        assertEquals(string(R.string.time_3, "1.66"), labels.get(2).getText().toString());
        assertEquals(string(R.string.time_3, "10.0"), labels.get(3).getText().toString());
        assertEquals(string(R.string.data_5), labels.get(4).getText().toString());
    }

    @Test
    public void finishingTheFifthLevelGivesBonusTools() throws Exception {
        // Level 5 runs at mainLev 14. Finishing it gives one of each tool, raising helper from 3
        // to 4, and clev1 becomes 6.
        Board b = level(5);
        assertEquals(14, (int) field(b.game, "mainLev"));
        assertEquals(3, finish(b).size());
        assertEquals(string(R.string.notif_1, "1", "1", "1"), notice());
        assertEquals("4", player().get("helper"));
        assertEquals("6", player().get("clev1"));
    }
}
