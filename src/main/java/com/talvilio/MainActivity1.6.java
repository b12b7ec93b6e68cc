package com.talvilio;
import android.app.ProgressDialog;
import android.graphics.Color;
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
import java.util.Timer;

/**
 * Builds the number-crossing board. Cells live in parallel lists indexed row*jkol + column. In
 * nilai, -1 is an empty cell, -2 a separator and 0–9 a digit.
 */
public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {
    private int width;
    private int stateSaveRestore, bonus;
    private RelativeLayout rlLayout1;
    private TextView DisplayTimer;
    static Timer TimerGame;
    private int mainLev, jbar, jkol, jmax, counter1, ct, dim;
    private ArrayList<Integer> nilai, nilaiF, nilaiX;
    private ArrayList<Integer> idmendatar, idmendatar1, idmendatar2, idmenurun, idmenurun1, idmenurun2;
    private boolean isselesai;
    private ArrayList<ImageView> papan;
    private ArrayList<TextView> tpapan, tpapan1;
    private int fromacep, jenispermainan;
    private static ProgressDialog pd;
    private static int penandanotif;


    public void mainUI() {
        rlLayout1.removeAllViews();
        ct = 0;
        fromacep = 0;
        bonus=0;
        pd.show();
        Log.d("MainActivity1", "mainLev "+mainLev);
        // For example, a width of 1080 gives 72.
        dim = (int) (width * .067);
        stateSaveRestore = 2000000;
        if(jenispermainan==0) {
            // mainLev 10 shows LEV-1.
            DisplayTimer.setText("LEV-" + (mainLev - 9) + "\n00:00:00");
            DisplayTimer.setVisibility(View.VISIBLE);
        }

        int newmainLev = 0;
        if(jenispermainan==2) newmainLev=3;
        // For example, mainLev 15 gives jkol 8 and jbar 7, or 11 columns in mode 2.
        jkol = newmainLev+mainLev / 2;
        if (mainLev%2==1) jkol +=1;
        jbar = mainLev / 2;

        int index = 0;
        // Each per-cell list gets jbar*jkol entries in row-major order. add(index, …) inserts, so
        // the lists are expected to be empty here. The three views of one cell share the id index.
        for (int y1 = 0; y1 < jbar; y1++) {
            for (int x1 = 0; x1 < jkol; x1++) {
                nilai.add(index, -1);
                nilaiF.add(index, -1);
                if(jenispermainan==2) nilaiX.add(index, -1);
                idmendatar.add(index, -1);
                idmenurun.add(index, -1);
                idmendatar1.add(index, -1);
                idmenurun1.add(index, -1);
                idmendatar2.add(index, -1);
                idmenurun2.add(index, -1);
                papan.add(index, new ImageView(this));
                papan.get(index).setId(index);
                tpapan.add(index, new TextView(this));
                tpapan.get(index).setId(index);
                tpapan.get(index).setText("-1");
                tpapan.get(index).setTextColor(Color.BLACK);
                tpapan.get(index).setGravity(Gravity.CENTER);
                tpapan.get(index).setTextSize(14);
                tpapan1.add(index, new TextView(this));
                tpapan1.get(index).setId(index);
                tpapan1.get(index).setTextColor(Color.BLACK);
                tpapan1.get(index).setGravity(Gravity.CENTER);
                tpapan1.get(index).setTextSize(14);
                tpapan1.get(index).setVisibility(View.INVISIBLE);

                index += 1;
            }
        }

        setingpapan();

        Random rx1 = new Random();
        Random ry1 = new Random();
        int newnilai;
        int xpadding, padding;
        int xajaranbantu;
        int xpuzchk;

        // jmax grows with the column count: jkol 8 gives 3, jkol 12 gives 4.
        if(jkol<7) jmax=2;
        else if(jkol<10) jmax=3;
        else if(jkol<14) jmax=4;
        else if(jkol<20) jmax=5;
        else if(jkol<25) jmax=6;
        else if(jkol<30) jmax=7;
        else if(jkol<40) jmax=8;
        else if(jkol<50) jmax=9;
        else jmax=10;

        // Mode 2 always uses jmax 2, whatever the width.
        if(jenispermainan==2) jmax=2;

        int jumchar;
        int jumtot;
        int tmpchar;
        // set when a run was allowed to grow past three cells; cleared when a run ends
        boolean longRun = false;

        int lastx1;
        // fill the rows with horizontal runs of digits, -2 marks a separator cell
        for (int x1 = 0; x1 < jbar; x1++) {
            tmpchar = 0;
            jumtot = 0;
            jumchar = 0;
            xajaranbantu = 0;
            padding = 0;
            xpadding = 0;
            for (int y2 = 0; y2 < jkol; y2++) {
                lastx1 = x1 * jkol + y2;
                if (x1 == 0) {
                    if(jumtot==0) {
                        // The run length in row 0 is 3 or 4 when jmax is 2, otherwise 4..jmax+2;
                        // for example, jmax 3 gives 4 or 5.
                        if(jmax<3) jumchar = rx1.nextInt(jmax)+3;
                        else jumchar = rx1.nextInt(jmax-1)+4;
                        Log.d("MainActivity1", "jumchar : "+jumchar+" x1 : "+x1);
                        // A run that would pass the row end is cut to the cells left. With fewer
                        // than three left, the row stops here, and a trailing separator with no
                        // digit before it turns back into an empty cell.
                        if(xajaranbantu+jumchar > jkol) {
                            if(jkol-xajaranbantu<3) {
                                if(lastx1>1) {
                                    if (nilai.get(lastx1 - 2) < 0 && nilai.get(lastx1-1) < 0) {
                                        nilai.set(lastx1 - 1, -1);
                                    }
                                }
                                break;
                            }
                            jumchar = jkol - xajaranbantu;
                            Log.d("MainActivity1", "jumchar : "+jumchar+" x1 : "+x1);
                        }
                        // jumtot runs past jumchar by a random extra of 0..jmax/2-1, or 0..1 when
                        // jmax is 2. The extra cells stay empty and the last of them becomes a
                        // separator before the next run starts. For jumchar 4 and an extra of 2,
                        // the row gets four digits, a separator, one empty cell and a separator.
                        if(jmax>2) jumtot = jumchar + rx1.nextInt(jmax/2);
                        else  jumtot = jumchar + rx1.nextInt(jmax);
                        Log.d("MainActivity1", "jumtot : "+jumtot+" x1 : "+x1);
                        newnilai = ry1.nextInt(10);
                        nilai.set(lastx1, newnilai);
                    } else {
                        if (jumchar> 1) {
                            newnilai = ry1.nextInt(10);
                            nilai.set(lastx1, newnilai);
                        } else if (jumchar == 1 || jumtot == 1) {
                            nilai.set(lastx1, -2);
                            if(jumtot == 1) {
                                if (y2 == jkol - 1) {
                                    if (nilai.get(lastx1 - 1) < 0) {
                                        nilai.set(lastx1, -1);
                                    }
                                }
                            }
                            xajaranbantu = y2 + 1;
                        }
                        jumtot -= 1;
                        jumchar -= 1;
                    }
                } else {
                    // Outside a run, a lower row starts one under the last digit of a run in the
                    // row above, which keeps the rows joined. Where the cell above holds no digit,
                    // it starts at column 0 or after a random padding of 0–2 cells.
                    if (tmpchar == 0) {
                        if (nilai.get(lastx1 - jkol) >= 0) {
                            if (y2 + 1 < jkol && nilai.get(lastx1 + 1 - jkol) < 0) {
                                // In column 0 no digit is placed here, so the run begins in the
                                // next cell without a separator.
                                if (y2 > 0) {
                                    nilai.set(lastx1 - 1, -2);
                                    newnilai = ry1.nextInt(10);
                                    nilai.set(lastx1, newnilai);
                                    jumchar += 1;
                                    xajaranbantu = y2;
                                }
                                tmpchar = jmax + 3 - 1;
                                Log.d("MainActivity1", "tmpchar : "+tmpchar+" x1 : "+x1);
                            }
                        } else {
                            if (y2 == 0) {
                                padding = rx1.nextInt(3);
                                // Rows 2, jbar-2 and jbar-1 get no padding.
                                if (x1 == 2 || x1 == jbar - 2 || x1 == jbar - 1) {
                                    padding = 0;
                                }
                                xpadding = padding + 1;
                                Log.d("MainActivity1", "pakepadiing : "+padding+" x1 : "+x1);
                            }
                            if (padding == 0) {
                                // A free-standing run is 3..jmax+2 long and is cut to fit as in
                                // row 0.
                                tmpchar = rx1.nextInt(jmax) + 3;
                                Log.d("MainActivity1", "nonpadding - tmpchar : "+tmpchar+" x1 : "+x1);
                                if(xajaranbantu+tmpchar> jkol) {
                                    if(jkol-xajaranbantu<3) {
                                        break;
                                    }
                                    tmpchar = jkol - xajaranbantu;
                                }

                                newnilai = ry1.nextInt(10);
                                nilai.set(lastx1, newnilai);
                                jumchar += 1;
                            } else {
                                if (y2 == xpadding) {
                                    tmpchar = jmax + 3 - 1;
                                    Log.d("MainActivity1", "padding - tmpchar : "+tmpchar+" x1 : "+x1);
                                    // After padding p cells, cell p becomes the separator and the
                                    // run starts at p+1.
                                    nilai.set(lastx1 - 1, -2);
                                    newnilai = ry1.nextInt(10);
                                    nilai.set(lastx1, newnilai);
                                    jumchar += 1;
                                    padding = 0;
                                }
                            }
                        }
                    } else {
                        if (tmpchar > 1) {
                            newnilai = ry1.nextInt(10);
                            nilai.set(lastx1, newnilai);
                            jumchar += 1;
                            if (nilai.get(lastx1 - jkol) >= 0) {
                                xpuzchk = ry1.nextInt(2);
                                Log.d("MainActivity1", "jumchar : "+jumchar+" x1 : "+x1);

                                // Where the new digit sits under a digit of the row above, the run
                                // goes on (tmpchar 3 gives at least one more digit, then a
                                // separator) if it holds only one or two digits so far. It also
                                // goes on when the coin shows 1, but only once per run past three
                                // digits (longRun). Otherwise tmpchar 2 puts a separator in the
                                // next cell.
                                if(jumchar>0 && jumchar<3 || (xpuzchk == 1 && !longRun)) {
                                    Log.d("MainActivity1", "set tmpchar");
                                    if(jumchar>=3) longRun = true;
                                    tmpchar = 3;
                                } else {
                                    tmpchar = 2;
                                }
                            }
                        } else if (tmpchar == 1) {
                            nilai.set(lastx1, -2);
                            xajaranbantu = y2 + 1;
                            longRun = false;
                            jumchar = 0;
                        }
                        tmpchar -= 1;

                        // a run of one or two cells at the end of the row is cleared
                        if (y2 == jkol - 1) {
                            // Requiring jkol-1 > jumchar keeps lastx1-jumchar-1 inside the same
                            // row.
                            if (jkol - 1 > jumchar) {
                                if (jumchar>0 && jumchar <3) {
                                    // Cells are cleared from the row end back over the short run.
                                    // The separator just before it is cleared too when the cell
                                    // ahead of it holds no digit.
                                    for (int xlin = 0; xlin <= jumchar; xlin++) {
                                        if (xlin < jumchar) {
                                            nilai.set(lastx1 - xlin, -1);
                                        } else {
                                            if (nilai.get(lastx1 - xlin - 1) < 0) {
                                                nilai.set(lastx1 - xlin, -1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // vertical runs per column
        int restar;
        int yajaranbantu;
        ArrayList<Integer> sdia13 = new ArrayList<Integer>();
        String ssdia13;
        // In column 0 this pass builds vertical runs of its own. Every other column only counts
        // runs of non-separator cells (digits or empty) and hands each run of three or more to
        // menurun with its length, first row, last row and column.
        for (int y2 = 0; y2 < jkol; y2++) {
            if(sdia13.size()>0) sdia13.clear();
            ssdia13="";
            tmpchar = 0;
            yajaranbantu = 0;
            for (int x2 = 0; x2 < jbar; x2++) {
                restar = (x2*jkol)+y2;
                if (y2 == 0) {
                    if(tmpchar==0) {
                        // The column-0 run length is 3..(jmax+1)/2+2: always 3 for jmax 2, 3 or 4
                        // for jmax 3. Existing digits are kept and empty cells get a new one.
                        // ssdia13 collects the run's digits, so its length is the digit count so
                        // far.
                        tmpchar =  rx1.nextInt((jmax+1)/ 2)+3;
                        Log.d("MainActivity1", "jumchar : "+tmpchar+" y2 : "+y2);
                        if(yajaranbantu+tmpchar > jbar) {
                            if(jbar-yajaranbantu <3) {
                                break;
                            }
                            tmpchar = jbar - yajaranbantu;
                            Log.d("MainActivity1", "jumchar - adj : "+tmpchar+" y2 : "+y2);
                        }

                        if(nilai.get(restar)<0) {
                            newnilai = ry1.nextInt(10);
                            nilai.set(restar, newnilai);
                        } else {
                            newnilai = nilai.get(restar);
                        }
                        ssdia13 += newnilai;
                    } else {
                        if (tmpchar > 1) {
                            if (nilai.get(restar) > -2) {
                                if (tmpchar > 2) {
                                    if(nilai.get(restar)<0) {
                                        newnilai = ry1.nextInt(10);
                                        nilai.set(restar, newnilai);
                                    } else {
                                        newnilai = nilai.get(restar);
                                    }
                                    ssdia13 += newnilai;
                                } else if (tmpchar == 2 && jkol + restar < nilai.size()) {
                                    // When the next row holds a digit, a run already three long is
                                    // closed by a separator here so it does not merge with it. A
                                    // shorter run is filled and extended instead.
                                    if (nilai.get(jkol + restar) >= 0) {
                                        if (ssdia13.length() >= 3) {
                                            if (nilai.get(restar) < 0) {
                                                nilai.set(restar, -2);
                                            }
                                            // This equals x2 + 1 because y2 is 0, so the next run
                                            // starts on the row below.
                                            yajaranbantu = (restar + jkol) / jkol;
                                            ssdia13 = "";
                                            tmpchar = 1;
                                        } else {
                                            if(nilai.get(restar)<0) {
                                                newnilai = ry1.nextInt(10);
                                                nilai.set(restar, newnilai);
                                            } else {
                                                newnilai = nilai.get(restar);
                                            }
                                            ssdia13 += newnilai;
                                            tmpchar = 3;
                                        }
                                    } else {
                                        if (nilai.get(restar) < 0) {
                                            newnilai = ry1.nextInt(10);
                                            nilai.set(restar, newnilai);
                                        }
                                        ssdia13 = "";
                                    }
                                }
                            } else if (ssdia13.length() > 2) {
                                ssdia13 = "";
                            }
                        } else if (tmpchar == 1) {
                            if (nilai.get(restar) < 0) {
                                nilai.set(restar, -2);
                            }
                            yajaranbantu = (restar + jkol) / jkol;
                        }
                        tmpchar -= 1;
                        if (x2 == jbar - 1) {
                            Log.d("MainActivity1", "last line");
                            // On the last row, a run of two digits gets this cell filled so that
                            // it reaches three.
                            if (ssdia13.length() >= 2) {
                                if (nilai.get(restar) < 0) {
                                    newnilai = ry1.nextInt(10);
                                    nilai.set(restar, newnilai);
                                }
                                ssdia13 = "";
                            } else {
                                Log.d("MainActivity1", "hapuss");
                            }
                        }
                    }
                } else if (y2 < jkol) {
                    if (nilai.get(restar) > -2) {
                        tmpchar += 1;
                        // A run reaching the bottom row is closed there, with the last row as its
                        // end.
                        if (x2 == jbar - 1 && tmpchar >= 3) {
                            menurun(tmpchar, yajaranbantu, x2, y2);
                        }
                    } else {
                        if (tmpchar >= 3) {
                            menurun(tmpchar, yajaranbantu, x2 - 1, y2);
                        }
                        yajaranbantu = x2 + 1;
                        tmpchar = 0;
                    }
                }
            }

            // break vertical runs that grow too long
            int panjang = 0;
            for (int x2 = 0; x2 < jbar; x2++) {
                restar = jkol * x2 + y2;
                if (nilai.get(restar) > -1) {
                    panjang += 1;
                    // At jmax+3 digits in a column, a cell k = 0..jmax-1 rows above becomes a
                    // separator and the count restarts at the digits below it. With jmax 2 the
                    // fifth digit triggers this: k 0 turns that cell itself into the separator
                    // (count 0), k 1 turns the fourth (count 1).
                    if (panjang >= jmax + 3) {
                        panjang = rx1.nextInt(jmax);
                        nilai.set(restar - jkol * panjang, -2);
                    }
                } else {
                    panjang = 0;
                }
            }
        }

        freeMem();
        Log.d("MainActivity1", "generateangka mulai, counter = "+counter1);
        generateangka();
        Log.d("MainActivity1", "generateangka selesai, counter = "+counter1);
        // A failure while showing the digits is reported through commonnotif(1, 65, null, 0). An
        // exception from belibeli is ignored and setup continues.
        try {
            tampilkanangka();
        } catch (Exception e) {
            commonnotif(1, 65, null, 0);
        }
        Log.d("MainActivity1", "tampilkan papan");
        tampilkanpapan(0);

        if(jenispermainan!=2){
            isselesai = false;
            toolnya();
            try {
                belibeli();
            } catch (Exception e) {
            }

            isidiawal();
            // TimerGame is static, so a timer left by another instance keeps a new one from
            // starting here.
            if(TimerGame==null) {
                jalanCountTime(0);
                Log.d("MainActivity1", "jalan 0");
            }
        }
        // Ads are set up only from mainLev 14 on.
        if(mainLev>=14) {
            Log.d("MainActivity1", "initial iklan");
            iklangede();
            iklanreward();
        }
        updateUI();
        penandanotif=0;
        pd.dismiss();
    }

    /**
     * Same setup as mainUI, but nilai comes from the gpapan layout instead of being generated. Any
     * mode above 0 gets three extra columns and jmax 2. Only mode 0 gets the tools and the timer,
     * and ads are always set up.
     */
    public void mainUI3() {
        Log.d("MainActivity1", "mainUI3");
        rlLayout1.removeAllViews();
        ct = 0;
        fromacep = 0;
        bonus=0;
        Log.d("MainActivity1", "mainUI3-1");
        if(pd!=null) pd.show();
        Log.d("MainActivity1", "mainLev "+mainLev);
        dim = (int) (width * .067);
        stateSaveRestore = 2000000;
        if(jenispermainan==0) {
            DisplayTimer.setText("LEV-" + (mainLev - 9) + "\n00:00:00");
            DisplayTimer.setVisibility(View.VISIBLE);
        }

        int newmainLev = 0;
        if(jenispermainan > 0) newmainLev=3;
        jkol = newmainLev+mainLev / 2;
        if (mainLev%2==1) jkol +=1;
        jbar = mainLev / 2;

        // nilai is not filled in this loop but appended below, one entry per layout value. The
        // layout therefore has to list jbar*jkol values to line up with the other lists.
        int index = 0;
        for (int y1 = 0; y1 < jbar; y1++) {
            for (int x1 = 0; x1 < jkol; x1++) {
                nilaiF.add(index, -1);
                if(jenispermainan > 0) nilaiX.add(index, -1);
                idmendatar.add(index, -1);
                idmenurun.add(index, -1);
                idmendatar1.add(index, -1);
                idmenurun1.add(index, -1);
                idmendatar2.add(index, -1);
                idmenurun2.add(index, -1);
                papan.add(index, new ImageView(this));
                papan.get(index).setId(index);
                tpapan.add(index, new TextView(this));
                tpapan.get(index).setId(index);
                tpapan.get(index).setText("-1");
                tpapan.get(index).setTextColor(Color.BLACK);
                tpapan.get(index).setGravity(Gravity.CENTER);
                tpapan.get(index).setTextSize(14);
                tpapan1.add(index, new TextView(this));
                tpapan1.get(index).setId(index);
                tpapan1.get(index).setTextColor(Color.BLACK);
                tpapan1.get(index).setGravity(Gravity.CENTER);
                tpapan1.get(index).setTextSize(14);
                tpapan1.get(index).setVisibility(View.INVISIBLE);

                index += 1;
            }
        }

        setingpapan();

        Random r1 = new Random();
        int newnilai;
        if(jkol<7) jmax=2;
        else if(jkol<10) jmax=3;
        else if(jkol<14) jmax=4;
        else if(jkol<20) jmax=5;
        else if(jkol<25) jmax=6;
        else if(jkol<30) jmax=7;
        else if(jkol<40) jmax=8;
        else if(jkol<50) jmax=9;
        else jmax=10;

        if(jenispermainan>0) jmax=2;

        // board layout: a cell marked 10 gets a random digit, every other cell stays empty
        gpapan g=new gpapan();
        String[] sg=g.getp().split(",");
        // Integer.parseInt throws NumberFormatException on a non-numeric entry, which ends
        // mainUI3.
        for(String s1 : sg) {
            newnilai=-1;
            if(Integer.parseInt(s1) ==10) {
                newnilai=r1.nextInt(10);
                if(newnilai>=10) {
                    newnilai=9;
                }
            }
            nilai.add(newnilai);
        }

        freeMem();
        Log.d("MainActivity1", "generateangka mulai, counter = "+counter1);
        generateangka();
        Log.d("MainActivity1", "generateangka selesai, counter = "+counter1);
        try {
            tampilkanangka();
        } catch (Exception e) {
            commonnotif(1, 65, null, 0);
        }
        Log.d("MainActivity1", "tampilkan papan mainUI3 "+jenispermainan);
        tampilkanpapan(0);

        if(jenispermainan==0){
            isselesai = false;
            toolnya();
            try {
                belibeli();
            } catch (Exception e) {
            }

            isidiawal();
            if(TimerGame==null) {
                jalanCountTime(0);
                Log.d("MainActivity1", "jalan 0");
            }
        }
        iklangede();
        iklanreward();
        updateUI();
        penandanotif=0;
        if(pd!=null) pd.dismiss();
        Log.d("MainActivity1", "selesai mainUI3 "+jenispermainan);
    }
}
