package com.talvilio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Reads and plays the board of a game screen the way a player taps it. */
class Board {
    final MainActivity1 game;

    Board(MainActivity1 game) {
        this.game = game;
    }

    <T> List<T> list(String name) {
        return GameTest.field(game, name);
    }

    int slots() {
        return list("nilaireal").size();
    }

    String answer(int s) {
        return (String) list("nilaireal").get(s);
    }

    int cell(int s, int k) {
        int start = (Integer) list("mulainya").get(s);
        int jkol = GameTest.field(game, "jkol");
        return (Integer) list("tipe").get(s) == 1 ? start + k : start + k * jkol;
    }

    String shown(int cell) {
        return ((TextView) list("tpapan").get(cell)).getText().toString();
    }

    TextView tile(int i) {
        return (TextView) list("tigadigit").get(i);
    }

    /** Whether the slot holds a number of its own direction. */
    boolean filled(int s) {
        String marks = (Integer) list("tipe").get(s) == 1 ? "idmendatar1" : "idmenurun1";
        return (Integer) list(marks).get(cell(s, 0)) >= 0;
    }

    int selected() {
        return GameTest.field(game, "tpilih");
    }

    void select(int s) {
        View start = (View) list("papan").get(cell(s, 0));
        start.performClick();
        if (selected() != s) start.performClick();
        assertEquals(s, selected());
    }

    /** An enabled number tile showing this text, or -1. */
    int tileFor(String text) {
        List<TextView> tiles = list("tigadigit");
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).isEnabled() && tiles.get(i).getText().toString().equals(text)) return i;
        }
        return -1;
    }

    /** An enabled number of the given length other than the text, or -1. */
    int otherTile(int length, String not) {
        List<TextView> tiles = list("tigadigit");
        for (int i = 0; i < tiles.size(); i++) {
            String t = tiles.get(i).getText().toString();
            if (tiles.get(i).isEnabled() && t.length() == length && !t.equals(not)) return i;
        }
        return -1;
    }

    /** An empty slot, or -1. */
    int emptySlot() {
        for (int s = 0; s < slots(); s++) if (!filled(s) && tileFor(answer(s)) >= 0) return s;
        return -1;
    }

    void fill(int s) {
        select(s);
        tile(tileFor(answer(s))).performClick();
    }

    /** Fills every empty slot with its answer; the last one finishes the level. */
    void solve() {
        for (int s = emptySlot(); s >= 0; s = emptySlot()) fill(s);
    }
}
