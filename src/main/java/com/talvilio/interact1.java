/*
 * Draws a confirmation panel over a given RelativeLayout: a bordered box holding a bold title and
 * a message built around the caller's text, plus two buttons. tampil passes only type 0 on to the
 * builder. The panel and its views sit in static fields, so a later call from any instance first
 * removes the panel already shown, and other code can reach the buttons to attach actions.
 */
package com.talvilio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class interact1 {
    static final String TAG = "MainActivity1";
    private Context ctx;
    private static RelativeLayout mainLayout;
    static public RelativeLayout rlL1;
    private DBSQLite dbsqLite;
    private int width, height;
    public static TextView msgx;
    public static TextView textv;
    public static ImageButton btl1;
    public static Button btl;
    public static Button pros;
    public static ImageView tutup;
    private int dialogWidth;
    private int dialogHeight;
    private float scale;

    public static Bitmap bmap;

    public interact1(Context ctx, RelativeLayout rlout1, int lebar, int tinggi) {
        this.ctx = ctx;
        this.scale = ctx.getResources().getDisplayMetrics().density;
        this.width = lebar;
        this.height = tinggi;
        // mainLayout is static, so the layout from the most recently constructed instance is the
        // one every instance adds panels to and removes them from.
        this.mainLayout = rlout1;
        Log.d(TAG,"data awal "+lebar+" "+tinggi+" "+this.scale);
    }

    public void tampil(int jenis, String ctxk, String key1, String key2) {
        if (jenis == 0) {tampil0(ctxk,key1,key2);}
    }
    public void tampil0(String ctxk, String key1, String key2) {
        dbsqLite = new DBSQLite(ctx);

        // Width is 80% of the given width, placed 10% in from the left and top; with width 1000
        // the panel is 800 wide at left 100, so it is centred horizontally, while its height is
        // 250 dp whatever the screen height.
        dialogWidth = (int) (width * 0.8);
        dialogHeight = dtp(250);
        int dialogjarak = dtp(100);
        int dialogmargin = dtp(15);

        // Drops the previous dialog, its children and its reference before a new one is built.
        if (rlL1 != null) {
            rlL1.removeAllViews();
            mainLayout.removeView(rlL1);
            rlL1 = null;
        }
        Log.d(TAG, "data tampil " + dialogWidth + " " + dialogHeight+" "+this.scale);

        rlL1 = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        dialogParams.leftMargin = (int) (width * 0.1);
        dialogParams.topMargin = (int) (height * 0.1);
        mainLayout.addView(rlL1, dialogParams);
        rlL1.setBackgroundResource(R.drawable.custom_interact3);

        //nambah tambahan dialog mulai awal
        textv = new TextView(ctx);
        textv.setGravity(Gravity.CENTER);
        textv.setBackgroundResource(R.drawable.custom_interact);

        textv.setTextSize(20);
        // Html.fromHtml parses ctxk together with the resource strings, so any markup in the
        // caller's text is rendered, not shown literally.
        String text = "<b>"+this.ctx.getString(R.string.conf_ttl4).toUpperCase()+"</b><br><br>"+ this.ctx.getString(R.string.ntf24) + " " + ctxk + ", " +this.ctx.getString(R.string.ntf25);
        textv.setText(Html.fromHtml(text));
        textv.setTextColor(Color.BLACK);
        textv.setPadding(16,16,16,16);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dialogWidth-dtp(30), dtp(150));
        textParams.leftMargin = dtp(15);
        textParams.topMargin = dialogmargin;
        rlL1.addView(textv, textParams);

        //tombol bertindak
        pros = new Button(ctx);
        pros.setText(ctx.getString(R.string.ntf26));
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams((int) (dialogWidth * 0.5), dtp(50));
        buttonParams.leftMargin = (int) (dialogWidth * 0.45);
        // Both buttons sit 65 dp below the panel top, which is 65 dp above its bottom, and are 50
        // dp tall, leaving a 15 dp gap; the right button spans 45% to 95% of the panel width, and
        // the left one 5% to 35%.
        buttonParams.topMargin = dialogHeight - dtp(65);
        rlL1.addView(pros, buttonParams);

        btl = new Button(ctx);
        btl.setText(ctx.getString(R.string.ntf27));
        buttonParams = new RelativeLayout.LayoutParams((int) (dialogWidth * 0.3), dtp(50));
        buttonParams.leftMargin = (int) (dialogWidth * 0.05);
        buttonParams.topMargin = dialogHeight - dtp(65);
        rlL1.addView(btl, buttonParams);

        dbsqLite.close();
        Log.d(TAG, "selesai tampil");
    }
    /**
     * Converts dp to pixels with rounding: at density 2.0, dtp(250) gives (int)500.5 = 500, and at
     * 1.5, dtp(15) gives (int)23.0 = 23.
     */
    public int dtp(int dp) {
        return (int) (dp * scale + 0.5f);
    }



}
