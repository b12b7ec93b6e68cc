/*
 * Reads the player record, the level history and the rows from showUm, then lays out the level
 * menu in rlout2 as a grid of image tiles, each overlaid by a text label. Each history row gets a
 * tile labelled with its formatted value, and one more tile is added for the next level; that
 * tile's label and the tmul flag depend on the showUm and showPap results. When no player exists,
 * a blank one is inserted and the layout is rebuilt. tampilanawal fills the fields that tmulai and
 * update_lev read, so it must run first.
 */
package com.talvilio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

//=== membaca data pemain dan riwayat di database untuk menyusun tampilan menu level
public class menulayout {
    private DBSQLite dbsqLite;
    private Integer accId;
    private String name;
    private Integer clev1;
    private Integer maxlev1;
    private Integer helper;
    private Integer frozen;
    private Integer hati;
    private Integer suara;
    private Long playerId;
    private Context ctx;
    private RelativeLayout rlout1;
    private RelativeLayout rlout2;
    private RelativeLayout rlout3;
    private Integer lebar, tinggi;
    private ArrayList<ImageView> ivi; // menyimpan seluruh object ImageView
    private ArrayList<TextView> tlev; // menyimpan seluruh obyek TextView
    private int tmul = 0;
    private static ArrayAdapter<Integer> initiArr;
    private static Integer[] initGbr = {R.drawable.amenu03,
            R.drawable.amenu04,
            R.drawable.amenu00,
            R.drawable.amenu01,
            R.drawable.amenu02};

    public menulayout(Context ctx, RelativeLayout rlout1, RelativeLayout rlout2, RelativeLayout rlout3, int lebar, int tinggi) {
        this.ivi = new ArrayList<ImageView>();
        this.tlev = new ArrayList<TextView>();
        this.ctx = ctx;
        this.rlout1 = rlout1;
        this.rlout2 = rlout2;
        this.rlout3 = rlout3;
        this.lebar = lebar;
        this.tinggi = tinggi;
    }

    public ArrayList<ImageView> tampilanawal() {

        dbsqLite = new DBSQLite(this.ctx);

        ArrayList<HashMap<String, String>>
                userListPlayers = dbsqLite.showPlayer();
        ArrayList<HashMap<String, String>>
                userListHist = dbsqLite.showHist();
        ArrayList<HashMap<String, String>>
                userListUm = dbsqLite.showUm();

        RelativeLayout.LayoutParams layoutParams = null;

        if (userListPlayers.size() > 0) {
            for (int i = 0; i < userListPlayers.size(); i++) {
                HashMap<String, String> map = userListPlayers.get(i);
                // Each player row overwrites these fields, so with several rows the last row's
                // values are kept; every numeric column must parse, or a NumberFormatException
                // ends the layout.
                accId = Integer.parseInt(map.get("accId"));
                name = map.get("nama");
                String bahasa = map.get("bahasa");
                clev1 = Integer.parseInt(map.get("clev1"));
                maxlev1 = Integer.parseInt(map.get("maxlev1"));
                helper = Integer.parseInt(map.get("helper"));
                frozen = Integer.parseInt(map.get("frozen"));
                hati = Integer.parseInt(map.get("hati"));
                suara = Integer.parseInt(map.get("suara"));
                playerId = Long.parseLong(map.get("numk1"));
            }

            // Tile pitch is 10.5% of the width and each tile fills 90% of it, so with width 1000
            // the pitch is 105 and tiles are 94 square.
            int size = (int) (lebar * 0.105);

            this.initiArr = new ArrayAdapter<Integer>(ctx, android.R.layout.simple_list_item_1, this.initGbr);
            if (userListHist.size() > 0) {
                // satu kotak per riwayat, ditambah satu kotak untuk level berikutnya
                for (int i = 0; i <= userListHist.size(); i++) {
                    ivi.add(i, new ImageView(ctx));
                    ivi.get(i).setId(i);
                    // Index i % 5 picks the drawable, so tile 7 uses the third entry, amenu00, and
                    // the pattern repeats every five tiles.
                    ivi.get(i).setImageResource(initiArr.getItem(i % initiArr.getCount()));
                    tlev.add(i, new TextView(ctx));
                    tlev.get(i).setId(i);
                    tlev.get(i).setTextColor(Color.BLUE);
                    tlev.get(i).setTypeface(null, Typeface.ITALIC);

                    if (i < userListHist.size()) {
                        HashMap<String, String> maphrs = userListHist.get(i);
                        // Values up to 999 are shown as stored. Below 6000 the value divided by 60
                        // is shown with one decimal: 1500 gives 250 / 10.0 = 25.0. Below 36000 it
                        // is divided by 3600 with two decimals, so 7200 gives 2.0. Larger values
                        // divide by 3600 with one decimal, so 36000 gives 10.0.
                        double detik = Double.parseDouble(maphrs.get("nilai1"));
                        if (detik <= 999) {
                            tlev.get(i).setText(ctx.getString(R.string.time_1, maphrs.get("nilai1")));
                        } else if (detik < 6000) {
                            int a = (int) (detik * 10 / 60);
                            tlev.get(i).setText(ctx.getString(R.string.time_2, String.valueOf(a / 10.0)));
                        } else if (detik < 36000) {
                            int a = (int) (detik * 100) / 3600;
                            tlev.get(i).setText(ctx.getString(R.string.time_3, String.valueOf(a / 100.0)));
                        } else {
                            int a = (int) (detik * 10) / 3600;
                            tlev.get(i).setText(ctx.getString(R.string.time_3, String.valueOf(a / 10.0)));
                        }
                    } else {
                        // The next-level tile shows data_6 and sets tmul to 1 only when both
                        // showUm and showPap return rows; otherwise it shows data_5 and tmul is 0.
                        if (userListUm.size() > 0) {
                            ArrayList<HashMap<String, String>> UmUsedList = dbsqLite.showPap();
                            if (UmUsedList.size() > 0) {
                                tlev.get(i).setText(ctx.getString(R.string.data_6));
                                tmul = 1;
                            } else {
                                tlev.get(i).setText(ctx.getString(R.string.data_5));
                                tmul = 0;
                            }
                        } else {
                            tlev.get(i).setText(ctx.getString(R.string.data_5));
                            tmul = 0;
                        }
                    }
                    tlev.get(i).setGravity(Gravity.CENTER);

                    layoutParams = new RelativeLayout.LayoutParams((int) (size * 0.9), (int) (size * 0.9));
                    // Six tiles per row: at pitch 105, tile 7 lands at left 10 + 105 = 115 and top
                    // 10 + 105 = 115.
                    layoutParams.leftMargin = 10 + (size * (i % 6));
                    layoutParams.topMargin = 10 + (size * (i / 6));
                    // The image and its label share one LayoutParams object, so the label lies
                    // exactly over its image.
                    rlout2.addView(ivi.get(i), layoutParams);
                    rlout2.addView(tlev.get(i), layoutParams);
                }
            } else {
                // With no history only the first tile is built, using the first drawable, and tmul
                // stays 0 even when showUm has rows.
                ivi.add(0, new ImageView(ctx));
                ivi.get(0).setId(0);
                ivi.get(0).setImageResource(initiArr.getItem(0));
                tlev.add(0, new TextView(ctx));
                tlev.get(0).setId(0);
                tlev.get(0).setTextColor(Color.BLUE);
                tlev.get(0).setTypeface(null, Typeface.ITALIC);

                if (userListUm.size() > 0) {
                    tlev.get(0).setText(ctx.getString(R.string.data_6));
                    tmul = 0;
                } else {
                    tlev.get(0).setText(ctx.getString(R.string.data_5));
                    tmul = 0;
                }
                tlev.get(0).setGravity(Gravity.CENTER);

                layoutParams = new RelativeLayout.LayoutParams((int) (size * 0.9), (int) (size * 0.9));
                layoutParams.leftMargin = 10;
                layoutParams.topMargin = 10;
                rlout2.addView(ivi.get(0), layoutParams);
                rlout2.addView(tlev.get(0), layoutParams);
            }

        } else {
            // The nested tampilanawal run by tambahPlayer builds the grid into the same ivi list
            // that this call returns.
            tambahPlayer();
        }
        dbsqLite.close();
        return ivi;
    }

    public int tmulai() {
        return this.tmul;
    }

    /**
     * Add new player
     * -> data all empty, then reload the menu
     */
    public void tambahPlayer() {
        // Must be called after tampilanawal has set dbsqLite, or the field is null; the nested
        // call reassigns the field to a new helper.
        dbsqLite.addPlayer("ply", 0, 0, "", "", "", "", 0, 0, 0, 0);
        dbsqLite.close();
        tampilanawal();
    }

    /**
     * method untuk update data level
     * disimpan jika level + 1 lebih tinggi dari clev1
     */
    public void update_lev(int level) {
        dbsqLite = new DBSQLite(ctx);
        // Stores level + 1 only when it exceeds clev1 from the last tampilanawal: with clev1 at 3,
        // level 3 stores 4 and level 2 stores nothing. clev1 is not updated here, and accId and
        // clev1 must already be set, or unboxing throws.
        int intDbLevel = level + 1;

        if (intDbLevel > clev1) {
            dbsqLite.update_level(accId, intDbLevel);
        }
        dbsqLite.close();
    }
}
