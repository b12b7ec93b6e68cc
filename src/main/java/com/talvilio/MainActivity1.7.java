package com.talvilio;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity1 extends AppCompatActivity implements View.OnClickListener, OnUserEarnedRewardListener {

    private int height, width;
    /**
     * Static fields are shared by every instance of this activity.
     */
    private static int internetstat = 0;

    private String internal_id;
    private static int penandanotif = 0;
    private ArrayList<ImageView> papan;
    private ArrayList<String> strdigit; //simpan string isi digit

    private ArrayList<TextView> tpapan, tpapan1, tigadigit, headdigit;
    private RelativeLayout rlLayout1, rlLayout2;
    private ArrayList<Integer> nilai, idtigadigit, idtigadigit1, nilaiF, nilaiX, idmendatar, idmenurun, jumdigit, tipe, mulainya, moremax;

    //nilai, id untuk data soal;
    //nilaiF, id untuk susunan Fix 
    //nilaiX, id untuk susunan Kosong 

    private ArrayList<ArrayList<Integer>> angkaurut;
    private ArrayList<String> nilaireal;
    /**
     * dim is the cell pitch in pixels; cell g sits at row g / jkol and column g % jkol.
     */
    private int jkol, jbar, tmulai, jmax, atas, topdef, leftdef, tpilih, totalisi, giliran, clickfrom, giliranmu, dim;
    private String mIdPlayer;
    public static int jpemain; //untuk multiplayer, jumlah pemain dalam permainan
    private static String idgame;// untuk multiplayer, ID dari game online

    private int mainLev;
    private int jenispermainan; //0=normal, 2=multiplayer

    public void setingpapan() {
        int g = 0;
        Log.d("MainActivity1", "jbar " + jbar);
        for (int i = 0; i < jbar; i++) {

            for (int j = 0; j < jkol; j++) {
                // Every branch sets white, so all cells get the same colour whatever the parity.
                if (i % 2 == 0) {
                    if (j % 2 == 0) {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    } else {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    }
                } else {
                    if (j % 2 == 1) {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    } else {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    }
                }

                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(dim - 2, dim - 2);
                // In the first row g / jkol is 0, so both branches give the same position. Cells
                // sit on a dim pitch with a 10 px margin and are dim - 2 wide, leaving a 2 px gap.
                if (g < jkol) {
                    //baris atas
                    relParams.topMargin = 10;
                    relParams.leftMargin = (dim * g) + 10;
                    // leftdef and topdef record the pixel position of cell tmulai when tpilih >=
                    // 0.
                    if (tpilih >= 0 && tmulai == g) {
                        leftdef = (dim * g) + 10;
                        topdef = 10;
                    }

                } else if (g >= jkol) {
                    relParams.topMargin = (dim * (g / jkol)) + 10;
                    relParams.leftMargin = (dim * (g % jkol)) + 10;
                    if (tpilih >= 0 && tmulai == g) {
                        leftdef = (dim * (g % jkol)) + 10;
                        topdef = (g / jkol) * dim + 10;
                    }
                }
                // The image and both text views share the same params, so they overlap, and views
                // added later draw on top.
                rlLayout2.addView(papan.get(g), relParams);
                rlLayout2.addView(tpapan.get(g), relParams);
                rlLayout2.addView(tpapan1.get(g), relParams);
                papan.get(g).setVisibility(View.INVISIBLE);

                // A cell whose text is "-1" is kept hidden.
                if (tpapan.get(g).getText().toString().equals("-1")) {
                    tpapan.get(g).setVisibility(View.INVISIBLE);
                } else {
                    tpapan.get(g).setVisibility(View.VISIBLE);
                }
                g++;
            }
        }

        TextView lblasking = new TextView(this);
        if (mainLev == -1) {
            lblasking.setText("TEKA TEKI SILANG (TTS) ANGKA\n" +
                    "Sama seperti bermain teka teki silang pada umumnya, tugas anda adalah mengisi susunan kotak kotak mendatar dan menurun.\n" +
                    "Sebelum aktif bermain, ada baiknya anda mengenal layout dari permainan ini.\n" +
                    "Di layar akan muncul 3 LAYOUT:\n" +
                    "- LAYOUT UTAMA - Berisi papan teka teki silang\n" +
                    "- LAYOUT ANGKA - Berisi susanan-susunan angka, 3 - 12 digit\n" +
                    "- LAYOUT ALAT BANTU - Berisi alat-alat bantu dan alat untuk menghapus\n" +

                    "\nCARA BERMAIN\n" +
                    "- Pilih (Sentuh) susanan kotak (mendatar atau menurun) pada LAYOUT UTAMA\n" +
                    "- Jika kotak yang dipilih adalah bagian dari kotak MENDATAR DAN MENURUN, TAP pertama kali adalah MENDATAR. TAP ke 2 kali adalah MENURUN\n" +
                    "- Pilihan MENDATAR/MENURUN akan ditandai oleh persegi panjang berwarna kuning\n" +
                    "- Setelah ada susunan kotak terpilih, maka pilih angka, yang ada di LAYOUT ANGKA, yang menurut anda cocok dengan kotak yang anda pilih. Jumlah kotak harus sama dengan jumlah digit angka\n" +

                    "- Lakukan langkah langkah diatas, sampai semua kotak terisi dengan angka\n" +
                    "- Anda bisa menghapus jawaban yang sudah anda isi dengan cara memilih kotak yang anda ingin hapus, dan TAP (sentuh) simbol tempat sampah yang ada di LAYOUT ALAT BANTU, terletak di ujung paling kiri\n" +

                    "\nALAT BANTU\n" +
                    "Kami menyediakan alat bantu yang bisa membantu anda untuk menyelesaikan teka teki silang angka ini:\n" +
                    "- Kunci Jawaban - TAP (sentuh) simbol kunci pada LAYOUT ALAT BANTU, dan anda akan melihat jawaban yang benar selama 5 detik\n" +

                    "- Bantuan Cek - TAP (sentuh) simbol kertas dengan tanda centang pada LAYOUT ALAT BANTU, dan anda akan diinformasikan apakah jawaan anda ada yang salah atau tidak. Jawaban salah akan diwarnai merah\n" +
                    "- Bantuan Isi Otomatis - TAP (sentuh) kotak yang ingin anda isi, kemudian TAP (sentuh) simbol kertas dan pensil pada LAYOUT ALAT BANTU. Maka kotak yang anda pilih akan terisi secara otomatis\n" +

                    "\nJika ada pertanyaan, saran dan hal yang ingin disampaikan, silahkan hubungi kami di\n" +
                    "kontak@kotakgames.example\n" +

                    "\nTerima kasih dan Selamat Bermain.\n" +
                    "\n" +
                    "Kotak Games\n");

            lblasking.setTextColor(Color.WHITE);

        } else {
            lblasking.setText(getString(R.string.about_1) + "by Kotak Games - 2021\n");
            lblasking.setTextColor(Color.WHITE);
            lblasking.setGravity(Gravity.CENTER);
        }

        RelativeLayout.LayoutParams relParams4 = new RelativeLayout.LayoutParams((int) (width * 0.6), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label goes one row below the last board row and is 60% of the screen wide.
        relParams4.topMargin = (jbar + 1) * dim;
        relParams4.leftMargin = (int) (width * 0.01);
        rlLayout2.addView(lblasking, relParams4);

    }

    /**
     * These calls only request finalization and collection; the runtime decides whether either
     * happens.
     */
    public void freeMem() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    private void tampilkanpapan(int opsi) {

        int img_Kosong = R.drawable.bg00;
        Random r = new Random();
        int i, j, k, d1;
        for (i = 0; i < jbar; i++) {
            for (j = 0; j < jkol; j++) {
                d1 = (i * jkol) + j;
                // Only cells with nilaiF >= 0 are shown and made clickable; the rest stay hidden
                // from setingpapan.
                if (nilaiF.get(d1) >= 0) {
                    if (jenispermainan > 0) {
                        if (opsi != 2) {
                            // nextInt(10) gives 0 to 9. Values 0-3 map to 0 (40%), 4-6 to 1 (30%),
                            // 7-8 to 3 (20%) and 9 to 5 (10%). With opsi 2 the stored nilaiX
                            // values are kept and only redrawn.
                            k = r.nextInt(10);
                            if (k > 3) {
                                if (k > 3 && k <= 6) {
                                    k = 1;
                                } else if (k > 6 && k <= 8) {
                                    k = 3;
                                } else if (k > 8 && k <= 9) {
                                    k = 5;
                                }
                            } else {
                                k = 0;
                            }
                            nilaiX.set(d1, k);
                        }

                        // Only 0, 1, 3 and 5 pick a background; any other value reuses img_Kosong
                        // from the previous cell.
                        if (nilaiX.get(d1) == 0) {
                            img_Kosong = R.drawable.bg00;
                        } else if (nilaiX.get(d1) == 1) {
                            img_Kosong = R.drawable.bg01;
                        } else if (nilaiX.get(d1) == 3) {
                            img_Kosong = R.drawable.bg02;
                        } else if (nilaiX.get(d1) == 5) {
                            img_Kosong = R.drawable.bg03;
                        }
                        papan.get(d1).setBackgroundResource(img_Kosong);
                    }

                    papan.get(d1).setVisibility(View.VISIBLE);
                    papan.get(d1).setOnClickListener(this);
                }

            }
        }

    }

    /**
     * Scans rows, then columns, for runs of at least three consecutive cells with nilai >= 0. Each
     * run goes to isi with its first cell index and 1 for across or 2 for down; runs of one or two
     * cells are not entries. The start index uses tmpX.length() as the run length, which holds
     * only while every cell value is a single digit from 0 to 9.
     */
    private void generateangka() {
        int j, k;
        Log.d("MainActivity1", "jumnilai " + nilai.size() + " jbar " + jbar + " jkol " + jkol);

        for (int i = 0; i < jbar; i++) {
            String tmpX = "";
            int jumcharF = 0;
            for (j = 0; j < jkol; j++) {
                k = (i * jkol) + j;
                //baris
                if (nilai.get(k) >= 0) {
                    jumcharF++;
                    tmpX = tmpX + String.valueOf(nilai.get(k));
                    //endbaris kalau angka 3 digit di ujung batas maxkol
                    if (j == jkol - 1 && jumcharF > 2) {
                        // Here k is the run's own last cell, hence the +1. A three-cell run ending
                        // at k 4 starts at 2.
                        isi(tmpX, k - tmpX.length() + 1, 1);
                    }
                } else {
                    if (jumcharF > 2) {
                        // The run ended on the cell before k, so it starts at k minus its length.
                        // For jkol 5 and row 0 cells -1,4,2,7,-1, k is 4 and the start is 1.
                        isi(tmpX, k - tmpX.length(), 1);
                    }
                    jumcharF = 0;
                    tmpX = "";
                }

            }
        }
        //kolom
        for (int i = 0; i < jkol; i++) {
            String tmpX = "";
            int jumcharF = 0;
            for (j = 0; j < jbar; j++) {
                k = (j * jkol) + i;
                if (nilai.get(k) >= 0) {
                    jumcharF++;
                    tmpX = tmpX + String.valueOf(nilai.get(k));
                    //kolom 3 digit di ujung maxbar
                    if (j == jbar - 1 && jumcharF > 2) {
                        // The run reaches the bottom edge, so k is its last cell and one row
                        // (jkol) is added back. For jkol 5 and rows 2 to 4 of column 2, k is 22
                        // and the start is 22 - 15 + 5 = 12.
                        int inx = ((k - (tmpX.length() * jkol)) + jkol);
                        isi(tmpX, inx, 2);

                        Log.d("MainActivity1", "jumcharF: " + jumcharF + " idk2 : " + k + " tmpX : " + tmpX);
                    }
                } else {
                    if (jumcharF > 2) {
                        // k is the blocking cell below the run, so going up by the run's length in
                        // rows lands on its first cell.
                        isi(tmpX, k - (tmpX.length() * jkol), 2);
                        Log.d("MainActivity1", "jumcharF: " + jumcharF + " idk2 : " + k + " tmpX : " + tmpX);
                    }
                    jumcharF = 0;
                    tmpX = "";
                }
            }
        }

    }

    private void tampilkanangka1() {

        int buffsep = 10;
        int buffsudut = 10;
        int w = (int) (height * 0.08);

        Log.d("MainActivity1", "tampilkanangka1 " + tigadigit.size());

        int i;
        int countid = 0;
        int maxbaris = 0;
        int isihead = 0;
        int urutan = 0; //posisi angka di dalam kelompok digit saat ini

        for (i = 0; i < tigadigit.size(); i++) {
            int tmp = strdigit.get(i).length();
            // strdigit is read in order of length, so a change in length starts a new group. The
            // header id is the digit count.
            if (tmp != isihead) {
                headdigit.add(countid, new TextView(this));
                headdigit.get(countid).setId(tmp);
                headdigit.get(countid).setText("" + tmp + " Digits");
                headdigit.get(countid).setTextColor(Color.BLACK);
                headdigit.get(countid).setTextSize(16);
                headdigit.get(countid).setTypeface(null, Typeface.BOLD);
                headdigit.get(countid).setFocusableInTouchMode(true);

                RelativeLayout.LayoutParams relParams5;
                Log.d("MainActivity1", " mm - angka1");
                if (jenispermainan > 0) {
                    relParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height - atas) - dtp(50) - dtp(20));// height -buffer spasi -tambah space -headdigit
                } else {
                    relParams5 = new RelativeLayout.LayoutParams(w * 3, (height - atas) - dtp(50) - dtp(50) - dtp(5) - dtp(20));// height -buffer spasi -tambah space -headdigit
                }
                relParams5.leftMargin = buffsudut;
                if (countid == 0) {
                    relParams5.topMargin = buffsep;
                    Log.d("MainActivity1", " Digits - angka1");
                    maxbaris = w;
                } else {
                    // On a new group, urutan still holds the previous group's count. For the first
                    // three groups (urutan - 1) / 2 is that group's last row in two columns; later
                    // it is urutan - 1 in one column. With w 80 and five entries in the first
                    // group, rows 0 to 2 end at 330 and the next header goes at 340.
                    if (countid <= 3) {
                        maxbaris = maxbaris + buffsep;
                        urutan = (urutan - 1) / 2;
                    } else {
                        maxbaris = maxbaris + buffsep;
                        urutan = urutan - 1;
                    }
                    maxbaris = (maxbaris + urutan * w + w);
                    relParams5.topMargin = maxbaris + buffsep;
                    maxbaris = (maxbaris + w);

                }
                rlLayout1.addView(headdigit.get(countid), relParams5);
                countid++;
                isihead = tmp;
                urutan = 0;
            }
            // countid was already incremented for this group's header, so groups 1 to 3 use the
            // two-column grid, matching the header spacing above.
            if (countid <= 3) {
                RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(w * 3, w);
                relParams1.leftMargin = ((urutan % 2) * w * 3) + buffsudut;
                relParams1.topMargin = maxbaris + buffsep + urutan / 2 * w;
                rlLayout1.addView(tigadigit.get(i), relParams1);
            } else {
                RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, w);
                relParams1.leftMargin = buffsudut;
                relParams1.topMargin = maxbaris + buffsep + (urutan * w);
                rlLayout1.addView(tigadigit.get(i), relParams1);
            }

            tigadigit.get(i).setBackgroundResource(R.drawable.bmenu00);
            tigadigit.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("MainActivity1", "click " + v.getId());
                    // Taps are ignored while penandanotif is 1, and in multiplayer while giliran
                    // differs from giliranmu.
                    if (penandanotif == 1) {
                        return;
                    }

                    if (jenispermainan == 2 && giliran != giliranmu) {//multiplayer cek permainan apakah sudah giliran dia
                        return;
                    }
                    if (tpilih >= 0) {
                        if (jenispermainan != 2) {
                            isiplus(v.getId());
                        } else {
                            Log.d("MainActivity1", "click from " + clickfrom + " giliran " + giliran + " giliranmu " + giliranmu + " jpemain " + jpemain);

                            if (clickfrom == 0 && giliran != giliranmu) {//kita yg pilih angkanya
                                return;
                            }

                            // The choice is applied locally first, then sent as "onfillp" with the
                            // time, player, button id and game id. internetstat is reset and
                            // tunggu(5, 5) runs only after sending.
                            if (clickfrom == 0) {// kita datang dari pilihan kita
                                isiplus(v.getId());

                                long cnow = System.currentTimeMillis();
                                datamain nd = new datamain("onfillp", cnow + "", mIdPlayer, v.getId() + "", internal_id, idgame, "");
                                onclicktoserver(nd, 0);
                                internetstat = 0;
                                tunggu(5, 5);


                            }

                        }
                    } else {
                        if (jenispermainan == 2) {
                            if (giliran != giliranmu) {//multiplayer cek permainan apakah sudah giliran dia
                                return;
                            }
                        }
                        // With tpilih negative nothing is filled; notification 62 is shown
                        // instead.
                        commonnotif(1, 62, null, 0);
                    }
                }
            });
            urutan++;
        }
    }

    private void tampilkanangka() {

        Log.d("MainActivity1", "tampilkanangka " + tigadigit.size());
        int i, j, k;
        int countid = 0;
        int maxbaris = 0;
        int posy;
        int w = (int) (height * 0.08);

        proses prs = new proses(MainActivity1.this);
        angkaurut = prs.urutkan(nilaireal, jmax);//urutkan buat tau berapa digit
        for (i = 0; i < angkaurut.size(); i++) {
            for (j = 0; j < angkaurut.get(i).size(); j++) {
                idtigadigit1.add(-1);
            }
        }

        Log.d("MainActivity1", "angkaurut0 " + angkaurut.get(0).size());

        for (i = 0; i < angkaurut.size(); i++) {
            if (angkaurut.get(i).size() > 0) {
                //sethead digit
                headdigit.add(new TextView(this));
                // headdigit.get(i) is the header just appended only while no earlier group was
                // empty.
                headdigit.get(i).setId(nilaireal.get(angkaurut.get(i).get(0)).length());
                headdigit.get(i).setText("" + nilaireal.get(angkaurut.get(i).get(0)).length() + " Digits");
                headdigit.get(i).setTextColor(Color.BLACK);
                headdigit.get(i).setTextSize(16);
                headdigit.get(i).setTypeface(null, Typeface.BOLD);
                headdigit.get(i).setFocusableInTouchMode(true);

                RelativeLayout.LayoutParams relParams5;
                Log.d("MainActivity1", "headdigit  " + i);
                if (jenispermainan == 2) {
                    relParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height - atas) - dtp(50) - dtp(20));// height -buffer spasi -tambah space -headdigit
                } else {
                    relParams5 = new RelativeLayout.LayoutParams(w * 3, (height - atas) - dtp(50) - dtp(50) - dtp(5) - dtp(20));// height -buffer spasi -tambah space -headdigit
                }
                relParams5.leftMargin = 10;
                if (i == 0) {
                    relParams5.topMargin = 10;
                    maxbaris = w;
                } else {
                    relParams5.topMargin = maxbaris + 10;
                    maxbaris = (maxbaris + w);
                }
                rlLayout1.addView(headdigit.get(i), relParams5);

                //isikan sesuai digit
                for (j = 0; j < angkaurut.get(i).size(); j++) {
                    tigadigit.add(countid, new TextView(this));
                    // The id equals the position in tigadigit, so the click handler passes isiplus
                    // a list index and the server message carries the same number.
                    tigadigit.get(countid).setId(countid);
                    tigadigit.get(countid).setText(nilaireal.get(angkaurut.get(i).get(j)));
                    tigadigit.get(countid).setTextColor(Color.BLACK);
                    tigadigit.get(countid).setTextSize(14);
                    strdigit.add(nilaireal.get(angkaurut.get(i).get(j)));
                    idtigadigit.add(angkaurut.get(i).get(j));

                    Log.d("YUHUUUUU", "id idtigadigit " + angkaurut.get(i).get(j));
                    // idtigadigit1 maps an index into nilaireal to the position of its button in
                    // tigadigit. The -1 prefill above makes set() valid for every index the groups
                    // contain.
                    idtigadigit1.set(angkaurut.get(i).get(j), countid);
                    Log.d("MainActivity1", "jumlah urut " + angkaurut.get(i).size());

                    // moremax takes indices from single-entry groups, from group jmax, and from
                    // groups below jmax with fewer than three entries when jmax > 2. A
                    // single-entry group below jmax with jmax > 2 meets both rules and is added
                    // twice.
                    if (angkaurut.get(i).size() == 1) {
                        moremax.add(angkaurut.get(i).get(j));
                        Log.d("MainActivity1", "jumlah moremax " + moremax.size());
                    }

                    if (i == jmax || (i < jmax && angkaurut.get(i).size() < 3 && jmax > 2)) {
                        moremax.add(angkaurut.get(i).get(j));
                    }

                    // Groups 0 to 2 are laid out two per row, each button three w wide; later
                    // groups use one column. After a group, maxbaris is the bottom of its last
                    // button, and the next header sits 10 px below it.
                    if (i < 3) {
                        RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(w * 3, w);
                        relParams1.leftMargin = ((j % 2) * w * 3) + 10;
                        posy = (maxbaris + 10 + j / 2 * w);
                        relParams1.topMargin = posy;
                        rlLayout1.addView(tigadigit.get(countid), relParams1);
                        if (j == angkaurut.get(i).size() - 1) {
                            maxbaris = posy + w;
                        }
                    } else {
                        RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, w);
                        relParams1.leftMargin = 10;
                        posy = (maxbaris + 10 + (j * w));
                        relParams1.topMargin = posy;
                        rlLayout1.addView(tigadigit.get(countid), relParams1);
                        if (j == angkaurut.get(i).size() - 1) {
                            maxbaris = posy + w;
                        }
                    }
                    tigadigit.get(countid).setBackgroundResource(R.drawable.bmenu00);

                    tigadigit.get(countid).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Log.d("MainActivity1", "click " + v.getId());
                                if (penandanotif == 1) {
                                    return;
                                }

                                if (jenispermainan > 0 && giliran != giliranmu) {
                                    return;
                                }

                                if (tpilih >= 0) {
                                    if (jenispermainan == 0) {
                                        isiplus(v.getId());
                                    } else {
                                        Log.d("MainActivity1", "click from " + clickfrom + " giliran " + giliran + " giliranmu " + giliranmu + " jpemain " + jpemain);
                                        if (clickfrom == 0 && giliran != giliranmu) {//kita yg pilih angkanya
                                            return;
                                        }

                                        if (clickfrom == 0) {// kita datang dari pilihan kita
                                            isiplus(v.getId());

                                            long cnow = System.currentTimeMillis();
                                            datamain nd = new datamain("onfillp", cnow + "", mIdPlayer, v.getId() + "", internal_id, idgame, "");
                                            onclicktoserver(nd, 0);
                                            internetstat = 0;
                                            tunggu(5, 5);


                                        }
                                    }
                                } else {
                                    if (jenispermainan == 2) {
                                        if (giliran != giliranmu) {//multiplayer cek permainan apakah sudah giliran dia
                                            return;
                                        }
                                    } else {//bukan multiplayer
                                        if (jenispermainan > 0 && giliran != giliranmu) {
                                            return;
                                        }
                                    }
                                    commonnotif(1, 62, null, 0);
                                }
                            } catch (Exception e) {
                                commonnotif(1, 65, null, 0);
                            }
                        }
                    });
                    countid++;
                }
            }
        }
        // totalisi starts as the number of answer buttons shown.
        totalisi = tigadigit.size();
        Log.d("MainActivity1", "sisa isi awal " + totalisi);
        for (i = 0; i < nilaireal.size(); i++) {
            if (tipe.get(i) == 1) {//mendatar

                // An across entry covers mulainya to mulainya + jumdigit - 1, cut at the last
                // board cell.
                int endp = (mulainya.get(i) + jumdigit.get(i));
                if (endp >= tpapan.size()) {
                    endp = tpapan.size();
                }
                for (j = mulainya.get(i); j < (endp); j++) {
                    nilaiF.set(j, nilai.get(j));
                    idmendatar.set(j, i);
                    tpapan1.get(j).setText("" + String.valueOf(nilaiF.get(j)));
                }

            } else if (tipe.get(i) == 2) {//menurun
                for (j = 0; j < jumdigit.get(i); j++) {

                    k = mulainya.get(i) + (jkol * j);

                    idmenurun.set(k, i);
                    if (k < nilaiF.size()) {
                        // A down entry only writes cells still at -1, so a cell shared with an
                        // across entry keeps the value written there.
                        if (nilaiF.get(k) == -1) {
                            nilaiF.set(k, nilai.get(k));
                            tpapan1.get(k).setText("" + String.valueOf(nilaiF.get(k)));
                        }
                    }
                }
            }
        }
    }
}
