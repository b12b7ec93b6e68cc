/*
 * Builds a centred pop-up panel over an existing RelativeLayout, with a heading, a scrolling
 * message and one or two buttons. A caller constructs it with the host layout and that layout's
 * pixel size, then calls tampil with a button mode, a message code, a player and a number. tampil0
 * lays out the views and calls teksnya partway through to choose the heading, message and button
 * labels for that code. The panel and its buttons are kept in static fields, so they can be
 * reached from outside the instance after the call.
 */
package com.talvilio;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class notif {

    private Context ctx;
    /**
     * Static, so every instance shares the host layout passed to the most recent constructor call.
     */
    private static RelativeLayout mainLayout;
    /**
     * tbox picks the button row (0 gives two buttons, any other value one), and tj is the message
     * code that teksnya reads.
     */
    private int tbox, tj;
    private float scale;
    private InitPlayers pemain;
    /**
     * tb1 and tb2 are the right and left button labels, and hd and isi are the heading and
     * message. They persist on the instance, so a code that sets only some of them leaves the
     * others from an earlier call.
     */
    private String tb1="OK",tb2="Batal",hd,isi;
    /**
     * width and height are the host size in pixels, lbr and tgg hold the panel size computed in
     * tampil0, and param1 is the number inserted into some messages.
     */
    private int width, height,lbr,tgg,param1;

    /**
     * Reassigned on every tampil0 call, so they refer to the newest panel; btl is replaced only
     * when two buttons are built.
     */
    public static RelativeLayout sL1;
    public static Button btl,pros;

    /**
     * Caches the display density so dtp can convert dp to pixels; lebar and tinggi must be the
     * host layout's size in pixels, because the panel's margins are computed from them.
     */
    public notif(Context ctx0, RelativeLayout mainL, int lebar, int tinggi){
        this.ctx=ctx0;
        width=lebar;
        height=tinggi;
        mainLayout=mainL;
        scale=ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Stores the arguments and resets the left button label to the conf_opt32 string before
     * building; tb1 is not reset here, so teksnya or an earlier call decides it.
     */
    public void tampil(int x, int ke, InitPlayers p, int parm1){
        tbox=x;
        tj=ke;
        pemain=p;
        tb2=ctx.getString(R.string.conf_opt32);
        param1=parm1;
        tampil0();
    }

    public void tampil0(){
        // The panel is 80% of the host width and 210dp tall, centred by its margins: with a 1000
        // by 1600 px host at density 2, lbr is 800, tgg is 420, the left margin is 100 and the top
        // margin is 590.
        lbr=(int) (width*0.8);
        tgg=dtp(210);
        sL1=new RelativeLayout(ctx);
        RelativeLayout.LayoutParams lprl=new RelativeLayout.LayoutParams(lbr, tgg);
        lprl.leftMargin=(int) (width*0.1);
        lprl.topMargin=(height-tgg)/2;
        mainLayout.addView(sL1,lprl);
        sL1.setBackgroundResource(R.drawable.custom_interact3);
        ScrollView sl2=new ScrollView(ctx);
        RelativeLayout sL3=new RelativeLayout(ctx);
        // The message area sits just below the 70dp heading band and is 60dp tall; the ScrollView
        // lets longer text scroll inside it.
        RelativeLayout.LayoutParams lprl2=new RelativeLayout.LayoutParams(lbr, dtp(60));
        lprl2.leftMargin=0;
        lprl2.topMargin=dtp(70);
        sL1.addView(sl2,lprl2);
        sl2.addView(sL3);

        // Must run before the TextViews and Buttons below are created, because it fills hd, isi,
        // tb1 and tb2, which they read.
        teksnya();

        TextView tview=new TextView(ctx);
        tview.setText(hd);
        tview.setTextAppearance(ctx, R.style.TextAppearance_AppCompat_Large);
        tview.setGravity(Gravity.CENTER);
        tview.setTextColor(Color.BLUE);
        RelativeLayout.LayoutParams lprl3=new RelativeLayout.LayoutParams(lbr, dtp(70));
        lprl3.leftMargin=0;
        lprl3.topMargin=0;
        sL1.addView(tview, lprl3);

        TextView tview2=new TextView(ctx);
        tview2.setText(isi);
        tview2.setTextSize(14);
        tview2.setGravity(Gravity.CENTER);
        tview2.setTextColor(Color.BLACK);
        // Padding is in raw pixels, unlike the dp-converted sizes elsewhere; the text size of 14
        // is in sp.
        tview2.setPadding(16,16,16,16);
        // 20dp narrower than the panel and offset by 10dp, leaving 10dp on each side; the height
        // wraps the text so the ScrollView can scroll it.
        RelativeLayout.LayoutParams lprl4=new RelativeLayout.LayoutParams(lbr-dtp(20),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lprl4.leftMargin=dtp(10);
        lprl4.topMargin=0;
        sL3.addView(tview2, lprl4);

        // Both rows place the buttons 70dp above the panel bottom at 50dp tall, leaving 20dp below
        // them. With two buttons each is 40% wide, btl starting at 5% and pros at 55%; at lbr 800
        // that is 40 to 360 px and 440 to 760 px.
        if(tbox==0){
            pros=new Button(ctx);
            pros.setText(tb1);
            RelativeLayout.LayoutParams lprl5=new RelativeLayout.LayoutParams((int)(lbr*0.4),
                    dtp(50));
            lprl5.leftMargin=(int)(lbr*0.55);
            lprl5.topMargin=tgg-dtp(70);
            sL1.addView(pros, lprl5);

            btl=new Button(ctx);
            btl.setText(tb2);
            RelativeLayout.LayoutParams lprl6=new RelativeLayout.LayoutParams((int)(lbr*0.4),
                    dtp(50));
            lprl6.leftMargin=(int)(lbr*0.05);
            lprl6.topMargin=tgg-dtp(70);
            sL1.addView(btl, lprl6);
        } else {
            // A single button spans 80% of the panel starting at 10%, so it is centred; btl keeps
            // whatever button an earlier call created.
            pros=new Button(ctx);
            pros.setText(tb1);
            RelativeLayout.LayoutParams lprl5=new RelativeLayout.LayoutParams((int)(lbr*0.8),
                    dtp(50));
            lprl5.leftMargin=(int)(lbr*0.1);
            lprl5.topMargin=tgg-dtp(70);
            sL1.addView(pros, lprl5);

        }
    }

    /**
     * Maps the message code tj to the heading, message and button labels. A code with no branch
     * changes nothing, and codes 0 and 1 set only the heading, so the message keeps its previous
     * value, which is null on an instance's first call.
     */
    public void teksnya(){
        if(tj==0){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
        }else if(tj==1){
            hd=ctx.getString(R.string.ntf01);
        }else if(tj==40){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf56);
            // Most codes from 40 to 79 share the upper-cased conf_ttl4 heading and a fixed "OK"
            // label and differ only in the message.
            tb1="OK";
        }else if(tj==51){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.curr_answer);
            tb1="OK";
        }else if(tj==52){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.no_mistake);
            tb1="OK";
        }else if(tj==53){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.with_mistake);
            tb1="OK";
        }else if(tj==54){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.granted_1);
            tb1="OK";
        }else if(tj==55){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.granted_2);
            tb1="OK";
        }else if(tj==56){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.granted_3);
            tb1="OK";
        }else if(tj==57){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ask_login);
            tb1="OK";
        }else if(tj==60){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf45);
            tb1="OK";
        }else if(tj==61){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.alert_1);
            tb1="OK";
        }else if(tj==62){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.alert_2);
            tb1="OK";
        }else if(tj==63){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.alert_3);
            tb1="OK";
        }else if(tj==64){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.alert_4);
            tb1="OK";
        }else if(tj==65){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.alert_5);
            tb1="OK";
        }else if(tj==66){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.alert_6);
            tb1="OK";
        }else if(tj==67){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf37);
            tb1="OK";
        }else if(tj==68){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            // The notif_1 format receives param1 three times as separate arguments; code 79 below
            // passes it once to anno_2.
            isi=ctx.getString(R.string.notif_1,String.valueOf(param1),String.valueOf(param1),
                    String.valueOf(param1));
            tb1="OK";
        }else if(tj==69){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf44);
            tb1="OK";
        }else if(tj==70){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf02);
            tb1="OK";
        }else if(tj==71){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf03);
            tb1="OK";
        }else if(tj==72){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf04);
            tb1="OK";
        }else if(tj==73){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf05);
            tb1="OK";
        }else if(tj==74){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf06);
            tb1="OK";
        }else if(tj==75){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf07);
            tb1="OK";
        }else if(tj==76){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf08);
            tb1="OK";
        }else if(tj==77){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.ntf09);
            tb1="OK";
        }else if(tj==78){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.anno_1);
            tb1="OK";
        }else if(tj==79){
            hd=ctx.getString(R.string.conf_ttl4).toUpperCase();
            isi=ctx.getString(R.string.anno_2,String.valueOf(param1));
            tb1="OK";
        }else if(tj==80){
            hd=ctx.getString(R.string.ntf10);
            // Codes 80 and 81 read the player's name, so the player passed to tampil must not be
            // null for them.
            isi=ctx.getString(R.string.ntf11)+" "+pemain.getName()+"?";
            tb1=ctx.getString(R.string.conf_opt11);
            tb2=ctx.getString(R.string.conf_opt21);
        }else if(tj==81){
            hd=ctx.getString(R.string.ntf10);
            isi=ctx.getString(R.string.ntf12)+" "+pemain.getName()+ctx.getString(R.string.ntf13);
            tb1=ctx.getString(R.string.conf_opt11);
            tb2=ctx.getString(R.string.conf_opt21);
        }else if(tj==82){
            hd=ctx.getString(R.string.ntf10);
            isi=ctx.getString(R.string.ntf16);
            tb1=ctx.getString(R.string.ntf14);
            tb2=ctx.getString(R.string.conf_opt21);
        }else if(tj==83){
            hd=ctx.getString(R.string.ntf17);
            isi=ctx.getString(R.string.ntf18);
            tb1=ctx.getString(R.string.conf_opt11);
            tb2=ctx.getString(R.string.conf_opt21);
        }else if(tj==98){
            // Codes 98 and 99 use the ntf01 heading with the conf_opt11 and conf_opt21 labels, as
            // codes 80, 81 and 83 do.
            hd=ctx.getString(R.string.ntf01);
            isi=ctx.getString(R.string.ntf19);
            tb1=ctx.getString(R.string.conf_opt11);
            tb2=ctx.getString(R.string.conf_opt21);
        }else if(tj==99){
            hd=ctx.getString(R.string.ntf01);
            isi=ctx.getString(R.string.ntf20);
            tb1=ctx.getString(R.string.conf_opt11);
            tb2=ctx.getString(R.string.conf_opt21);
        }
    }

    public int dtp(int nilai){
        // Converts dp to pixels and rounds to nearest by adding 0.5 before truncating: 210dp at
        // density 2.75 is 577.5, plus 0.5 gives 578.
        return (int) (nilai*scale+0.5f);
    }
}
