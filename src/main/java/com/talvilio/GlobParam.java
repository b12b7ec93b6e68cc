/*
 * Stores string settings as key-value pairs in a private preferences file named GlobParam; reads
 * return an empty string for a missing key, and clearGParam wipes every key.
 */
package com.talvilio;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobParam {
   private static SharedPreferences settings;
   /**
    * Static, so each new GlobParam replaces the context that every existing instance uses for
    * later reads and writes.
    */
   private static Context ctx;

   public GlobParam(Context ctx) {this.ctx = ctx;}

   //SET
   public void setGlobParam(String parm, String nilai) {
   settings = ctx.getSharedPreferences("GlobParam",0 );
   SharedPreferences.Editor editor = settings.edit();
   editor.putString(parm, nilai);
   editor.commit();
   }

   //GET
   public String getGlobParam(String parm) {
        settings = ctx.getSharedPreferences("GlobParam", 0);
        return settings.getString(parm, "");
   }
    public void clearGParam() {
        settings = ctx.getSharedPreferences("GlobParam",0);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
}
